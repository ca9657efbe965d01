// Stand-in for the SDK maker's com.phantom.adapter.PhantomConnectAdapter. The Phantom app is another
// program: this stands for it with one Solana account (derived from accountId) that it approves at once.
package com.phantom.adapter

import com.connect.common.AccountAdapter
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWalletName

class PhantomConnectAdapter(accountId: String = MobileWCWalletName.Phantom.name) :
    AccountAdapter(MobileWCWalletName.Phantom.name, listOf(ChainType.Solana), accountId)
