// Stand-in for the SDK maker's com.zendetor.base.model: wallet names, chain families, login types,
// RPC method names and the other small model types the code names.
package com.zendetor.base.model

enum class ChainType { EVM, Solana }

/** The names wallets and their adapters are stored and looked up under. */
enum class MobileWCWalletName {
    MetaMask, Rainbow, Trust, ImToken, BitKeep, WalletConnect, Phantom, SolanaConnect, EVMConnect, Particle, AuthCore
}

/** A wallet app reached over WalletConnect: [name] is its adapter's name, [packageName] its app. */
class MobileWCWallet(val name: String, val packageName: String) {
    companion object {
        val metaMask = MobileWCWallet(MobileWCWalletName.MetaMask.name, "io.metamask")
        val rainbow = MobileWCWallet(MobileWCWalletName.Rainbow.name, "me.rainbow")
        val trust = MobileWCWallet(MobileWCWalletName.Trust.name, "com.wallet.crypto.trustapp")
        val imToken = MobileWCWallet(MobileWCWalletName.ImToken.name, "im.token.app")
        val bitKeep = MobileWCWallet(MobileWCWalletName.BitKeep.name, "com.bitkeep.wallet")
    }
}

enum class LoginType { EMAIL, PHONE, GOOGLE, FACEBOOK, TWITTER, APPLE, DISCORD, GITHUB, TWITCH, MICROSOFT, LINKEDIN }

/** Which login types a sign-in may offer, as a bit mask over [LoginType] ordinals. */
enum class SupportAuthType(val value: Int) {
    NONE(0),
    ALL((1 shl LoginType.values().size) - 1),
}

enum class TxAction { normal, speedup, cancel }

enum class EVMRpcMethod(val value: String) {
    ETH_PERSONAL_SIGN("personal_sign"),
    ETH_SIGN_TYPE_DATA("eth_signTypedData"),
    ETH_SIGN_TYPE_DATA_V4("eth_signTypedData_v4"),
    ETH_SEND_TRANSACTION("eth_sendTransaction"),
}

/** The EVM namespace of WalletConnect sessions. */
object Eth {
    const val chain = "eip155"
    val defaultMethods: List<String> = EVMRpcMethod.values().map { it.value }
}

interface ResultCallback {
    fun success()
    fun failure()
}

data class SecurityAccount(val hasSetPaymentPassword: Boolean, val hasSetMasterPassword: Boolean)

/** Answer of the app-info API's user-simple-info call. */
data class SecurityAccountResp(val securityAccount: SecurityAccount)

data class AnalyticsBody(val walletName: String, val chainId: Long, val address: String, val address2: String, val action: String)
