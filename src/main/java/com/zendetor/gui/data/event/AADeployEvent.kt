/*
 * An empty event class with no fields; posting it carries only its type.
 */
package com.zendetor.gui.data.event

import androidx.annotation.Keep

@Keep
class AADeployEvent
