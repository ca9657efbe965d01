/*
 * Bottom-sheet dialog that shows a swap's tokens, amounts and chain, runs a 15-second quote
 * countdown and sends the swap when Continue is tapped. On EVM chains it goes to fetchSwapQuote
 * when Biconomy mode is on and to sendTransactionCoroutine when it is off; on other chains it runs
 * SwapSignCoroutine. A fee-choice activity reports back through resultLauncher to onSendResult,
 * which either restarts the countdown or calls sendTransaction with a fee mode built from
 * feeQuotes. The static LoadingDialog is shared state that each path must stop and dismiss, and on
 * dismissal the listener receives isActive.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.connect.common.IConnectAdapter
import com.connect.common.SignCallback
import com.connect.common.model.ConnectError
import com.zendetor.api.getSolana
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.FeeQuote
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.ibiconomy.FeeMode
import com.zendetor.base.ibiconomy.FeeModeGasless
import com.zendetor.base.ibiconomy.FeeModeNative
import com.zendetor.base.ibiconomy.FeeModeToken
import com.zendetor.base.ibiconomy.MessageSigner
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import java.math.BigInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zendetor.gui.utils.Constants

class SwapConfirmDialog :
    BaseBindingBottomSheet<FragmentSwapConfirmDialogBinding>(R.layout.pn_fragment_swap_confirm_dialog) {

    /**
     * Scoped to the activity, so the tokens, amounts and quotes read here come from the screen
     * that opened this dialog.
     */
    val viewModel by activityViewModels<SwapViewModel>()

    var listener: OnChangedListener? = null
    /**
     * Stays true unless a send succeeds, so onDismiss tells the listener whether the dialog closed
     * without a completed send.
     */
    var isActive = true
    /**
     * Null until the first sign request assigns it; onResume starts its ten-second job only once
     * this is set.
     */
    var connectAdapter: IConnectAdapter? = null
    var countDownJob: Job? = null
    var accountAddresses: MutableList<String> = mutableListOf()
    /**
     * Assigned in setObserver, so it must run before anything launches through it.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Read by onSendResult; the token-paid branch needs its tokenPaymaster address, and the !!
     * throws if that is null.
     */
    var feeQuotes: FeeQuotesResult? = null

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Restarting the timer does not reset this value, so a restart after onPause resumes from the
     * seconds that were left; it returns to 15 only when it runs out.
     */
    var countdownSeconds = 15
    val tickMillis: Long = 1000L
    var timerJob: Job? = null

    /**
     * RESULT_OK does nothing here. Token-paid needs the FeeQuote extra, or !! throws. Gasless and
     * native pass their paymaster quote even when it is null.
     */
    private fun onSendResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {

        } else if (result.resultCode == Constants.ChoiceERC4337FeeQuotesNO){
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
            // start countdown
            startCountdown()
        } else if (result.resultCode == Constants.ChoiceERC4337TokenPaid) {
            val feeQuote =
                result.data?.getParcelableExtra<FeeQuote>("ChoiceERC4337FeeQuoteInfo")
            sendTransaction(FeeModeToken(feeQuote!!, feeQuotes?.tokenPaymaster?.tokenPaymasterAddress!!))
        } else if (result.resultCode == Constants.ChoiceERC4337Gasless) {
            sendTransaction(FeeModeGasless(feeQuotes?.verifyingPaymasterGasless))
        } else if (result.resultCode == Constants.ChoiceERC4337NativePaid) {
            sendTransaction(FeeModeNative(feeQuotes?.verifyingPaymasterNative))
        }
    }

    /**
     * Undoes what startCountdown does at expiry by showing the countdown row again and hiding the
     * refresh row.
     */
    fun showProgress() {
        binding.llCountdown.visibility = View.VISIBLE
        binding.rlUpdatePrice.visibility = View.GONE
    }

    /**
     * Waits a fixed three seconds and checks once, with no retry, returning whatever the Solana
     * check reports.
     */
    suspend fun awaitTransactionConfirmed(txHash: String): Boolean {
        delay(3000)
        return ParticleNetwork.getSolana().checkTransactionConfirmed(txHash)

    }

    /**
     * quickSendTransaction calls back into the MessageSigner below for each signature, and its
     * result callback closes the loading dialog; exceptions thrown inside the launch are caught
     * and shown as a send failure.
     */
    fun sendTransaction(feeMode: FeeMode) {
        lifecycleScope.launch {
            try {
                ParticleNetwork.getBiconomyService().quickSendTransaction(
                    accountAddresses,
                    feeMode,
                    object : MessageSigner {
                        override fun signMessage(
                            message: String,
                            callback: WebServiceCallback<SignOutput>,
                        ) {
                            // Fetched again on every sign request, which also arms the countdown
                            // in onResume.
                            connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
                            connectAdapter?.signMessage(
                                ParticleNetwork.getEOAPublicAddress(), message, object : SignCallback {
                                    override fun onSigned(signature: String) {
                                        callback.success(SignOutput(signature))
                                    }

                                    override fun onError(error: ConnectError) {
                                        callback.failure(
                                            ErrorInfo(
                                                error.message,
                                                error.code
                                            )
                                        )
                                    }
                                })
                        }

                        override fun eoaAddress(): String {
                            return ParticleNetwork.getEOAPublicAddress()
                        }
                    },
                    object : WebServiceCallback<SignOutput> {
                        override fun failure(errMsg: ErrorInfo) {
                            LoadingDialog.animation?.stop()
                            LoadingDialog.dialog?.dismiss()
                            ToastyUtil.showError(getString(R.string.pn_failed))
                            startCountdown()
                            // Either of these two codes also logs the current wallet out, in a
                            // separate coroutine, after the error toast.
                            if (errMsg.code == 10005 || errMsg.code == 8005) {
                                lifecycleScope.launch {
                                    WalletUtils.logout(ParticleWallet.wallet!!)
                                }
                            }
                        }

                        override fun success(output: SignOutput) {
                            // sent successfully
                            LoadingDialog.animation?.stop()
                            LoadingDialog.dialog?.dismiss()
                            // Must be cleared before the dismiss below, because onDismiss reads
                            // it.
                            isActive = false
                            dismissAllowingStateLoss()
                            // Shown on the parent's manager because this dialog is being
                            // dismissed; a null signature throws at the !!.
                            SendResultHolder.show(
                                parentFragmentManager,
                                listOf(output.signature!!)
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
                ToastyUtil.showErrorLong(
                    getString(R.string.pn_send_failed)
                )
                startCountdown()
            }
        }
    }

    override fun initView() {
        super.initView()
        // For example, a mainnet named "Ethereum Mainnet" is shown as "Ethereum", while testnet
        // names stay unchanged.
        binding.tvChainName.text = if (ParticleNetwork.chainInfo.isMainnet)
            ParticleNetwork.chainInfo.fullname.replace(" Mainnet", "")
        else
            ParticleNetwork.chainInfo.fullname

        binding.ivIcon.load(ParticleNetwork.chainInfo.icon)

        // If either token in the view model is null, the !! throws and is caught below, so the
        // countdown never starts and later fields keep their layout text.
        try {
            binding.ivFromToken.load(viewModel.fromToken!!.icon)
            binding.ivToToken.load(viewModel.toToken!!.icon)
            // The amount line shows the view model's fromAddress followed by the token symbol; the
            // line below does the same for the target.
            binding.tvFromAmount.text = viewModel.fromAddress + " " + viewModel.fromToken!!.symbol
            binding.tvToAmount.text = viewModel.toAddress + " " + viewModel.toToken!!.symbol
            binding.tvPrice.text = viewModel.amountText

            // The fee row is hidden when Biconomy mode is on and shown when it is off.
            if (ParticleNetwork.isBiconomyModeEnable()) {
                binding.rlFee.visibility = View.GONE
            } else {
                binding.rlFee.visibility = View.VISIBLE
            }

            startCountdown()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // After any sign request, each resume runs ten one-second ticks and closes a still-open
        // loading dialog on the last one, about ten seconds later.
        if (connectAdapter != null) {
            countDownJob?.cancel()
            countDownJob = lifecycleScope.launch {
                var countdown = 10
                while (countdown > 0) {
                    delay(1000)
                    LogUtils.d("countDown $countdown")
                    if (countdown == 1 && LoadingDialog.dialog?.isShowing == true) {
                        LoadingDialog.animation?.stop()
                        LoadingDialog.dialog?.dismiss()
                    }
                    countdown--
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels only the quote timer; countDownJob and countdownSeconds are left as they are.
        timerJob?.cancel()
    }

    override fun setListeners() {
        super.setListeners()
        binding.ivClose.setOnClickListener(::onCloseClicked)
        binding.btContinue.setOnSafeClickListener {
            // Shown before the branch; every path below must dismiss it on both success and
            // failure.
            LoadingDialog.show(requireContext())
            if (ParticleNetwork.isEvmChain()) {
                if (ParticleNetwork.isBiconomyModeEnable()) {
                    lifecycleScope.launch {
                        fetchSwapQuote()
                    }
                } else {
                    lifecycleScope.launch {
                        sendTransactionCoroutine()
                    }
                }
            } else {
                lifecycleScope.launch {
                    SwapSignCoroutine(this@SwapConfirmDialog).run()
                }
            }
        }
        // Only visible after the countdown expires; tapping it runs importWalletCoroutine.
        binding.rlUpdatePrice.setOnSafeClickListener {
            lifecycleScope.launch {
                importWalletCoroutine()
            }
        }
    }

    override fun setObserver() {
        super.setObserver()
        // The Activity Result API needs registration before the fragment starts, so this must
        // happen during setup.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onSendResult(it)
        }
    }

    /**
     * Cancels any running timer first so only one loop writes the label. Trace from 15: it shows
     * "0:15", drops to 14, waits 1 s, and so on until it shows "0:01", drops to 0, waits, then
     * resets to 15 and swaps the rows, so "0:00" is never shown.
     */
    fun startCountdown() {
        timerJob?.cancel()
        timerJob = lifecycleScope.launch {
            repeat(Int.MAX_VALUE) {
                binding.tvCountdown.text = "0:" + String.format("%02d", countdownSeconds)
                countdownSeconds--
                delay(tickMillis)
                if (countdownSeconds < 1) {
                    countdownSeconds = 15
                    // The loop has no end of its own; it stops here.
                    timerJob?.cancel()
                    binding.llCountdown.visibility = View.GONE
                    binding.rlUpdatePrice.visibility = View.VISIBLE
                    return@launch
                }
            }
        }
    }

    // Fetches a fresh quote for the current swap pair and stores it in the view model
    suspend fun refreshQuote() {
        // On non-EVM chains only the first Solana quote is kept; a null result or an empty list
        // throws.
        if (!ParticleNetwork.isEvmChain()) {
            val inTokenAmount = viewModel.amount
            viewModel.solQuote = viewModel.fetchSolanaQuote(
                viewModel.fromToken!!.address,
                viewModel.toToken!!.address,
                inTokenAmount
            )!![0]
        } else {
            val inTokenAmount = viewModel.amount
            // Reuses the provider from the earlier EVM quote, so evmQuote must already be set.
            viewModel.swapResult = viewModel.fetchSwap(
                viewModel.fromToken!!.address,
                viewModel.toToken!!.address,
                inTokenAmount,
                viewModel.slippage,
                viewModel.evmQuote!!.provider
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Receives true after a close tap or a failed send, and false only after a successful
        // send.
        listener?.onChanged(isActive)
    }

    companion object
}
