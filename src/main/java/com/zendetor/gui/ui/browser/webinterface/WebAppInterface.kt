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
import com.walletconnect.DeepConnectApprovalCoroutine
import com.walletconnect.DeleteApprovedAddressLambda
import com.walletconnect.DeepConnectRequestHandler
import com.walletconnect.EstimateGasCoroutine
import com.walletconnect.ApprovedAccountsResponder
import com.walletconnect.BlockNumberRequest
import com.walletconnect.EvmRpcRequestHandler
import com.walletconnect.BalanceRequestJob
import com.walletconnect.EthBlockByNumberHandler
import com.walletconnect.ApprovalCheck
import com.walletconnect.Web3Bridge
import com.walletconnect.RpcRequestHandler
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
                    val requestHandler = DeepConnectRequestHandler(webView, lifecycleScope, fm)
                    // On EVM chains sol_connect is dropped without a response being launched. The
                    // handler above is still constructed first.
                    if (!ParticleNetwork.chainInfo.isEvmChain()) {
                        requestHandler.lifecycleScope.launch { DeepConnectApprovalCoroutine(requestHandler, data).run() }
                    }
                }
                // Handle Ethereum typed data signature requests
                "eth_signTypedData", "eth_signTypedData_v4" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    requestHandler.signTypedData(data)
                }
                // Handle Solana sign message
                "sol_signMessage" -> {
                    val requestHandler = DeepConnectRequestHandler(webView, lifecycleScope, fm)
                    requestHandler.personalSign(data)
                }
                // Handle ETH transactions
                "eth_sendTransaction" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    requestHandler.sendTransaction(data)
                }
                // Handle block number request
                "eth_blockNumber" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    requestHandler.lifecycleScope.launch { BlockNumberRequest(data, requestHandler).sendBlockNumber() }
                }
                // Handle signing and sending Solana transactions
                "sol_signAndSendTransaction" -> {
                    val requestHandler = DeepConnectRequestHandler(webView, lifecycleScope, fm)
                    requestHandler.signAndSendTransaction(data)
                }
                // Handle adding or switching Ethereum chains
                "wallet_addEthereumChain", "wallet_switchEthereumChain" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    requestHandler.switchChain(data)
                }
                // Handle Solana transactions
                "sol_signTransaction" -> {
                    LogUtils.d("sol_signTransaction")
                    val requestHandler = DeepConnectRequestHandler(webView, lifecycleScope, fm)
                    requestHandler.signTransaction(data)
                }
                // Handle block lookup by number
                "eth_getBlockByNumber" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    requestHandler.lifecycleScope.launch { EthBlockByNumberHandler(data, requestHandler).handle() }
                }
                // Handle signing multiple Solana transactions
                "sol_signAllTransactions" -> {
                    val requestHandler = DeepConnectRequestHandler(webView, lifecycleScope, fm)
                    requestHandler.signAllTransactions(data)
                }
                // Handle Solana disconnection
                "sol_disconnect" -> {
                    val requestHandler = DeepConnectRequestHandler(webView, lifecycleScope, fm)
                    // On EVM chains sol_disconnect is dropped in the same way as sol_connect.
                    if (!ParticleNetwork.chainInfo.isEvmChain()) {
                        requestHandler.lifecycleScope.launch { DeleteApprovedAddressLambda(data, requestHandler)() }
                    }
                }
                // Handle Ethereum account requests
                "eth_requestAccounts" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    // This is the EVM-only mirror of the Solana checks. On other chains
                    // eth_requestAccounts launches nothing.
                    if (ParticleNetwork.chainInfo.isEvmChain()) {
                        requestHandler.lifecycleScope.launch { ApprovalCheck(data, requestHandler).check() }
                    }
                }
                // Handle getting the chain ID
                "eth_chainId" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    // eth_chainId, eth_blockNumber, eth_getBlockByNumber, eth_getBalance and
                    // eth_estimateGas run without any chain-type check.
                    requestHandler.lifecycleScope.launch { EvmRpcRequestHandler(data, requestHandler).handle() }
                }
                // Handle personal sign request
                "personal_sign" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    requestHandler.personalSign(data)
                }
                // Handle ETH wallet accounts
                "eth_accounts" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    if (ParticleNetwork.chainInfo.isEvmChain()) {
                        requestHandler.lifecycleScope.launch { ApprovedAccountsResponder(data, requestHandler).respond() }
                    }
                }
                // Handle balance request
                "eth_getBalance" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    requestHandler.lifecycleScope.launch { BalanceRequestJob(data, requestHandler).run() }
                }
                // Handle gas estimation
                "eth_estimateGas" -> {
                    val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                    requestHandler.lifecycleScope.launch { EstimateGasCoroutine(data, requestHandler).estimate() }
                }
                // Any other method is forwarded only on EVM chains
                else -> {
                    // Unlisted methods are forwarded only on EVM chains. Unlike the cases above,
                    // the handler is built only after the check passes.
                    if (ParticleNetwork.chainInfo.isEvmChain()) {
                        val requestHandler = Web3Bridge(webView, lifecycleScope, fm, context)
                        requestHandler.lifecycleScope.launch { RpcRequestHandler(data, requestHandler).handle() }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
