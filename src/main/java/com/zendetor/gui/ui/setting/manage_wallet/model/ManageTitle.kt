/*
 * Wraps one title string; @Keep protects the class from code shrinking.
 */
package com.zendetor.gui.ui.setting.manage_wallet.model

import androidx.annotation.Keep

@Keep
data class ManageTitle(val title:String)
