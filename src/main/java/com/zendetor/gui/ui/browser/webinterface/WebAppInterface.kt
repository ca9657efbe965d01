package com.zendetor.gui.ui.browser.webinterface

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.zendetor.base.ParticleNetwork
import com.walletconnect.jd
import com.walletconnect.kd
import com.walletconnect.ld
import com.walletconnect.n2
import com.walletconnect.o2
import com.walletconnect.p2
import com.walletconnect.q2
import com.walletconnect.r2
import com.walletconnect.s2
import com.walletconnect.t2
import com.walletconnect.u2
import com.walletconnect.w2
import com.zennerio.browser.data.RequestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A JavaScript interface class for WebView that allows JavaScript to call Android methods.
 *
 * @property webView WebView instance used for executing JavaScript
 * @property lifecycleScope LifecycleCoroutineScope to control coroutine execution
 * @property fm FragmentManager used for UI fragment operations
 * @property context Activity context for interaction with the app
 */
@Keep
class WebAppInterface(
    private val webView: WebView,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val fm: FragmentManager,
    private val context: Activity
) {
    /**
     * One Gson instance is shared by every call from the page.
     */
    val gson = Gson()
    /**
     * Handles JavaScript requests via JavascriptInterface.
     * The method is invoked from JS code with a JSON string representing the request.
     *
     * @param json JSON string data received from JavaScript, parsed into a [RequestData] object
     */
    @Keep
    @JavascriptInterface
    fun postRequest(json: String) {
        // The raw JSON is logged before parsing, so it is logged even when parsing fails.
        LogUtils.d("postRequest: $json")

        // Any exception, such as malformed JSON, a missing payload or a failing handler, is
        // printed here and never reaches the WebView's bridge thread.
        try {
            // Gson returns null for empty input, so the dereference below throws and ends in the
            // catch.
            val data = gson.fromJson(json, RequestData::class.java)

            // Method names must match exactly. Any name not listed here goes to the else branch.
            when (data.payload.method) {
                // Handle Solana connection
                "sol_connect" -> {
                    // A new handler is built for every request, and none is reused across calls.
                    val requestHandler = ld(webView, lifecycleScope, fm)
                    // On EVM chains sol_connect is dropped without a response being launched. The
                    // handler above is still constructed first.
                    if (!ParticleNetwork.chainInfo.isEvmChain()) {
                        requestHandler.b.launch(block = jd(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                // Handle Ethereum typed data signature requests
                "eth_signTypedData", "eth_signTypedData_v4" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    requestHandler.b(data)
                }
                // Handle Solana sign message
                "sol_signMessage" -> {
                    val requestHandler = ld(webView, lifecycleScope, fm)
                    requestHandler.c(data)
                }
                // Handle ETH transactions
                "eth_sendTransaction" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    requestHandler.a(data)
                }
                // Handle block number request
                "eth_blockNumber" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    requestHandler.b.launch(block = p2(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                }
                // Handle signing and sending Solana transactions
                "sol_signAndSendTransaction" -> {
                    val requestHandler = ld(webView, lifecycleScope, fm)
                    requestHandler.b(data)
                }
                // Handle adding or switching Ethereum chains
                "wallet_addEthereumChain", "wallet_switchEthereumChain" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    requestHandler.d(data)
                }
                // Handle Solana transactions
                "sol_signTransaction" -> {
                    LogUtils.d("sol_signTransaction")
                    val requestHandler = ld(webView, lifecycleScope, fm)
                    requestHandler.d(data)
                }
                // Handle block lookup by number
                "eth_getBlockByNumber" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    requestHandler.b.launch(block = s2(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                }
                // Handle signing multiple Solana transactions
                "sol_signAllTransactions" -> {
                    val requestHandler = ld(webView, lifecycleScope, fm)
                    requestHandler.a(data)
                }
                // Handle Solana disconnection
                "sol_disconnect" -> {
                    val requestHandler = ld(webView, lifecycleScope, fm)
                    // On EVM chains sol_disconnect is dropped in the same way as sol_connect.
                    if (!ParticleNetwork.chainInfo.isEvmChain()) {
                        requestHandler.b.launch(block = kd(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                // Handle Ethereum account requests
                "eth_requestAccounts" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    // This is the EVM-only mirror of the Solana checks. On other chains
                    // eth_requestAccounts launches nothing.
                    if (ParticleNetwork.chainInfo.isEvmChain()) {
                        requestHandler.b.launch(block = t2(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                // Handle getting the chain ID
                "eth_chainId" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    // eth_chainId, eth_blockNumber, eth_getBlockByNumber, eth_getBalance and
                    // eth_estimateGas run without any chain-type check.
                    requestHandler.b.launch(block = q2(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                }
                // Handle personal sign request
                "personal_sign" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    requestHandler.c(data)
                }
                // Handle ETH wallet accounts
                "eth_accounts" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    if (ParticleNetwork.chainInfo.isEvmChain()) {
                        requestHandler.b.launch(block = o2(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                // Handle balance request
                "eth_getBalance" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    requestHandler.b.launch(block = r2(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                }
                // Handle gas estimation
                "eth_estimateGas" -> {
                    val requestHandler = u2(webView, lifecycleScope, fm, context)
                    requestHandler.b.launch(block = n2(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                }
                // Any other method is forwarded only on EVM chains
                else -> {
                    // Unlisted methods are forwarded only on EVM chains. Unlike the cases above,
                    // the handler is built only after the check passes.
                    if (ParticleNetwork.chainInfo.isEvmChain()) {
                        val requestHandler = u2(webView, lifecycleScope, fm, context)
                        requestHandler.b.launch(block = w2(data, requestHandler, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
