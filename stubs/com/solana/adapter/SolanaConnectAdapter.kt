// Stand-in for the SDK maker's com.solana.adapter.SolanaConnectAdapter: Solana wallets from a Base58
// secret or a mnemonic, kept on this device.
package com.solana.adapter

import com.connect.common.LocalKeyAdapter
import com.connect.common.SolanaKey
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWalletName

class SolanaConnectAdapter : LocalKeyAdapter(MobileWCWalletName.SolanaConnect.name, ChainType.Solana) {
    override fun fromSecret(secret: String) = SolanaKey.fromSecret(secret)
    override fun fromMnemonic(mnemonic: String) = SolanaKey.fromMnemonic(mnemonic)
}
