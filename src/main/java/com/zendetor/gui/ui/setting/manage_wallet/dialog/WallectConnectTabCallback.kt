package com.zendetor.gui.ui.setting.manage_wallet.dialog

import com.connect.common.model.Account
import com.connect.common.model.ConnectError

/**
 * Result of connecting a wallet from the WalletConnect tab.
 */
interface WallectConnectTabCallback {
    fun onConnect(account: Account, walletName: String)

    fun onConnectError(error: ConnectError)
}
