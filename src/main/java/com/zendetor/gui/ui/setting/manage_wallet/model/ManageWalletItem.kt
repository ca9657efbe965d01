/*
 * Pairs a PageType with an optional name and optional WalletInfo, both null unless given.
 */
package com.zendetor.gui.ui.setting.manage_wallet.model

import androidx.annotation.Keep
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.walletconnect.PageType

@Keep
data class ManageWalletItem(val itemType:PageType,val name:String?=null,val walletInfo:WalletInfo?=null)
