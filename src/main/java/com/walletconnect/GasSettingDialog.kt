/*
 * A bottom-sheet dialog for choosing the gas limit, priority tip and max fee of an EVM transaction
 * and sending the result back to the send view model. onCreate takes the starting params from
 * evmSendViewModel, fills the fields in loadGasValues, and only then binds listeners and LiveData
 * observers. A mode change from gasSettingVm recomputes the fee estimate and rewrites the three
 * input fields. Wallet updates rebuild the params for preset modes. Confirm packs the fields into
 * a new EvmGasParams and posts it to gasParamsLiveData. evmGasParams, gasFeeMode and the three
 * error flags are state shared across these methods.
 */
package com.walletconnect

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.zendetor.api.infrastructure.net.data.resp.EvmGasInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.viewmodel.EvmGasParams
import java.math.BigDecimal
import kotlin.math.ceil

/**
 * Is a Dialog, so the layout is built in onCreate and every field below that reads binding or
 * evmGasParams must wait until then.
 */
class GasSettingDialog(
    val ctx: Activity,
    val evmSendViewModel: GasViewModel,
    val gasSettingVm: GasFeeViewModel,
    val lifecycleOwner: LifecycleOwner,
    themeResId: Int
) : Dialog(ctx, themeResId) {

    /**
     * lateinit: any access before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GasFeeSheetBindingBase
    lateinit var evmGasParams: EvmGasParams
    /**
     * Stays none until a mode arrives through onGasFeeModeChanged or selectCustomMode;
     * onGasInfoChanged ignores none.
     */
    var gasFeeMode: GasFeeMode = GasFeeMode.none

    var gasLimitValue: Double = 0.0

    var lowPriorityFee: Double = 0.0
    var mediumPriorityFee: Double = 0.0
    /**
     * Twice the medium tip, for example 1.5 gwei gives 3.0; the same pattern holds for
     * mediumMaxFeeDouble.
     */
    var mediumPriorityFeeDouble: Double = 0.0

    var lowMaxFee: Double = 0.0
    var mediumMaxFee: Double = 0.0
    var mediumMaxFeeDouble: Double = 0.0

    var animator: ValueAnimator? = null
    var eip1559Supported: Boolean = true

    /**
     * updateConfirmButton disables confirm while any of these three flags is true.
     */
    var limitError: Boolean = false
    var tipError: Boolean = false
    var maxTipError: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.pn_activity_set_gas, null, false)
        setContentView(binding.root)
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.show_dialog_animStyle)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // gasParams must already be set before the dialog is shown; a null value throws here.
        evmGasParams = evmSendViewModel.gasParams!!
        eip1559Supported = ParticleNetwork.getChainInfo().isEIP1559Supported()
        // Values are loaded before the observers are attached, because LiveData hands its current
        // value to a new observer and the handlers expect filled fields.
        loadGasValues()
        bindListeners()
        observeViewModel()
    }

    fun bindListeners() {
        binding.etLimit.addTextChangedListener(GasLimitTextWatcher(binding.etLimit, this))
        binding.etTipGwei.addTextChangedListener(TipGweiTextWatcher( this))
        binding.etMaxTipGwei.addTextChangedListener(TipTextWatcher(this))
        bindStepClicks()
        bindModeClicks()
        binding.tvOpt.setOnSafeClickListener(ArrowToggleClick(this))
        binding.close.setOnSafeClickListener {
            dismiss()
        }
        // Confirmation button
        binding.btnConfirm.setOnClickListener { view ->
            val gasLimit = ceil(binding.etLimit.textOrDefault("0").toDouble()).toInt()
            // gasLimit above rounds the typed limit up, so 21000.2 becomes 21001.
            val maxTip = binding.etTipGwei.textOrDefault()
            val tipMax = binding.etMaxTipGwei.textOrDefault()
            // Chains without EIP-1559 skip the check. Otherwise the max-fee field must be strictly
            // above the tip field: 3 and 2 passes, while 2 and 2 shows the error toast.
            if (!ParticleNetwork.getChainInfo().isEIP1559Supported() || tipMax.toDouble() > maxTip.toDouble()) {
                // The wait times always come from the high tier, whatever mode is selected.
                val gasInfo = EvmGasInfo(
                    tipMax,
                    maxTip,
                    evmGasParams.gasResult.high.minWaitTime,
                    evmGasParams.gasResult.high.maxWaitTime,
                    gasLimit,
                    evmGasParams.gasResult.baseFee
                )
                val params = EvmGasParams(
                    evmGasParams.gasResult,
                    gasLimit,
                    evmGasParams.rate,
                    gasFeeMode,
                    gasInfo,
                    evmGasParams.editMode
                )
                // This posts the new params to the observers, onEvmGasParamsChanged among them,
                // before the dialog closes.
                evmSendViewModel.gasParamsLiveData.value = (params)
                dismiss()
            } else {
                ToastyUtil.showError(R.string.pn_tip_max_error)
            }
        }
    }

    fun bindStepClicks() {
        // Rounds up first, then subtracts one, so 21000.4 becomes 21001 and then 21000; there is
        // no lower bound here.
        binding.btnLimitDecrement.setOnClickListener { _ ->
            val value = (ceil(
                binding.etLimit.textOrDefault("0").toDouble()
            ) - 1).toInt()
            binding.etLimit.setText(value.toString())
        }
        binding.btnLimitReset.setOnClickListener { view ->
            if (binding.etLimit.textOrDefault("0").toDouble() < gasLimitValue) {
                binding.etLimit.setText(gasLimitValue.toInt().toString())
            } else {
                binding.etLimit.increment()
            }
        }
        binding.btnTipStep.setOnClickListener { view ->
            binding.etTipGwei.decrement()
        }
        binding.btnTipClear.setOnClickListener { view ->
            binding.etTipGwei.increment()
        }
        binding.btnMaxTipStep.setOnClickListener { view ->
            binding.etMaxTipGwei.decrement()
        }
        binding.btnMaxTipClear.setOnClickListener { view ->
            binding.etMaxTipGwei.increment()
        }
    }

    fun bindModeClicks() {
        binding.btnTipFocus.setOnClickListener { view ->
            if (binding.etTipGwei.isFocused) {
                return@setOnClickListener
            }
            KeyboardUtils.showSoftInput(view)
            binding.etTipGwei.requestFocus()
            val text = binding.etTipGwei.textOrDefault("0")
            if (text != "0") {
                // The cursor moves to the end of the text unless the field reads "0".
                binding.etTipGwei.setSelection(binding.etTipGwei.text.length)
            }
        }
        binding.btnMaxTipFocus.setOnClickListener { view ->
            KeyboardUtils.showSoftInput(view)
            binding.etMaxTipGwei.requestFocus()
            if (binding.etMaxTipGwei.textOrDefault("0") != "0") {
                val text = binding.etMaxTipGwei.textOrDefault().length
                binding.etMaxTipGwei.setSelection(text)
            }
        }
    }

    fun loadGasValues() {
        gasLimitValue = evmGasParams.gasLimit.toDouble()
        lowPriorityFee = evmGasParams.gasResult.low.maxPriorityFeePerGas.toDouble()
        mediumPriorityFee = evmGasParams.gasResult.medium.maxPriorityFeePerGas.toDouble()
        // The doubled fields are derived from the medium tier here and rederived from the existing
        // transaction below.
        mediumPriorityFeeDouble = evmGasParams.gasResult.medium.maxPriorityFeePerGas.toDouble() * 2
        lowMaxFee = evmGasParams.gasResult.low.maxFeePerGas.toDouble()
        mediumMaxFee = evmGasParams.gasResult.medium.maxFeePerGas.toDouble()
        mediumMaxFeeDouble = evmGasParams.gasResult.medium.maxFeePerGas.toDouble() * 2
        refreshLabels()
        // Edit modes other than 0 and 3 start from the existing transaction's gas values
        if (evmGasParams.editMode != 0 && evmGasParams.editMode != 3) {
            binding.groupAdvanced.visibility = View.VISIBLE
            binding.tvOpt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pn_ic_arrow_up, 0)
            // In these edit modes, evmGasInfo and its gasLimit must be non-null, or the !! throws.
            evmGasParams.evmGasInfo!!.run {
                gasLimitValue = gasLimit!!.toDouble()
                lowPriorityFee = maxPriorityFeePerGas.toDouble()
                mediumPriorityFee = maxPriorityFeePerGas.toDouble()
                mediumPriorityFeeDouble = maxPriorityFeePerGas.toDouble() * 2
                lowMaxFee = maxFeePerGas.toDouble()
                mediumMaxFee = maxFeePerGas.toDouble()
                mediumMaxFeeDouble = maxFeePerGas.toDouble() * 2
            }
        }
        binding.setViewModel(gasSettingVm)
        gasSettingVm.setGasFeeMode(evmGasParams.mode)
    }

    fun refreshLabels() {
        // Edit mode 1 titles the sheet as speed-up and 2 as cancel; every other mode uses the
        // edit-priority title.
        when (evmGasParams.editMode) {
            1 -> binding.tvTitle.text = ctx.getString(R.string.pn_speed_up_trans)
            2 -> binding.tvTitle.text = ctx.getString(R.string.pn_cancel_trans)
            else -> binding.tvTitle.text = ctx.getString(R.string.pn_edit_priority)
        }
        binding.tvEstimateLow.text = context.getString(R.string.pn_estimate) + "：" + mediumPriorityFee + " " + context.getString(R.string.pn_gwei)
        binding.tvEstimateMid.text = context.getString(R.string.pn_estimate) + "：" + mediumMaxFee + " " + context.getString(R.string.pn_gwei)
        // The three hints are shown only on EIP-1559 chains.
        if (!eip1559Supported) {
            binding.tvTipHint.visibility = View.GONE
            binding.tvMaxTipHint.visibility = View.GONE
            binding.tvLimitHint.visibility = View.GONE
        } else {
            binding.tvTipHint.visibility = View.VISIBLE
            binding.tvMaxTipHint.visibility = View.VISIBLE
            binding.tvLimitHint.visibility = View.VISIBLE
        }
    }

    fun observeViewModel() {
        // Observers are tied to lifecycleOwner, not to the dialog, so they outlive dismiss until
        // that owner is destroyed.
        gasSettingVm.gasFeeModeLiveData.observe(lifecycleOwner, this::onGasFeeModeChanged)
        evmSendViewModel.gasParamsLiveData.observe(lifecycleOwner, this::onEvmGasParamsChanged)
        evmSendViewModel.walletLiveData.observe(lifecycleOwner, this::onGasInfoChanged)
    }

    private fun onGasFeeModeChanged(mode: GasFeeMode) {
        // Once the fields have been filled, switching to the custom mode keeps the entered values.
        if (gasSettingVm.gasFeeEdited && mode == GasFeeMode.customize) {
            return
        }
        // The mode is recorded before any field is written, so later reads of gasFeeMode see the
        // new choice.
        gasFeeMode = mode
        val limit = evmGasParams.gasLimit
        val rate = evmGasParams.rate
        var baseFee = evmGasParams.gasResult.baseFee
        var tip: Double
        var fee: Double
        val info = getGasInfoForMode(mode)
        // Custom mode estimates from the stored evmGasInfo, including its own baseFee. Preset
        // modes use their tier together with the result's baseFee.
        if (mode == GasFeeMode.customize) {
            tip = evmGasParams.evmGasInfo!!.maxPriorityFeePerGas.toDouble()
            fee = evmGasParams.evmGasInfo!!.maxFeePerGas.toDouble()
            baseFee = evmGasParams.evmGasInfo!!.baseFee
        } else {
            tip = info.maxPriorityFeePerGas.toDouble()
            fee = info.maxFeePerGas.toDouble()
        }
        val spec = FeeEstimator.estimate(limit, rate, baseFee.toDouble(), tip, fee)
        if (eip1559Supported) {
            // EIP-1559 chains show the formatted fee plus a max-fee label with its USD value in
            // parentheses. Legacy chains show the max fee and the bare USD value.
            binding.tvFee.text = FeeEstimator.run { spec.formatFee() }
            binding.tvFeeLabel.text = FeeEstimator.run { spec.formatMaxFeeLabel() } + "(" + spec.maxFeeUSD + ")"
        } else {
            binding.tvFee.text = FeeEstimator.run { spec.formatMaxFee() }
            binding.tvFeeLabel.text = spec.maxFeeUSD.toString()
        }
        val modeResult = getGasInfoForMode(mode)
        // Wait time is in milliseconds. 45000 gives 45 s, shown green as "<45s". 150000 gives 150
        // s, shown orange as ">2 min" by integer division. A zero leaves the previous text.
        if (modeResult.maxWaitTime != 0) {
            val seconds = (modeResult.maxWaitTime / 1000)
            if (seconds < 60) {
                binding.tvWaitTime.setTextColor(Color.parseColor("#53A351"))
                binding.tvWaitTime.text = "<${seconds}s"
            } else {
                binding.tvWaitTime.setTextColor(Color.parseColor("#F55F0D"))
                binding.tvWaitTime.text = ">${seconds / 60} min"
            }
        }
        // The fields are filled from the mode's own info, so custom mode shows evmGasInfo values
        // rather than the estimate inputs.
        tip = modeResult.maxPriorityFeePerGas.toDouble()
        fee = modeResult.maxFeePerGas.toDouble()

        // setText fires the text watchers bound in bindListeners for each of these fields.
        binding.etLimit.setText(limit.toString())
        binding.etTipGwei.setText(tip.toString())
        binding.etMaxTipGwei.setText(fee.toString())
        // From now on, a later switch to customize returns at the top and keeps the user's values.
        gasSettingVm.gasFeeEdited = true
    }

    /**
     * customize, none or null all fall back to evmGasInfo, which throws if it is absent.
     */
    fun getGasInfoForMode(mode: GasFeeMode?): EvmGasInfo {
        return when (mode) {
            GasFeeMode.slow -> evmGasParams.gasResult.low
            GasFeeMode.standard -> evmGasParams.gasResult.medium
            GasFeeMode.fastest -> evmGasParams.gasResult.high
            else -> evmGasParams.evmGasInfo!!
        }
    }

    private fun onEvmGasParamsChanged(params: EvmGasParams) {
        // Only swaps the params; the fields are not reloaded, so they keep showing the older
        // values.
        evmGasParams = params
    }

    private fun onGasInfoChanged(data: SendInitData) {
        val mode = this.gasFeeMode
        // Only edit modes 0 and 3 with a preset tier follow live gas data. Custom values and the
        // speed-up and cancel modes keep their inputs.
        if ((evmGasParams.editMode == 0 || evmGasParams.editMode == 3) && mode != GasFeeMode.customize && mode != GasFeeMode.none) {
            evmGasParams = EvmGasParams(
                data.evmGasResult,
                data.gasLimit,
                data.rate,
                mode,
                evmGasParams.evmGasInfo,
                evmGasParams.editMode
            )
            // The titles fade in while loadGasValues refills everything from the new params.
            startAnimation()
            loadGasValues()
        }
    }

    fun startAnimation() {
        // Animates alpha from 0.05 to 1 over 2.5 seconds on three labels.
        animator = ValueAnimator.ofFloat(0.05f, 1.0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.tvTipTitle.alpha = value
                binding.tvMaxTipHint.alpha = value
                binding.tvLimitTitle.alpha = value
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2500
            start()
        }
    }

    fun updateMaxFeeText() {
        val fee = binding.etMaxTipGwei.numberOrZero()
        val gasLimit = binding.etLimit.numberOrZero()
        // Multiplies max fee by gas limit, for example 2 × 21000 = 42000. toBigInteger drops any
        // fraction, so 4.5 becomes 4. The result is formatted with 9 as the decimals argument and
        // the chain's native symbol.
        binding.tvMaxFeeFiat.text =
            FormatUtils.formatAmount(BigDecimal.valueOf(fee * gasLimit).toBigInteger(), 9, "", " " + ParticleNetwork.getChainInfo().nativeCurrency.symbol, 10)

    }
    fun updateTipFeeText() {
        val fee = binding.etTipGwei.numberOrZero()
        val gasLimit = binding.etLimit.numberOrZero()
        binding.tvTipFeeFiat.text =
            FormatUtils.formatAmount(BigDecimal.valueOf(fee * gasLimit).toBigInteger(), 9, "", " " + ParticleNetwork.getChainInfo().nativeCurrency.symbol, 10)
    }

    fun selectCustomMode() {
        // Does nothing until onGasFeeModeChanged has filled the fields once and set gasFeeEdited.
        if (gasSettingVm.gasFeeEdited) {
            gasFeeMode = GasFeeMode.customize
            gasSettingVm.gasFeeMode.set(gasFeeMode)
        }
    }

    fun updateConfirmButton() {
        // Confirm stays enabled only while all three error flags are false.
        binding.btnConfirm.isEnabled = !limitError && !tipError && !maxTipError
    }

}
