/*
 * Bridges JSON-RPC requests from a page in a WebView to the connected wallet adapter, and writes
 * the answers back into the page by running JavaScript. Each public request handler reads the
 * params list of a RequestData and returns silently when the current chain is not EVM. Otherwise
 * it calls a sign, send or switch step whose callback builds a ResponseData carrying the request
 * id, serialises it with the shared Gson and hands it to postResponse. jsTarget picks the
 * JavaScript object that receives each reply from the request's network path. Adapter errors pass
 * through handleErrorCode, which may log the wallet out, before the error reply is posted.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import android.app.Activity
import android.text.TextUtils
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.blankj.utilcode.util.LogUtils
import com.connect.common.model.ConnectError
import com.google.gson.Gson
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isSupportedERC4337
import com.zendetor.base.ibiconomy.FeeModeNative
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.EVMTransactionUtil
import com.zendetor.base.model.LegacyTransactionData
import com.zendetor.base.utils.HexUtils
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.data.event.ChainChangeEvent
import com.zendetor.gui.utils.WalletUtils
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import com.zennerio.browser.data.RpcError
import kotlinx.coroutines.launch
import okhttp3.internal.toHexString
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the WebView that receives replies, the lifecycle scope used for gas estimation, chain
 * switching and logout coroutines, and the fragment manager that shows the chain switch sheet.
 */
class Web3Bridge(
    private val webView: WebView,
    val lifecycleScope: LifecycleCoroutineScope,
    val fragmentManager: FragmentManager,
    context: Activity,
) {

    /**
     * Serialises every ResponseData sent back to the page.
     */
    val gson = Gson()

    var router: ConnectApproveSheet? = null

    /**
     * Handles a send transaction request whose first param is a JSON string of transaction fields;
     * the reply carries the transaction hash or an RpcError.
     */
    fun sendTransaction(requestData: RequestData) {
        // On a non-EVM chain each handler returns here without posting any reply to the page.
        if (ParticleNetwork.chainInfo.isEvmChain) {
            // EVM chain
        } else {
            return
        }
        val params = requestData.payload.params as List<String>
        val paramsValue = JSONArray(params).getString(0)

        // When isBiconomyModeEnable() is true only value, to and data are taken from the request,
        // and the transaction is signed for the EOA address with a native fee mode.
        if (ParticleNetwork.isBiconomyModeEnable()) {

            LogUtils.d("ethSendTransaction: $paramsValue")

            val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)!!

            val jsonObject = JSONObject(paramsValue)
            val value = jsonObject.optString("value")
            val to = jsonObject.optString("to")
            val data = jsonObject.optString("data")
            // The transaction kind follows the current chain: EIP-1559 data when the chain
            // supports it, legacy data otherwise, both with null for their first two arguments.
            val tx = if (ParticleNetwork.chainInfo.isEIP1559Supported) {
                EIP1559TransactionData(
                    null, null, to, value, data
                )
            } else {
                LegacyTransactionData(
                    null, null, to, value, data
                )
            }

            val txString = tx.encode()

            adapter.signAndSendTransaction(ParticleNetwork.getEOAPublicAddress(),
                txString,
                FeeModeNative(),
                object : com.connect.common.TransactionCallback {
                    // The error code is checked for a forced logout before the error reply goes to
                    // the page.
                    override fun onError(throwable: ConnectError) {
                        LogUtils.d("ethSendTransaction error: ${throwable.message}")
                        val responseData = ResponseData(
                            requestData.id,
                            ResponsePayload(
                                null, RpcError(throwable.code, throwable.message)
                            )
                        )
                        handleErrorCode(throwable.code)
                        postResponse(requestData, gson.toJson(responseData))
                    }

                    // A null hash is posted as a null result.
                    override fun onTransaction(hash: String?) {
                        val responseData = ResponseData(
                            requestData.id,
                            ResponsePayload(hash, null)
                        )
                        postResponse(requestData, gson.toJson(responseData))
                    }
                })

        } else {
            // In this branch the request JSON is completed in place and then turned into a
            // transaction; gas and gasPrice are read, but the JSON keeps whatever the page sent
            // for them.
            val jsonObject = JSONObject(paramsValue)
            val type = jsonObject.optString("type")
            val gas = jsonObject.optString("gas")
            val gasPrice = jsonObject.optString("gasPrice")
            val value = jsonObject.optString("value")
            val gasLimit = jsonObject.optString("gasLimit")
            val from = jsonObject.optString("from")
            val to = jsonObject.optString("to")
            val data = jsonObject.optString("data")
            // A missing type becomes 0x2 on an EIP-1559 chain and 0x0 otherwise, so a request with
            // only to and data on such a chain ends up with type 0x2 and value 0x0.
            if (TextUtils.isEmpty(type)) {
                jsonObject.put(
                    "type",
                    if (ParticleNetwork.chainInfo.isEIP1559Supported) "0x2" else "0x0"
                )
            }
            if (TextUtils.isEmpty(value)) {
                jsonObject.put("value", "0x0")
            }
            // A missing gasLimit is estimated in a coroutine and written into jsonObject;
            // otherwise an empty launch supplies a Job, so both cases continue through the same
            // invokeOnCompletion step.
            val job = if (TextUtils.isEmpty(gasLimit)) {
                lifecycleScope.launch {
                    // value was captured before the default above was written, so the empty case
                    // is mapped to 0x0 again for the estimate.
                    val gasVal = if (TextUtils.isEmpty(value)) "0x0" else value
                    val gasLimit = GasEstimator.estimateGasLimitForTransaction(
                        from = from, to = to, value = gasVal, data = data
                    )
                    jsonObject.put("gasLimit", gasLimit)
                }
            } else {
                lifecycleScope.launch { }
            }
            // This runs only after the job ends, so the JSON read here already includes any
            // estimated gasLimit.
            job.invokeOnCompletion {
                val txJson = jsonObject.toString()
                LogUtils.e("ethSendTransaction: $txJson")
                val tx = EVMTransactionUtil.createTransactionWithJson(txJson)
                val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)!!
                // Unlike the other branch, this signs for getWalletAddress(), and
                // TransactionResponseCallback builds the reply using this bridge.
                adapter.signAndSendTransaction(ParticleNetwork.getWalletAddress(),
                    tx,
                    TransactionResponseCallback(
                        requestData, this
                    ))
            }
        }
    }

    /**
     * Signs the typed data in params[1], following eth_signTypedData_v4 where params[0] is the
     * address; the page's address is not used, and the current wallet address signs instead.
     */
    fun signTypedData(data: RequestData) {
        if (ParticleNetwork.chainInfo.isEvmChain) {
            // EVM chain
        } else {
            return
        }
        val params = data.payload.params as List<String>
        val paramsValue = JSONArray(params).getString(1)
        LogUtils.d("ethSignTypedDataV4: $paramsValue")
        val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)!!
        // The typed data JSON text is passed as the prefixed hex of its UTF-8 bytes.
        adapter.signTypedData(ParticleNetwork.getWalletAddress(),
            HexUtils.encodeWithPrefix(paramsValue.toByteArray()),
            object : com.connect.common.SignCallback {
                override fun onError(throwable: ConnectError) {
                    LogUtils.d("signTypedData onError: $throwable")
                    val responseData = ResponseData(
                        data.id,
                        ResponsePayload(
                            null, RpcError(throwable.code, throwable.message)
                        )
                    )
                    handleErrorCode(throwable.code)
                    postResponse(data, gson.toJson(responseData))
                }

                override fun onSigned(signature: String) {
                    LogUtils.d("signTypedData onSigned: $signature")
                    val responseData = ResponseData(
                        data.id,
                        ResponsePayload(signature)
                    )
                    postResponse(data, gson.toJson(responseData))
                }
            })
    }

    /**
     * Switches the wallet to the chain in params[0].chainId once the user accepts a sheet; unknown
     * chains get a 4001 reply at once.
     */
    fun switchChain(data: RequestData) {
        if (ParticleNetwork.chainInfo.isEvmChain) {
            // EVM chain
        } else {
            return
        }
        val params = data.payload.params as List<String>
        val paramsValue = JSONArray(params).getJSONObject(0).getString("chainId")
        val chainId = paramsValue.hexToBigInteger().toLong()
        // chainInfo is null when the id is not in supportChainInfos, which leads to the error
        // reply at the end of this method.
        val chainInfo = ParticleWallet.supportChainInfos.firstOrNull { it.id == chainId }

        if (ParticleNetwork.isBiconomyModeEnable()) {
            // When isBiconomyModeEnable() is true, chains without ERC-4337 support are refused
            // with 4001; comparing with != true also refuses a null chainInfo.
            if (chainInfo?.isSupportedERC4337() != true) {
                val responseData = ResponseData(
                    data.id, ResponsePayload(
                        null, RpcError(4001, "in Biconomy Mode current chain not supported  ")
                    )
                )
                val msg = gson.toJson(responseData)
                postResponse(data, msg)
                return
            }
        }
        chainInfo?.let {
            val switchChainFragment =
                SwitchChainFragment.newInstance(data.origin, chainId, object : ActionListener {
                    // Accepting updates the stored wallet's chain name and id, announces
                    // ChainChangeEvent, replies with an empty result and then calls onChainChanged
                    // in the page.
                    override fun onStart() {
                        lifecycleScope.launch {
                            ParticleWallet.wallet!!.let {
                                it.chainName = chainInfo.name
                                it.chainId = chainInfo.id
                                // setWallet stores the modified wallet before the event and the
                                // reply go out.
                                ParticleWallet.setWallet(it)
                                EventBus.getDefault().post(ChainChangeEvent(chainInfo))
                                val msg = gson.toJson(ResponseData(
                                    data.id
                                ))
                                postResponse(data, msg)
                                // The id sent is ParticleNetwork.chainInfo.id in lowercase hex, so
                                // 137 becomes "0x89", quoted as a JS string.
                                val chainChangedString =
                                    "${jsTarget(data.network)}.onChainChanged(" + JSONObject.quote(
                                        "0x" + ParticleNetwork.chainInfo.id.toHexString()
                                    ) + ")"
                                webView.post {
                                    webView.evaluateJavascript(
                                        chainChangedString, null
                                    )
                                }
                            }
                        }
                    }

                    // Rejecting writes a 4001 reply through the same script that postResponse
                    // would build.
                    override fun onStop() {
                        val rejectData = ResponseData(
                            data.id,
                            ResponsePayload(null, RpcError(4001, "User rejected the request"))
                        )
                        val message = gson.toJson(rejectData)
                        LogUtils.d("onReject postResponse: $message")
                        val responseString =
                            "${jsTarget(data.network)}.postResponse(${JSONObject.quote(message)})"
                        webView.post {
                            webView.evaluateJavascript(
                                responseString, null
                            )
                        }
                    }
                })
            switchChainFragment.show(fragmentManager, "switchChain")
        } ?: postResponse(
            data, gson.toJson(
                ResponseData(
                    data.id, ResponsePayload(null, RpcError(4001, "current chain not supported"))
                )
            )
        )
    }

    /**
     * Signs the message in params[0] for the EOA address; the param goes to the adapter unchanged,
     * including any 0x prefix.
     */
    fun personalSign(data: RequestData) {
        if (ParticleNetwork.chainInfo.isEvmChain) {
            // EVM chain
        } else {
            return
        }
        val params = data.payload.params as List<String>
        val paramsValue = JSONArray(params).getString(0)
        val signData = if (paramsValue.startsWith("0x")) {
            paramsValue.substring(2)
        } else {
            paramsValue
        }
        // Decode the hex message to UTF-8 text for logging; falls back to the hex on failure
        val messageData = if (signData != "") {
            // Each pair of hex digits becomes one byte, so "6869" gives bytes 0x68 0x69 and the
            // text hi; an odd last digit is dropped because the length is halved, and an invalid
            // pair leaves its byte at 0.
            var byteArray = signData.replace(" ", "")
            val byteArrayData = ByteArray(byteArray.length / 2)
            for (i in byteArrayData.indices) {
                try {
                    val str = byteArray.substring(i * 2, i * 2 + 2)
                    byteArrayData[i] = (str.toInt(16) and 0xFF).toByte()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            byteArray = try {
                String(byteArrayData, charset("utf-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                byteArray
            }
            byteArray
        } else {
            ""
        }
        val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)!!
        val address = ParticleNetwork.getWalletAddress()
        // isConnected is only logged and does not affect whether signing happens.
        val isConnected = adapter.connected(address)
        LogUtils.d("personalSign: $messageData", "isConnected: $isConnected")
        adapter.signMessage(ParticleNetwork.getEOAPublicAddress(),
            paramsValue,
            object : com.connect.common.SignCallback {
                override fun onError(throwable: ConnectError) {
                    LogUtils.d("personalSign error: ${throwable.message}")
                    val responseData = ResponseData(
                        data.id,
                        ResponsePayload(
                            null, RpcError(throwable.code, throwable.message)
                        )
                    )
                    handleErrorCode(throwable.code)
                    postResponse(data, gson.toJson(responseData))
                }

                override fun onSigned(signature: String) {
                    LogUtils.d("personalSign signature: $signature")
                    val responseData = ResponseData(
                        data.id,
                        ResponsePayload(signature)
                    )
                    postResponse(data, gson.toJson(responseData))
                }
            })
    }

    /**
     * Calls postResponse on the page object named by the request network, with quote turning the
     * JSON into a JS string literal; webView.post is needed because evaluateJavascript must run on
     * the WebView's thread.
     */
    fun postResponse(data: RequestData, responseData: String) {
        LogUtils.d("postResponse: $responseData")
        webView.post {
            webView.evaluateJavascript(
                "${jsTarget(data.network)}.postResponse(${JSONObject.quote(responseData)})", null
            )
        }
    }

    /** Answers [data] with the JSON-RPC internal error, for a request that failed. */
    fun postInternalError(data: RequestData) =
        postResponse(data, gson.toJson(ResponseData(data.id, ResponsePayload(null, RpcError(-32603, "Internal error")))))

    /**
     * Builds a property path from window by quoting each dot-separated part, so "ethereum" gives
     * window["ethereum"] and "a.b" gives window["a"]["b"]; the quoting stops quotes inside a part
     * from breaking the script.
     */
    private fun jsTarget(network: String): String =
        "window" + network.split('.').joinToString("") { "[${JSONObject.quote(it)}]" }

    /**
     * For codes 8005 and 10005 the current wallet is logged out in a coroutine; any other code
     * does nothing.
     */
    fun handleErrorCode(code: Int) {
        if (code == 8005 || code == 10005) {
            lifecycleScope.launch {
                WalletUtils.logout(ParticleWallet.wallet!!)
            }
        }
    }
}
