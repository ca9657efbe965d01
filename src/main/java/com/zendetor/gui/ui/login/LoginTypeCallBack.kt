/*
 * Receives the login option picked in LoginOptFragment's bottom sheet.
 */
package com.zendetor.gui.ui.login

import androidx.annotation.Keep
import com.zendetor.base.model.LoginType

@Keep
interface LoginTypeCallBack {
    fun onLoginType(loginType: LoginType)
    fun onLoginConnect(walletName: String)
}
