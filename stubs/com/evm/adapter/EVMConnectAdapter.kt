// Stand-in for the SDK maker's com.evm.adapter.EVMConnectAdapter: EVM wallets from a private key or a
// mnemonic, kept on this device.
package com.evm.adapter

import com.connect.common.EvmKey
import com.connect.common.LocalKeyAdapter
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWalletName

class EVMConnectAdapter : LocalKeyAdapter(MobileWCWalletName.EVMConnect.name, ChainType.EVM) {
    override fun fromSecret(secret: String) = EvmKey.fromPrivateKey(secret)
    override fun fromMnemonic(mnemonic: String) = EvmKey.fromMnemonic(mnemonic)
}
