/*
 * Event payload that carries the ConnectError of a failed AA deploy.
 */
package com.zendetor.gui.data.event

import androidx.annotation.Keep

import com.connect.common.model.ConnectError

@Keep
data class AADeployFailedEvent(val error : ConnectError)
