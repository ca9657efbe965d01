// Stand-in helpers behind the SDK maker's wallet adapters (no classes of their own there): one signing
// core (KeyAdapter) and its three kinds of account keeping: keys on this device (LocalKeyAdapter), a
// sign-in service (SignInAdapter) and another wallet program (AccountAdapter). State lives in
// SharedPreferences; answers come on the main thread, as from a wallet that replies later.
package com.connect.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.connect.common.model.UserInfo
import com.zendetor.api.ledger.LedgerException
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.ibiconomy.FeeMode
import com.zendetor.base.ibiconomy.FeeModeNative
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.ResultCallback
import com.zendetor.connect.ParticleConnect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo
import org.p2p.solanaj.core.ITransactionData

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

internal fun answer(block: () -> Unit) {
    mainHandler.post(block)
}

internal fun prefs(name: String) = ConnectManager.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

abstract class KeyAdapter(private val name: String, private val chains: List<ChainType>) : IConnectAdapter {
    override fun getName() = name
    override fun getIcon(): String? = null
    override fun getSupportChains() = chains

    /** Keys of the accounts connected through this adapter. */
    protected abstract fun keys(): List<WalletKey>

    protected fun keyOf(address: String) = keys().firstOrNull { it.owns(address) }

    override fun connected(address: String) = keyOf(address) != null

    private fun <T> run(address: String, onError: (ConnectError) -> Unit, onDone: (T) -> Unit, work: (WalletKey) -> T) {
        val key = keyOf(address)
            ?: return answer { onError(ConnectError.Custom(ConnectError.NOT_CONNECTED, "$address is not connected to $name")) }
        val result = try {
            work(key)
        } catch (e: Exception) {
            val error = ConnectError.Custom((e as? LedgerException)?.code ?: ConnectError.INVALID_PARAMS, e.message ?: e.toString())
            return answer { onError(error) }
        }
        answer { onDone(result) }
    }

    override fun signMessage(address: String, message: String, callback: SignCallback) =
        run(address, callback::onError, callback::onSigned) { it.signMessage(message) }

    override fun signTypedData(address: String, data: String, callback: SignCallback) =
        run(address, callback::onError, callback::onSigned) { it.signTypedData(data) }

    override fun signTransaction(address: String, transaction: String, callback: SignCallback) =
        run(address, callback::onError, callback::onSigned) { it.signTransaction(transaction) }

    override fun signAllTransactions(address: String, transactions: Array<String>, callback: SignAllCallback) =
        run(address, callback::onError, callback::onSigned) { key -> transactions.map { key.signTransaction(it) } }

    /** To a smart-account address: sent through the smart account, its fee in native coin. */
    override fun signAndSendTransaction(address: String, transaction: String, callback: TransactionCallback) {
        val key = keyOf(address)
        if (key != null && !key.address.equals(address, true)) return signAndSendTransaction(key.address, transaction, FeeModeNative(), callback)
        run(address, callback::onError, callback::onTransaction) { it.send(transaction) }
    }

    override fun signAndSendTransaction(address: String, transaction: ITransactionData, callback: TransactionCallback) =
        signAndSendTransaction(address, transaction.encode(), callback)

    override fun signAndSendTransaction(address: String, transaction: String, feeMode: FeeMode?, callback: TransactionCallback) {
        val key = keyOf(address) as? EvmKey
            ?: return answer { callback.onError(ConnectError.Custom(ConnectError.NOT_CONNECTED, "$address has no EVM key in $name")) }
        CoroutineScope(Dispatchers.Main).launch {
            ParticleNetwork.biconomyService.quickSendTransaction(listOf(transaction), feeMode ?: FeeModeNative(), key.signer(),
                object : WebServiceCallback<SignOutput> {
                    override fun success(output: SignOutput) = callback.onTransaction(output.signature)
                    override fun failure(errMsg: ErrorInfo) = callback.onError(ConnectError.Custom(errMsg.code, errMsg.message))
                })
        }
    }
}

/** Keys imported on this device, kept by address. */
abstract class LocalKeyAdapter(name: String, chain: ChainType) : KeyAdapter(name, listOf(chain)), ILocalAdapter {
    private val store get() = prefs("connect_keys_$name")
    private val loaded = HashMap<String, WalletKey>()

    protected abstract fun fromSecret(secret: String): WalletKey?
    protected abstract fun fromMnemonic(mnemonic: String): WalletKey?

    override fun keys() = store.all.values.mapNotNull { secret -> loaded.getOrPut(secret as String) { fromSecret(secret) ?: return@mapNotNull null } }

    private fun import(key: WalletKey?) = key?.let {
        store.edit().putString(it.address.lowercase(), it.secret()).apply()
        Account(it.address)
    }

    override suspend fun importWalletFromPrivateKey(privateKey: String) = import(fromSecret(privateKey))
    override suspend fun importWalletFromMnemonic(mnemonic: String) = import(fromMnemonic(mnemonic))
    override suspend fun exportWalletPrivateKey(address: String) = keyOf(address)?.secret() ?: ""

    /** A local wallet comes from an import, not from a connection. */
    override fun connect(config: Any?, callback: ConnectCallback) =
        answer { callback.onError(ConnectError.Custom(ConnectError.NOT_CONNECTED, "import the $name wallet first")) }

    override fun disconnect(address: String, callback: DisconnectCallback) {
        keyOf(address)?.let { store.edit().remove(it.address.lowercase()).apply() }
        answer { callback.onDisconnected() }
    }
}

/** One account per chain type, derived from an account id, while connected (another program's wallet). */
open class AccountAdapter(name: String, chains: List<ChainType>, private val defaultId: String) : KeyAdapter(name, chains) {
    private val sessions get() = prefs("connect_sessions")
    protected val accountId: String? get() = sessions.getString(getName(), null)

    /**
     * Keys are rebuilt from the stored account id alone on each call, by hashing it (see fromId),
     * so one id always gives the same addresses. A real wallet app or sign-in service supplies its
     * account from its own side instead.
     */
    override fun keys() = accountId?.let { id -> getSupportChains().map { if (it == ChainType.EVM) EvmKey.fromId(id) else SolanaKey.fromId(id) } }.orEmpty()

    protected fun keyFor(chainType: ChainType) = keys().getOrNull(getSupportChains().indexOf(chainType))

    /** Connects the account [id] and answers with its address on the adapters' current chain. */
    protected fun login(id: String, callback: ConnectCallback) {
        sessions.edit().putString(getName(), id).apply()
        val key = keyFor(if (ParticleConnect.chainInfo.isEvmChain) ChainType.EVM else ChainType.Solana) ?: keys().first()
        answer { callback.onConnected(Account(key.address)) }
    }

    /**
     * Connects defaultId at once and ignores config. It opens no wallet app and asks the user for
     * no approval, unlike a real wallet connection, which waits for the user to approve in the
     * other program.
     */
    override fun connect(config: Any?, callback: ConnectCallback) = login(defaultId, callback)

    override fun disconnect(address: String, callback: DisconnectCallback) {
        sessions.edit().remove(getName()).apply()
        answer { callback.onDisconnected() }
    }
}

/** A sign-in service: the account of the login id the host gives. */
abstract class SignInAdapter(name: String, loginId: String) :
    AccountAdapter(name, listOf(ChainType.EVM, ChainType.Solana), loginId), IParticleConnectAdapter {

    override val userInfo: UserInfo?
        get() = accountId?.let { id -> UserInfo(id, getSupportChains().associateWith { UserInfo.Wallet(keyFor(it)!!.address) }) }

    override fun switchChain(chain: ChainInfo, callback: ResultCallback) {
        if (accountId == null) return answer { callback.failure() }
        ParticleConnect.setChain(chain)
        answer { callback.success() }
    }

    /** The account page of the service; a signed-out session answers 10005. */
    override fun openAccountAndSecurity(callback: WebServiceCallback<WebOutput>) = answer {
        // Answers success with an empty WebOutput and shows nothing, whereas the service's real
        // account and security page is opened for the user to see.
        if (accountId == null) callback.failure(ErrorInfo("not signed in", ConnectError.NOT_CONNECTED))
        else callback.success(WebOutput())
    }
}
