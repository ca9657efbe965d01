/*
 * Handles WalletConnect traffic for the current wallet. It collects the wallet-side and dapp-side
 * WalletConnect event flows, sends each session request to the wallet's connect adapter according
 * to its RPC method, and replies to the session with the signature or transaction hash. When
 * Biconomy mode is on, send-transaction requests take a second path: fee quotes are fetched,
 * AAFeeChoiceActivity is launched, and its result code picks the fee mode for sendAATrans. That
 * path passes its state through aaTopic, aaRequestId, currTransHex and feeQuotesResult.
 * launcherResult exists only after setListeners has run regObserver.
 */
package com.zendetor.gui.ui.wallet

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.connect.common.SignCallback
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.FeeQuote
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.ibiconomy.FeeMode
import com.zendetor.base.ibiconomy.FeeModeGasless
import com.zendetor.base.ibiconomy.FeeModeNative
import com.zendetor.base.ibiconomy.FeeModeToken
import com.zendetor.base.model.EVMRpcMethod
import com.zendetor.base.model.EVMTransactionUtil
import com.zendetor.base.utils.HexUtils
import com.zendetor.base.utils.isHexStr
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import com.zendetor.gui.R
import com.zendetor.gui.data.event.AADeploySuccessEvent
import com.zendetor.gui.data.event.ChainChangeEvent
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.ui.wallet.viewmodel.WalletMainViewModel
import com.zendetor.gui.ui.wallet.viewmodel.isSchemeComeIn
import com.zendetor.gui.ui.wallet.viewmodel.resetSchemeComeIn
import com.zendetor.gui.ui.wallet_connect.WalletConnectDialogActivity
import com.zendetor.gui.utils.WalletUtils
import com.zendetor.walletconnect.ParticleWalletConnect
import com.zendetor.walletconnect.domain.ParticleWalletDelegate
import com.walletconnect.getWalletPublicAddress
import com.walletconnect.LoadingDialog
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import com.walletconnect.BaseBinding
import com.walletconnect.BaseBindingFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.walletconnect.dapp.domain.ParticleSignDappDelegate
import particle.auth.adapter.ParticleConnectAdapter
import com.zendetor.gui.utils.Constants

@Keep
class PnWalletMainFragment : BaseBindingFragment<BaseBinding>(R.layout.pn_activity_fragment_container_wallet_main) {
    val viewModel: WalletMainViewModel by activityViewModels()
    /**
     * Set from the fee-quote RPC just before the fee screen is launched. regObserver reads its
     * paymaster entries to build the chosen fee mode.
     */
    var feeQuotesResult: FeeQuotesResult? = null
    private var walletConnectInit = false

    private fun initWalletConnect() {
        // Both setListeners and parseConnectData call this. The flag lives on the fragment, so the
        // event flows are collected only once per fragment lifecycle scope.
        if (walletConnectInit) {
            return
        }
        walletConnectInit = true
        LogUtils.d("initWalletConnect")
        // Session proposals open WalletConnectDialogActivity with the whole event serialized to
        // JSON under "DATA_KEY". Session requests go to particleWalletProvider. Both happen only
        // when the current wallet is a Particle adapter, and all other event types are ignored.
        ParticleWalletDelegate.wcEventModels.onEach { walletEvent ->
            LogUtils.d("wcEventModels", walletEvent)
            when (walletEvent) {
                is Sign.Model.SessionProposal -> {
                    // ParticleWallet.wallet!! throws if no wallet is set when an event arrives.
                    if (WalletUtils.isParticleAdapter(ParticleWallet.wallet!!)) {
                        val dataJson = GsonUtils.toJson(walletEvent)
                        startActivity(Intent(requireActivity(), WalletConnectDialogActivity::class.java).putExtra("DATA_KEY", dataJson))
                    }
                }
                is Sign.Model.SessionRequest -> {
                    if (WalletUtils.isParticleAdapter(ParticleWallet.wallet!!)) {
                        val topic = walletEvent.topic
                        val requestId = walletEvent.request.id
                        val params = walletEvent.request.params
                        val method = walletEvent.request.method
                        particleWalletProvider(topic, requestId, method, params)
                    }
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)

        // On the dapp side only a deleted session is acted on. It triggers syncWalletInfo, which
        // logs out stored wallets whose adapter no longer reports them connected.
        ParticleSignDappDelegate.wcEventModels.onEach { signEvent ->
            when(signEvent) {
                is Sign.Model.DeletedSession -> {
                    syncWalletInfo()
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Runs after every success or error callback. The task is moved to the back only when
     * isSchemeComeIn is set, as parseConnectData does, and the flag is cleared first so later
     * requests do not repeat this.
     */
    private fun processWalletConnectResult() {
        if (isSchemeComeIn) {
            resetSchemeComeIn()
            requireActivity().moveTaskToBack(true)
        }
    }

    /**
     * Dispatches on the method name. Personal sign, the two typed-data variants and
     * send-transaction are handled, and any other method gets no reply. The adapter is resolved
     * with !!, which throws when the wallet has none.
     */
    private fun particleWalletProvider(topic: String, requestId: Long, method: String, params: String) {
        val connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)!!
        val address =
            ParticleWallet.wallet!!.getWalletPublicAddress()

        if (method == EVMRpcMethod.ETH_PERSONAL_SIGN.value) {
            // The params are a JSON string array whose first element is handed to signMessage
            // unchanged. For example, ["0x01", "0x02"] signs "0x01".
            val message = GsonUtils.fromJson<List<String>>(
                params,
                object : TypeToken<List<String>>() {}.type
            )[0]

            connectAdapter.signMessage(
                address,
                message,
                object : SignCallback {
                    override fun onSigned(signature: String) {
                        sendResp(topic, requestId, signature)
                        processWalletConnectResult()
                    }

                    // Errors send no response to the session. Only the task handling in
                    // processWalletConnectResult runs.
                    override fun onError(error: ConnectError) {
                        processWalletConnectResult()
                    }
                })
        } else if (method == EVMRpcMethod.ETH_SIGN_TYPE_DATA.value
            || method == EVMRpcMethod.ETH_SIGN_TYPE_DATA_V4.value
        ) {
            val jsonArray =
                GsonUtils.fromJson<JsonArray>(params, JsonArray::class.java)
            // Typed data is taken from the second array element. An object is re-serialized with
            // toString, and any other element is read as a string.
            val jsonElement = jsonArray.get(1)
            val typedDataJson = if (jsonElement.isJsonArray) {
                jsonElement.asString
            } else if (jsonElement.isJsonObject) {
                jsonElement.toString()
            } else {
                jsonElement.asString
            }
            // The typed-data JSON text is turned into UTF-8 bytes (for example "{}" becomes 0x7b
            // 0x7d), then hex-encoded with a prefix by HexUtils.
            val hexMsg = HexUtils.encodeWithPrefix(typedDataJson.toByteArray())
            connectAdapter.signTypedData(
                address,
                hexMsg,
                object : SignCallback {
                    override fun onSigned(signature: String) {
                        sendResp(topic, requestId, signature)
                        processWalletConnectResult()
                    }

                    override fun onError(error: ConnectError) {
                        processWalletConnectResult()
                    }
                })
        } else if (method == EVMRpcMethod.ETH_SEND_TRANSACTION.value) {
            val jsonArray =
                GsonUtils.fromJson<JsonArray>(params, JsonArray::class.java)
            // The first param must be a JSON object, and its serialized text becomes the starting
            // message.
            val transStr = jsonArray[0].asJsonObject.toString()
            var message = transStr
            // A non-hex message is rebuilt as a transaction and encoded, so the adapter and the
            // fee quote both receive the encoded form.
            if (!message.isHexStr()) {
                message =
                    EVMTransactionUtil.createTransactionWithJson(transStr)
                        .encode()
            }
            // In Biconomy mode nothing is signed here. The loading dialog stays up across the fee
            // screen and closes only in the failure branch below, on ChoiceERC4337FeeQuotesNO, or
            // in sendAATrans.
            if (ParticleNetwork.isBiconomyModeEnable()) {
                currTransHex = message
                LoadingDialog.show(requireActivity())
                lifecycleScope.launch {
                    val result = ParticleNetwork.getBiconomyService().rpcGetFeeQuotes(
                        ParticleNetwork.getEOAPublicAddress(),
                        listOf(currTransHex!!)
                    )
                    if (result.isSuccess) {
                        // Saved because the reply is sent later from sendAATrans. A second
                        // send-transaction before then overwrites these values.
                        aaTopic = topic
                        aaRequestId = requestId
                        feeQuotesResult = result.result
                        launcherResult.launch(
                            AAFeeChoiceActivity.launcher.createIntent(
                                requireContext(),
                                feeQuotesResult!!
                            )
                        )
                    } else {
                        // When fee quotes fail, the dialog closes and the session gets no reply.
                        LoadingDialog.animation?.stop()
                        LoadingDialog.dialog?.dismiss()
                    }
                }
            } else {
                connectAdapter.signAndSendTransaction(
                    address,
                    message,
                    object : TransactionCallback {
                        override fun onTransaction(hash: String?) {
                            // A null hash is sent back as an empty string.
                            sendResp(topic, requestId, hash ?: "")
                            processWalletConnectResult()
                        }

                        override fun onError(error: ConnectError) {
                            processWalletConnectResult()
                        }
                    })
            }
        }
    }

    /**
     * These three fields hold the pending send-transaction across the fee screen. sendAATrans
     * dereferences all of them with !!.
     */
    var aaTopic: String? = null
    var aaRequestId: Long? = null
    var currTransHex: String? = null

    /**
     * Assigned only in regObserver.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>

    /**
     * Re-applies the current chain to ParticleConnect, then signs and sends currTransHex from the
     * EOA address with the chosen fee mode. For adapters other than ParticleConnectAdapter the
     * dialog closes immediately; otherwise it closes in the callback. Exceptions thrown
     * synchronously close the dialog and are printed, and no reply is sent.
     */
    private fun sendAATrans(feeMode: FeeMode) {
        val connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
        ParticleConnect.setChain(ParticleNetwork.getChainInfo())
        try {
            if (connectAdapter !is ParticleConnectAdapter) {
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
            }
            // With a null adapter the check above has already closed the dialog (null is not a
            // ParticleConnectAdapter), and nothing is sent or replied.
            connectAdapter?.signAndSendTransaction(
                ParticleNetwork.getEOAPublicAddress(),
                currTransHex!!,
                feeMode,
                object : TransactionCallback {
                    override fun onTransaction(hash: String?) {
                        LoadingDialog.animation?.stop()
                        LoadingDialog.dialog?.dismiss()
                        sendResp(aaTopic!!, aaRequestId!!, hash ?: "")
                        processWalletConnectResult()
                        // AADeploySuccessEvent is posted only for a non-null hash, after the
                        // reply.
                        hash?.let { EventBus.getDefault().post(AADeploySuccessEvent(it)) }
                    }

                    override fun onError(error: ConnectError) {
                        LoadingDialog.animation?.stop()
                        LoadingDialog.dialog?.dismiss()
                        processWalletConnectResult()
                        // Error codes 10005 or 8005 also log out the current wallet in a
                        // coroutine. Any other code only closes the dialog.
                        if (error.code == 10005
                            || error.code == 8005) {
                            lifecycleScope.launch {
                                WalletUtils.logout(ParticleWallet.wallet!!)
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
            e.printStackTrace()
        }
    }

    /**
     * Wraps the result as a JSON-RPC result for requestId on the session topic. A respond error is
     * only logged and never retried.
     */
    private fun sendResp(topic: String, requestId: Long, result: String) {
        val respons = Sign.Params.Response(
            sessionTopic = topic,
            jsonRpcResponse = Sign.Model.JsonRpcResponse.JsonRpcResult(
                requestId,
                result
            )
        )
        SignClient.respond(respons) { error: Sign.Model.Error ->
            LogUtils.d(
                "SignClient respond",
                error
            )
        }
    }

    override fun initView() {
        // Runs the same cleanup as a deleted session whenever the view is set up.
        syncWalletInfo()
    }

    override fun setListeners() {
        super.setListeners()
        // initWalletConnect runs first, then regObserver assigns launcherResult, which the
        // Biconomy path needs.
        initWalletConnect()
        regObserver()
    }

    private fun regObserver() {
        // Result codes returned by AAFeeChoiceActivity for the chosen fee mode
        launcherResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Constants.ChoiceERC4337FeeQuotesNO) {
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
            } else if (result.resultCode == Constants.ChoiceERC4337TokenPaid) {
                val payModeToken =
                    result.data?.getParcelableExtra<FeeQuote>("ChoiceERC4337FeeQuoteInfo")!!
                val feeMode = FeeModeToken(
                    payModeToken,
                    feeQuotesResult?.tokenPaymaster?.tokenPaymasterAddress!!
                )
                sendAATrans(feeMode)
            } else if (result.resultCode == Constants.ChoiceERC4337Gasless) {
                val payModeGasless =
                    feeQuotesResult?.verifyingPaymasterGasless
                val feeMode = FeeModeGasless(payModeGasless)
                sendAATrans(feeMode)
            } else if (result.resultCode == Constants.ChoiceERC4337NativePaid) {
                val payModeNative =
                    feeQuotesResult?.verifyingPaymasterNative
                val feeMode = FeeModeNative(payModeNative)
                sendAATrans(feeMode)
            }
        }
    }

    private fun syncWalletInfo() {
        // Non-EVM chains skip the whole sync, and no ChainChangeEvent is posted.
        if (!ParticleNetwork.isEvmChain()) {
            return
        }
        lifecycleScope.launch {
            try {
                // A wallet is logged out only when it has an adapter that reports its address as
                // not connected; wallets without an adapter are kept. For example, with three
                // stored wallets and one disconnected, there is one logout and then the event. An
                // exception stops the remaining logouts and skips the event.
                DBService.walletInfoDao.getAllWallets()
                    .filter { walletInfo ->
                        val connectAdapter = WalletUtils.getConnectAdapter(walletInfo)
                        connectAdapter != null && !connectAdapter.connected(walletInfo.address)
                    }
                    .forEach { walletInfo ->
                        WalletUtils.logout(walletInfo)
                    }
                EventBus.getDefault().post(ChainChangeEvent())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Acts only on WalletConnect URIs while the current wallet is a Particle adapter; a null or
     * other URI does nothing. The flag is set before connecting so that processWalletConnectResult
     * backgrounds the task afterwards. initWalletConnect is called here so the flows are collected
     * even if setListeners has not run yet.
     */
    fun parseConnectData(uri: Uri?) {
        uri?.let {
            if (ParticleWalletConnect.isWCUri(it.toString()) && WalletUtils.isParticleAdapter(
                    ParticleWallet.wallet!!
                )
            ) {
                isSchemeComeIn = true
                initWalletConnect()
                ParticleWalletConnect.connect(uri.toString())
            }
        }
    }
}
