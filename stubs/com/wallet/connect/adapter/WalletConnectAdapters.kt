// Stand-ins for the SDK maker's com.wallet.connect.adapter.BaseWalletConnectAdapter (MetaMask, Rainbow,
// Trust, imToken, BitKeep ... reached over WalletConnect) and WalletConnectAdapter (any wallet, by QR).
// The wallet apps are other programs: each stands here as one EVM account (derived from accountId) whose
// app approves a connection at once.
package com.wallet.connect.adapter

import com.connect.common.AccountAdapter
import com.connect.common.ConnectCallback
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import java.security.SecureRandom

open class BaseWalletConnectAdapter(val mobileWallet: MobileWCWallet, accountId: String = mobileWallet.name) :
    AccountAdapter(mobileWallet.name, listOf(ChainType.EVM), accountId)

/** Pairs by a `wc:` URI shown as a QR code; the stand-in wallet that scans it approves. */
class WalletConnectAdapter(accountId: String = NAME) :
    BaseWalletConnectAdapter(MobileWCWallet(NAME, ""), accountId) {
    private val uri = MutableStateFlow<String?>(null)
    val qrUriModel: Flow<String> = uri.filterNotNull()

    fun qrCodeUri(): String? = uri.value

    override fun connect(config: Any?, callback: ConnectCallback) {
        uri.value = "wc:${random()}@2?relay-protocol=irn&symKey=${random()}"
        super.connect(config, callback)
    }

    private fun random() = ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private companion object {
        const val NAME = "WalletConnect"
    }
}
