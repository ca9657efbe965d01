package com.zendetor.gui.data.event

import androidx.annotation.Keep

/**
 * Posted when the AA (smart account) mode is switched on or off.
 */
@Keep
class AAModeChangeEvent
