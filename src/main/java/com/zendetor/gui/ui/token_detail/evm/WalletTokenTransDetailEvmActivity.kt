/*
 * Shows one stored EVM transaction and lets the user speed it up or cancel it by signing a
 * replacement that reuses its nonce. The record arrives as a TransInfoEvm extra under "key", and
 * initView reads it into transInfo before filling the amount, fee, total, nonce and address views,
 * so every later method depends on initView running first. The Cancel and Speed up buttons call
 * fetchGasAndShowDialog, which builds EvmGasParams, stores them in the shared GasViewModel and
 * opens a BottomDialogFragment. Params emitted by gasParamsLiveData reach signGasTransaction,
 * which builds the transaction data and hands it to the connect adapter, and the dialog's
 * dismissal resets the buttons.
 */
package com.zendetor.gui.ui.token_detail.evm

import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.net.data.resp.EvmGasInfo
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.base.isTron
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.LegacyTransactionData
import com.zendetor.base.model.TxAction
import com.zendetor.base.utils.gweiToHexStr
import com.zendetor.base.utils.toHexStr
import com.zendetor.base.utils.toTronBase58
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import com.zendetor.gui.utils.QueryEvmType
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import com.zendetor.gui.viewmodel.EvmGasParams
import com.walletconnect.QueryUrlBuilder
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.TransInfoBindingBase
import com.walletconnect.hexToBigInteger
import com.walletconnect.formatUnits
import com.walletconnect.formatPercent
import com.walletconnect.GasEstimator
import com.walletconnect.BottomDialogFragment
import com.walletconnect.TransactionBindingAdapters
import com.walletconnect.GasViewModel
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.util.Locale

class WalletTokenTransDetailEvmActivity :
    BaseActivity<TransInfoBindingBase>(R.layout.pn_activity_wallet_token_trans_detail_evm) {

    companion object Launcher {
        /**
         * Builds the only intent shape initView can read: the transaction must sit under the "key"
         * extra, because initView casts that extra straight to TransInfoEvm.
         */
        fun createIntent(context: Context, transInfo: TransInfoEvm): Intent {
            return Intent(context, WalletTokenTransDetailEvmActivity::class.java)
                .putExtra("key", transInfo)
        }
    }

    /**
     * Activity-scoped view model, so the params set in fetchGasAndShowDialog and the LiveData
     * observed in setObserver come from the same instance, which survives configuration changes.
     */
    val viewModel by viewModels<GasViewModel>()
    /**
     * Assigned once in initView, then read by updateFeeDisplay, the click listeners and the sign
     * callbacks; reading it before initView throws UninitializedPropertyAccessException.
     */
    lateinit var transInfo: TransInfoEvm

    override fun initView() {
        // A missing or differently typed extra makes this cast throw, so the activity can only be
        // started with the intent from createIntent.
        transInfo = intent.getParcelableExtra<Parcelable>("key") as TransInfoEvm
        binding.run {
            setTransInfo(transInfo)
            TransactionBindingAdapters.setTransAmount(
                tvAmount,
                transInfo,
                ParticleNetwork.getChainInfo().nativeCurrency.decimals
            )
            // Needs transInfo assigned above, since it reads fees, value and the gas fields
            // straight from it.
            updateFeeDisplay()
            LogUtils.d(transInfo)
            // nonce 或 transInfo.nonce 可能为空字符串
            transInfo.nonce?.let { nonce ->
                if (TextUtils.isEmpty(nonce)) {
                    tvNonce.text = ""
                } else {
                    // The nonce is stored as hex and shown in decimal, so "0x1a" becomes "#26"; a
                    // null nonce leaves tvNonce untouched.
                    val nonceBigInt = nonce.hexToBigInteger().toString()
                    tvNonce.text = "#$nonceBigInt"
                }
            }
            // Both addresses are required, because a null from or to throws here. toTronBase58 is
            // applied to both on every chain.
            upperInfoText.text = transInfo.from!!.toTronBase58()
            lowerInfoText.text = transInfo.to!!.toTronBase58()
        }
    }

    override fun setObserver() {
        super.setObserver()
        // Each EvmGasParams value emitted while the activity is at least started is passed to
        // signGasTransaction.
        viewModel.gasParamsLiveData.observe(this) {
            this.signGasTransaction(it)
        }
    }

    /**
     * Builds a replacement for the stored transaction with the same nonce and the gas from the
     * params, then signs and sends it through the wallet's connect adapter. editMode 1 speeds up,
     * editMode 2 cancels, and any other value does nothing. Both branches throw if
     * params.evmGasInfo or transInfo.data is null.
     */
    private fun signGasTransaction(params: EvmGasParams) {
        if (params.editMode == 1) {
            // speedup
            val mode = params.mode
            val transInfo = transInfo
            val gasInfo = params.evmGasInfo!!

            // EIP-1559 chains get a type 0x2 transaction with both fee caps converted from gwei to
            // hex. Other chains get a legacy transaction in which maxFeePerGas becomes the gas
            // price. The gas limit, e.g. 21000, is sent as hex through toHexStr.
            val txData = if (ParticleNetwork.getChainInfo().isEIP1559Supported()) {
                EIP1559TransactionData(
                    chainId = ParticleNetwork.getChainId().toString().toHexStr(),
                    fromAddress = ParticleNetwork.getWalletAddress(),
                    toAddress = transInfo.to,
                    value = transInfo.value,
                    data = transInfo.data!!,
                    nonceStrIn = transInfo.nonce,
                    gasStrIn = gasInfo.gasLimit.toString().toHexStr(),
                    type = "0x2",
                    maxPriorityFeePerGas = gweiToHexStr(gasInfo.maxPriorityFeePerGas),
                    maxFeePerGas = gweiToHexStr(gasInfo.maxFeePerGas),
                    txAction = TxAction.speedup.toString(),
                    gasType = when (mode) {
                        // Only the three preset modes keep their own label. Any other mode,
                        // including the standard and customize values that fetchGasAndShowDialog
                        // sets, is sent as "custom".
                        GasFeeMode.low -> "low"
                        GasFeeMode.medium -> "medium"
                        GasFeeMode.high -> "high"
                        else -> "custom"
                    }
                )
            } else {
                LegacyTransactionData(
                    chainId = ParticleNetwork.getChainId().toString().toHexStr(),
                    fromAddress = ParticleNetwork.getWalletAddress(),
                    toAddress = transInfo.to,
                    value = transInfo.value,
                    data = transInfo.data!!,
                    nonceStrIn = transInfo.nonce,
                    gasPriceStrIn = gweiToHexStr(gasInfo.maxFeePerGas),
                    gasStrIn = gasInfo.gasLimit.toString().toHexStr(),
                    txAction = TxAction.speedup.toString(),
                    gasType = when (mode) {
                        GasFeeMode.low -> "low"
                        GasFeeMode.medium -> "medium"
                        GasFeeMode.high -> "high"
                        else -> "custom"
                    }
                )
            }

            // If no adapter is found for the current wallet, the safe call skips sending and shows
            // no message. A null ParticleWallet.wallet throws instead.
            val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
            adapter?.signAndSendTransaction(
                ParticleNetwork.getWalletAddress(),
                txData,
                object : TransactionCallback {
                    // A non-empty signature counts as sent, so a success toast is shown and finish
                    // closes the screen. A null or empty signature keeps the screen open and shows
                    // a failure toast.
                    override fun onTransaction(signature: String?) {
                        if (!TextUtils.isEmpty(signature)) {
                            ToastyUtil.showSuccess("Speed up success")
                            finish()
                        } else {
                            ToastyUtil.showError(getString(R.string.pn_failed))
                        }
                    }

                    override fun onError(error: ConnectError) {
                        ToastyUtil.showError(error.message + " " + error.code)
                        // Besides the toast, these two error codes also log the wallet out. The
                        // logout runs in lifecycleScope, so the suspend call is tied to this
                        // activity's lifetime.
                        if (error.code == 10005 || error.code == 8005) {
                            lifecycleScope.launch {
                                WalletUtils.logout(ParticleWallet.wallet!!)
                            }
                        }
                    }
                }
            )

        } else if (params.editMode == 2) {
            // cancel
            val mode = params.mode
            val transInfo = transInfo
            val gasInfo = params.evmGasInfo!!
            // Cancel reads both fee values once and reuses the hex strings for either transaction
            // type.
            val maxPriorityFeePerGas = gasInfo.maxPriorityFeePerGas
            val maxFeePerGas = gasInfo.maxFeePerGas
            val maxPriorityFeePerGasHexStr = gweiToHexStr(maxPriorityFeePerGas)
            val maxFeePerGasHexStr = gweiToHexStr(maxFeePerGas)

            val txData = if (ParticleNetwork.getChainInfo().isEIP1559Supported()) {
                // The cancel transaction sends value 0x0 from the wallet to itself with the old
                // nonce, so it competes with the stored transaction for the same nonce. The stored
                // transaction's data is still attached.
                EIP1559TransactionData(
                    chainId = ParticleNetwork.getChainId().toString().toHexStr(),
                    fromAddress = ParticleNetwork.getWalletAddress(),
                    toAddress = ParticleNetwork.getWalletAddress(),
                    value = "0x0",
                    data = transInfo.data!!,
                    nonceStrIn = transInfo.nonce,
                    gasStrIn = gasInfo.gasLimit.toString().toHexStr(),
                    type = "0x2",
                    maxPriorityFeePerGas = maxPriorityFeePerGasHexStr,
                    maxFeePerGas = maxFeePerGasHexStr,
                    txAction = TxAction.cancel.toString(),
                    gasType = when (mode) {
                        GasFeeMode.low -> "low"
                        GasFeeMode.medium -> "medium"
                        GasFeeMode.high -> "high"
                        else -> "custom"
                    }
                )
            } else {
                // As in the speed-up branch, the legacy form uses maxFeePerGas as the gas price.
                LegacyTransactionData(
                    chainId = ParticleNetwork.getChainId().toString().toHexStr(),
                    fromAddress = ParticleNetwork.getWalletAddress(),
                    toAddress = ParticleNetwork.getWalletAddress(),
                    value = "0x0",
                    data = transInfo.data!!,
                    nonceStrIn = transInfo.nonce,
                    gasPriceStrIn = maxFeePerGasHexStr,
                    gasStrIn = gasInfo.gasLimit.toString().toHexStr(),
                    txAction = TxAction.cancel.toString(),
                    gasType = when (mode) {
                        GasFeeMode.low -> "low"
                        GasFeeMode.medium -> "medium"
                        GasFeeMode.high -> "high"
                        else -> "custom"
                    }
                )
            }

            val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
            adapter?.signAndSendTransaction(
                ParticleNetwork.getWalletAddress(),
                txData,
                object : TransactionCallback {
                    override fun onTransaction(signature: String?) {
                        if (!TextUtils.isEmpty(signature)) {
                            ToastyUtil.showSuccess("Cancel success")
                            finish()
                        } else {
                            ToastyUtil.showError(getString(R.string.pn_failed))
                        }
                    }

                    override fun onError(error: ConnectError) {
                        ToastyUtil.showError(error.message + " " + error.code)
                        if (error.code == 10005 || error.code == 8005) {
                            lifecycleScope.launch {
                                WalletUtils.logout(ParticleWallet.wallet!!)
                            }
                        }
                    }
                }
            )
        }
    }

    override fun setListeners() {
        binding.run {
            // The toolbar's back arrow closes the screen without setting any result.
            toolbar.setNavigationOnClickListener {
                onNavigationClick(it)
            }

            // Opens the transaction in a block explorer. The hash is lowercased with Locale.ROOT
            // so the URL does not change with the device language.
            detailLayout.setOnSafeClickListener {
                BrowserUtils.loadURI(
                    this@WalletTokenTransDetailEvmActivity,
                    Uri.parse(
                        QueryUrlBuilder.evmQueryUrl(
                            QueryEvmType.Tx,
                            transInfo.hash.lowercase(
                                Locale.ROOT
                            )
                        )
                    )
                )
            }

            // Cancel passes false, which gives editMode 2 and standard mode; Speed up passes true,
            // which gives editMode 1 and customize mode. Both run in lifecycleScope because
            // fetchGasAndShowDialog is a suspend function.
            btCancel.setOnSafeClickListener {
                lifecycleScope.launch {
                    fetchGasAndShowDialog(false)
                }
            }
            btSpeedUp.setOnSafeClickListener {
                lifecycleScope.launch {
                    fetchGasAndShowDialog(true)
                }
            }
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Undoes the loading state set by fetchGasAndShowDialog for both buttons at once, whichever
     * one started it: spinners are hidden, both buttons become clickable and text scale returns to
     * 1.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        binding.run {
            skLoadingCancel.visibility = View.GONE
            skLoadingSpeedUp.visibility = View.GONE
            btSpeedUp.isClickable = true
            btCancel.isClickable = true

            btSpeedUp.textScaleX = 1f
            btCancel.textScaleX = 1f
        }
    }

    /**
     * Chooses the fee source in order. The stored fees field is used if it is non-empty; otherwise
     * the fee is gasLimit × maxFeePerGas on EIP-1559 chains or gasLimit × gasPrice elsewhere. On
     * Tron the total shows only the value and never adds the fee.
     */
    private fun updateFeeDisplay() {
        val symbol = " " + ParticleNetwork.getChainInfo().nativeCurrency.symbol
        if (!TextUtils.isEmpty(this.transInfo.fees)) {
            // On Tron the value is formatted with the chain's native decimals and 9 as the second
            // argument, and the fee is shown separately.
            if (ParticleNetwork.getChainInfo().isTron()) {
                val txAmount =
                    this.transInfo.value?.let { it.formatUnits(ParticleNetwork.getChainInfo().nativeCurrency.decimals, 9) } + symbol
                val fee = transInfo.fees.toString().formatUnits() + symbol
                binding.tvNetworkFee.text = fee
                binding.tvTotal.text = txAmount
            } else {
                val fee = transInfo.fees.toString().formatUnits() + symbol
                binding.tvNetworkFee.text = fee
                // Total is fee plus value. For example, fees 0x5208 (21000) and value 0x3e8 (1000)
                // sum to 22000, which passes through a decimal string and toHexStr before
                // formatUnits.
                val amount = this.transInfo.fees!!.hexToBigInteger().add(this.transInfo.value!!.hexToBigInteger()).toString().toHexStr()
                val totalAmount = amount.formatUnits() + symbol
                binding.tvTotal.text = totalAmount
            }
        } else {
            // Without a stored fee, Tron sets only tvTotal and leaves tvNetworkFee with whatever
            // the layout already holds.
            if (ParticleNetwork.getChainInfo().isTron()) {
                val symbol = ParticleNetwork.getChainInfo().nativeCurrency.symbol
                val txAmount =
                    this.transInfo.value?.let { it.formatUnits(ParticleNetwork.getChainInfo().nativeCurrency.decimals, 9) } + " " + symbol
                binding.tvTotal.text = txAmount
            } else {
                // A null field throws inside this try: value on either path, or gasLimit and
                // maxFeePerGas on EIP-1559. The stack trace is printed, and any view not yet set
                // keeps its earlier text.
                try {
                    // support eip-1559?
                    if (ParticleNetwork.getChainInfo().isEIP1559Supported()) {
                        val gasLimit = this.transInfo.gasLimit!!.hexToBigInteger()
                        val maxFee = this.transInfo.maxFeePerGas!!.hexToBigInteger()
                        // The EIP-1559 fee here is gasLimit × maxFeePerGas. For example,
                        // 21000 × 2 = 42000 in the stored units.
                        val fees = gasLimit.multiply(maxFee)
                        val feesAmount = fees.toString().toHexStr().formatUnits() + symbol
                        binding.tvNetworkFee.text = feesAmount
                        val amount = fees.add(this.transInfo.value!!.hexToBigInteger()).toString().toHexStr()
                        val totalAmount = amount.formatUnits() + symbol
                        binding.tvTotal.text = totalAmount
                    } else {
                        // a missing or invalid gas value counts as zero fee
                        val fees = try {
                            val gasLimit = this.transInfo.gasLimit!!.hexToBigInteger()
                            val gasPrice = this.transInfo.gasPrice!!.hexToBigInteger()
                            gasLimit.multiply(gasPrice)
                        } catch (e: Exception) {
                            BigInteger.valueOf(0)
                        }
                        // With the zero fee from the inner catch, the total shown equals the value
                        // alone.
                        val feesAmount = fees.toString().toHexStr().formatUnits() + symbol
                        binding.tvNetworkFee.text = feesAmount
                        val amount = fees.add(this.transInfo.value!!.hexToBigInteger()).toString().toHexStr()
                        val totalAmount = amount.formatUnits() + symbol
                        binding.tvTotal.text = totalAmount
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Prepares gas settings for a speed-up (customize true) or a cancel (false), stores them in
     * viewModel.gasParams and opens the gas dialog. While it runs, the pressed button shows its
     * spinner and hides its text, and the other button stops taking clicks. Both dialog dismissal
     * and any exception here restore that state.
     */
    suspend fun fetchGasAndShowDialog(customize: Boolean) {
        try {
            if (customize) {
                binding.skLoadingSpeedUp.visibility = View.VISIBLE
                binding.btCancel.isClickable = false
                binding.btSpeedUp.textScaleX = 0f
            } else {
                binding.skLoadingCancel.visibility = View.VISIBLE
                binding.btSpeedUp.isClickable = false
                binding.btCancel.textScaleX = 0f
            }
            // gasLimit is Int? here: a null stored limit stays null in EvmGasInfo, and only an
            // exact 0 is replaced by 21000. For example, "0x5208" gives 21000. toInt keeps only
            // the low 32 bits of larger values.
            val gasLimit = transInfo.gasLimit?.let { it.hexToBigInteger().toInt() }
            val rate = viewModel.getNativeRate()
            // A null result from the estimator throws here and falls to the catch, which resets
            // the buttons without opening the dialog.
            val suggestedGasFees: EvmGasResult = GasEstimator.getSuggestedGasFees()!!
            val evmGasInfo = if (ParticleNetwork.getChainInfo().isEIP1559Supported()) {
                // A stored max fee is passed through formatPercent. When the field is null, the low tier of
                // the suggested fees is used instead.
                val maxFeePerGas = transInfo.maxFeePerGas?.let {
                    it.formatPercent(9, 9, 1.3)
                } ?: suggestedGasFees.low.maxFeePerGas
                val maxPriorityFeePerGas = transInfo.maxPriorityFeePerGas?.let {
                    it.formatPercent(9, 9, 1.3)
                } ?: suggestedGasFees.low.maxPriorityFeePerGas
                EvmGasInfo(maxFeePerGas, maxPriorityFeePerGas, 0, 0, if (gasLimit == 0) 21000 else gasLimit, "0")
            } else {
                // Legacy chains have no priority fee, so both EvmGasInfo fee fields come from the
                // stored gasPrice. A null gasPrice throws into the catch.
                val maxFeePerGas = this.transInfo.gasPrice!!.formatPercent(9, 9, 1.3)
                val maxPriorityFeePerGas = this.transInfo.gasPrice!!.formatPercent(9, 9, 1.3)
                EvmGasInfo(maxFeePerGas, maxPriorityFeePerGas, 0, 0, if (gasLimit == 0) 21000 else gasLimit, "0")
            }
            // Unlike evmGasInfo, the params treat both null and 0 as missing, so a record with no
            // gasLimit gets 21000.
            val txGasLimit = transInfo.gasLimit?.let { it.hexToBigInteger().toInt() }
            val params =
                EvmGasParams(
                    gasResult = suggestedGasFees,
                    gasLimit = if (txGasLimit == 0 || txGasLimit == null) 21000 else txGasLimit,
                    rate = rate,
                    mode = if (customize) GasFeeMode.customize else GasFeeMode.standard,
                    evmGasInfo = evmGasInfo,
                    editMode = if (customize) 1 else 2
                )
            // The params are set before the dialog is shown. signGasTransaction gets its
            // EvmGasParams back from viewModel.gasParams.
            this.viewModel.gasParams = params
            // After a successful show, this dismiss listener is the only path that re-enables the
            // buttons.
            val bottomDialog = BottomDialogFragment().apply {
                dismissListener = DialogInterface.OnDismissListener { onDialogDismiss(it) }
            }
            bottomDialog.show(supportFragmentManager, "")
        } catch (e: Exception) {
            // This repeats the reset in onDialogDismiss, because no dialog was shown to trigger
            // it.
            e.printStackTrace()
            binding.run {
                skLoadingCancel.visibility = View.GONE
                skLoadingSpeedUp.visibility = View.GONE
                btSpeedUp.isClickable = true
                btCancel.isClickable = true
                btSpeedUp.textScaleX = 1f
                btCancel.textScaleX = 1f
            }
        }
    }
}
