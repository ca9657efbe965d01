/*
 * Takes signing requests from the page in a WebView on non-EVM chains and passes them to the
 * current wallet's connect adapter, then writes a JSON-RPC-style reply back to the page. Each
 * public method reads the params from a RequestData, gets the adapter and wallet address, and
 * passes a responder bound to that request. The responder builds a ResponseData from either the
 * result or the ConnectError, serializes it with the shared Gson and hands it to postResponse.
 * postResponse runs the reply as JavaScript on the WebView's thread. Results arrive Base64-encoded
 * and go back Base58-encoded. On EVM chains every method returns early, so the page gets no reply.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.blankj.utilcode.util.LogUtils
import com.connect.common.SignAllCallback
import com.connect.common.SignCallback
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.google.gson.Gson
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.Base58Utils
import com.zendetor.base.utils.Base64Utils
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.WalletUtils
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import com.zennerio.browser.data.RpcError
import org.json.JSONArray

class DeepConnectRequestHandler(
    val webView: WebView,
    val lifecycleScope: LifecycleCoroutineScope,
    val fm: FragmentManager
) {
    /**
     * Shared by the responders and postResponse. postResponse uses it twice: once for the response
     * object and once more to turn that JSON text into a JavaScript string literal.
     */
    val gson = Gson()
    var listener: ConnectApproveSheet? = null

    /**
     * Replies to a personalSign request under the request's id, so the page can match the reply to
     * its call. Both outcomes end in postResponse.
     */
    private class PersonalSignResponder(
        private val requestData: RequestData,
        private val owner: DeepConnectRequestHandler
    ) : SignCallback {
        /**
         * An error reply has a null result and carries the ConnectError's code and message
         * unchanged.
         */
        override fun onError(error: ConnectError) {
            LogUtils.d("personalSign error: ${error.message}")
            val responseData = ResponseData(
                requestData.id, ResponsePayload(
                    result = null, error = RpcError(
                        code = error.code, message = error.message
                    )
                )
            )
            val jsonData = owner.gson.toJson(responseData)
            owner.postResponse(requestData, jsonData)
        }

        /**
         * The signature is decoded from Base64 into raw bytes and then re-encoded as Base58 before
         * it is posted.
         */
        override fun onSigned(signature: String) {
            val responseData = ResponseData(
                requestData.id, ResponsePayload(
                    result = (Base58Utils.encode(
                        Base64Utils.decode(signature)
                    ))
                )
            )
            val jsonData = owner.gson.toJson(responseData)
            owner.postResponse(requestData, jsonData)
        }
    }

    /**
     * Has the same shape as PersonalSignResponder, but answers signTransaction requests.
     */
    private class SignTransactionResponder(
        private val requestData: RequestData,
        private val owner: DeepConnectRequestHandler
    ) : SignCallback {
        override fun onError(error: ConnectError) {
            LogUtils.d("signTransaction error: ${error.message}")
            val responseData = ResponseData(
                requestData.id, ResponsePayload(
                    result = null, error = RpcError(
                        code = error.code, message = error.message
                    )
                )
            )
            val jsonData = owner.gson.toJson(responseData)
            owner.postResponse(requestData, jsonData)
        }

        override fun onSigned(signature: String) {
            val signature = Base58Utils.encode(Base64Utils.decode(signature))
            val responseData = ResponseData(
                requestData.id, ResponsePayload(
                    result = signature
                )
            )
            val jsonData = owner.gson.toJson(responseData)
            owner.postResponse(requestData, jsonData)
        }
    }

    /**
     * Answers signAndSendTransaction. The adapter reports through onTransaction rather than
     * onSigned.
     */
    private class TransactionResponder(
        private val requestData: RequestData,
        private val owner: DeepConnectRequestHandler,
    ) : TransactionCallback {
        override fun onError(error: ConnectError) {
            val responseData = ResponseData(
                requestData.id, ResponsePayload(
                    result = null, error = RpcError(
                        code = error.code,
                        message = error.message
                    )
                )
            )
            val jsonData = owner.gson.toJson(responseData)
            owner.postResponse(requestData, jsonData)
        }

        /**
         * The adapter's value is read as Base64 bytes and posted as Base58, the same conversion
         * the signature responders use.
         */
        override fun onTransaction(transaction: String?) {
            val responseData = ResponseData(
                requestData.id, ResponsePayload(
                    result = (Base58Utils.encode(Base64Utils.decode(transaction!!)))
                )
            )
            val jsonData = owner.gson.toJson(responseData)
            owner.postResponse(requestData, jsonData)
        }
    }

    private class SignAllResponder(
        private val requestData: RequestData,
        private val owner: DeepConnectRequestHandler,
    ) : SignAllCallback {
        override fun onError(error: ConnectError) {
            val responseData = ResponseData(
                requestData.id, ResponsePayload(
                    result = null, error = RpcError(
                        code = error.code,
                        message = error.message
                    )
                )
            )
            val jsonData = owner.gson.toJson(responseData)
            owner.postResponse(requestData, jsonData)
        }

        /**
         * Each signature is converted on its own, and the input order is kept, so the reply is a
         * JSON array in the same order as the request's transactions. An empty list gives an empty
         * array.
         */
        override fun onSigned(signatures: List<String>) {
            val result = signatures.map {
                Base58Utils.encode(Base64Utils.decode(it))
            }
            val responseData = ResponseData(
                requestData.id, ResponsePayload(
                    result = result
                )
            )
            val jsonData = owner.gson.toJson(responseData)
            owner.postResponse(requestData, jsonData)
        }
    }

    /**
     * The message is the first element of params. If params is empty, getString(0) throws a
     * JSONException. If no wallet is set, walletInfo!! throws. If no adapter is found, nothing is
     * sent and the page gets no reply.
     */
    fun personalSign(data: RequestData) {
        if (ParticleNetwork.getChainInfo().isEvmChain) {
            return
        }
        val message: String = JSONArray(data.payload.params as List<String>).getString(0)
        val walletInfo = ParticleWallet.wallet
        val walletConnectAdapter = WalletUtils.getConnectAdapter(walletInfo!!)
        val address = ParticleNetwork.getWalletAddress()
        LogUtils.d("personalSign: $message")
        walletConnectAdapter?.signMessage(address, message, PersonalSignResponder(data, this))
    }

    /**
     * Follows the same steps as personalSign: the first param is the transaction string, which is
     * signed but not sent.
     */
    fun signTransaction(data: RequestData) {
        if (ParticleNetwork.getChainInfo().isEvmChain) {
            return
        }
        val transactionData = JSONArray(data.payload.params as List<String>).getString(0)
        val walletInfo = ParticleWallet.wallet
        val walletConnectAdapter = WalletUtils.getConnectAdapter(walletInfo!!)
        val address = ParticleNetwork.getWalletAddress()
        walletConnectAdapter?.signTransaction(
            address, transactionData, SignTransactionResponder(data, this)
        )
    }

    /**
     * Unlike the other methods, this one passes the whole params list with one transaction per
     * element. The SignAllResponder replies with one signature for each element.
     */
    fun signAllTransactions(data: RequestData) {
        if (ParticleNetwork.getChainInfo().isEvmChain) {
            return
        }
        val transactionData = data.payload.params as List<String>
        val walletInfo = ParticleWallet.wallet
        val walletConnectAdapter = WalletUtils.getConnectAdapter(walletInfo!!)
        val address = ParticleNetwork.getWalletAddress()
        walletConnectAdapter?.signAllTransactions(
            address, transactionData.toTypedArray(), SignAllResponder(data, this)
        )
    }

    /**
     * The first param is the transaction. The adapter both signs and submits it, and
     * TransactionResponder posts the value the adapter returns.
     */
    fun signAndSendTransaction(data: RequestData) {
        if (ParticleNetwork.getChainInfo().isEvmChain) {
            return
        }
        val transactionData = JSONArray(data.payload.params as List<String>).getString(0)
        val walletInfo = ParticleWallet.wallet
        val walletConnectAdapter = WalletUtils.getConnectAdapter(walletInfo!!)
        val address = ParticleNetwork.getWalletAddress()
        walletConnectAdapter?.signAndSendTransaction(
            address, transactionData, TransactionResponder(data, this)
        )
    }

    /**
     * Each dot-separated segment of the network name becomes a bracketed JSON string, so "a.b"
     * becomes ["a"]["b"] and the call is window["a"]["b"].postResponse("{...}"). Because the
     * argument is the JSON text encoded once more, the page receives a string. The call goes
     * through webView.post because evaluateJavascript must run on the WebView's UI thread, and the
     * callbacks may arrive on another thread.
     */
    fun postResponse(data: RequestData, responseData: String) {
        LogUtils.d("postResponse: $responseData")
        val target = data.network.toString().split('.').joinToString("") { "[${gson.toJson(it)}]" }
        val argument = gson.toJson(responseData)
        webView.post {
            webView.evaluateJavascript(
                "window$target.postResponse($argument)", null
            )
        }
    }

}
