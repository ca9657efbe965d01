/*
 * Shows a bottom sheet that confirms the deployment of an account-abstraction address and sends
 * the deploy transaction with a fee mode picked in a separate activity. Tapping confirm shows the
 * loading dialog and fetches fee quotes through FetchFeeQuotesContinuation. The activity result
 * comes back to handleActivityResult, which calls deployWithFeeMode. The outcome is posted on
 * EventBus as a success or failed event, and this fragment receives it on the main thread to close
 * the dialog and notify aaDeployCallback. feeQuotesResult and aaAddress sit in the companion
 * object, so every instance shares them, and they must be set before a deploy.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.FeeQuote
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.ibiconomy.FeeMode
import com.zendetor.base.ibiconomy.FeeModeGasless
import com.zendetor.base.ibiconomy.FeeModeNative
import com.zendetor.base.ibiconomy.FeeModeToken
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.data.event.AADeployEvent
import com.zendetor.gui.data.event.AADeployFailedEvent
import com.zendetor.gui.data.event.AADeploySuccessEvent
import com.zendetor.gui.utils.WalletUtils
import com.zendetor.walletconnect.models.WCPeerMeta
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import particle.auth.adapter.ParticleConnectAdapter
import com.zendetor.gui.utils.Constants

class AaDeployFragment : BaseBindingBottomSheet<ConfirmButtonsBindingBase>(R.layout.pn_fragment_aadeploy) {
    /**
     * Assigned in initView through registerActivityLauncher, and reading it before that throws.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    /**
     * Gets onConnected with the transaction id or onConnectFailed with the error; when it is null,
     * events only close the loading dialog.
     */
    var aaDeployCallback: ConnectCallback2? = null

    companion object {
        /**
         * Read by handleActivityResult for the token paymaster address and the gasless and native
         * paymaster data.
         */
        var feeQuotesResult: FeeQuotesResult? = null
        var aaAddress: String? = null
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Turning off isHideable stops the sheet from being swiped away; it needs the view already
     * attached to its CoordinatorLayout parent.
     */
    private fun disableSheetHideable() {
        val parent = (requireView().parent) as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        (params.behavior as BottomSheetBehavior<*>?)?.isHideable = false

    }


    // Result codes: 502 closes the loading dialog, 503/501/500 deploy with the token, gasless or native fee mode
    private fun handleActivityResult(data: ActivityResult) {
        if (data.resultCode == Constants.ChoiceERC4337FeeQuotesNO) {
            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()
        } else if (data.resultCode == Constants.ChoiceERC4337TokenPaid) {
            val feeQuote = data.data?.getParcelableExtra<FeeQuote>("ChoiceERC4337FeeQuoteInfo")
            // The token branch needs both the FeeQuote extra and the token paymaster address; if
            // either is missing, a NullPointerException is thrown here.
            val feeChoice = feeQuote!!
            val tokenPaymasterAddress: String? = feeQuotesResult?.tokenPaymaster?.tokenPaymasterAddress
            deployWithFeeMode(FeeModeToken(feeChoice, tokenPaymasterAddress!!))
        } else if (data.resultCode == Constants.ChoiceERC4337Gasless) {
            // Gasless and native modes pass the matching paymaster from feeQuotesResult, and it
            // may be null.
            deployWithFeeMode(FeeModeGasless(feeQuotesResult?.verifyingPaymasterGasless))
        } else if (data.resultCode == Constants.ChoiceERC4337NativePaid) {
            deployWithFeeMode(FeeModeNative(feeQuotesResult?.verifyingPaymasterNative))
        }
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            it.getParcelable<WCPeerMeta>("DATA_KEY")
        }

        registerActivityLauncher()

    }

    override fun setListeners() {
        binding.ivClose.setOnClickListener { onDismissClick(it) }
        binding.btnConfirm.setOnSafeClickListener {
            // The dialog opened here is closed by result code 502, by a non-Particle adapter in
            // deployWithFeeMode, or by the success or failed event.
            LoadingDialog.show(requireContext())
            lifecycleScope.launch {
                FetchFeeQuotesContinuation(this@AaDeployFragment).fetch()
            }
        }
        binding.btnCancel.setOnSafeClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Posting defers the call until the view is laid out inside its parent.
        view?.post { disableSheetHideable() }
        // Together with the non-hideable sheet, only the close and cancel buttons dismiss it.
        isCancelable = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventAAMode(event: AADeployEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventSuccess(event: AADeploySuccessEvent) {
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        aaDeployCallback?.onConnected(event.transId)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventFailed(event: AADeployFailedEvent) {
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
        aaDeployCallback?.onConnectFailed(event.error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView limits deploy events to a fragment
        // with a live view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    fun registerActivityLauncher() {
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            handleActivityResult(it)
        }
    }

    fun deployWithFeeMode(feeRate: FeeMode) {

        // Requires ParticleWallet.wallet to be set; this line is outside the try, so a null wallet
        // is not turned into a failed event.
        val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
        ParticleConnect.setChain(ParticleNetwork.chainInfo)
        try {
            // For adapters other than ParticleConnectAdapter the loading dialog is closed before
            // sending, and the send still goes ahead.
            if (adapter !is ParticleConnectAdapter) {
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
            }
            if (adapter != null) adapter.signAndSendTransaction(
                ParticleNetwork.getEOAPublicAddress(),
                aaAddress!!,
                feeRate,
                object : TransactionCallback {
                    override fun onError(error: ConnectError) {
                        // The error is re-wrapped as a Custom error with the same code and
                        // message.
                        EventBus.getDefault().post(
                            AADeployFailedEvent(
                                ConnectError.Custom(error.code, error.message)

                            )
                        )
                        // Codes 10005 and 8005 also start a logout in the fragment's lifecycle
                        // scope.
                        if (error.code == 10005 || error.code == 8005) {
                            lifecycleScope.launch {
                                LogoutCoroutine.run()
                            }
                        }
                    }

                    override fun onTransaction(transId: String?) {
                        // A null transaction id posts no event.
                        transId?.let { EventBus.getDefault().post(AADeploySuccessEvent(it)) }
                    }

                })
        } catch (e: Exception) {
            // Any exception in the try, including a null aaAddress, is reported as a failed event
            // with code 500 and the message "Net Error".
            EventBus.getDefault()
                .post(AADeployFailedEvent(ConnectError.Custom(500, "Net Error")))
            e.printStackTrace()
        }
    }


}
