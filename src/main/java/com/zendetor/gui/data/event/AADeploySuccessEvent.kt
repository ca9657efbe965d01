/*
 * Event payload that carries the transId string of a successful AA deploy.
 */
package com.zendetor.gui.data.event

import androidx.annotation.Keep

@Keep
data class AADeploySuccessEvent(val transId : String)
