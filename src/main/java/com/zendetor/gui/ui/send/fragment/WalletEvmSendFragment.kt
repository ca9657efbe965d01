/*
 * Runs the send screen for a native coin or token transfer on an EVM or Tron chain: it collects a
 * recipient and an amount, checks both, estimates the network fee and starts the transfer.
 * initView picks the token from the shared TokenInfoViewModel's send parameters and asks it to
 * load token info. The tokenInfo observer fills the labels and calls refreshEstimate, which starts
 * a gas job on the activity-scoped GasViewModel. That job's walletLiveData result feeds
 * updateGasFeeDisplay, which computes feeInfo for the fee rows and the balance checks. The send
 * button either runs SendTransactionLambda or, on the ERC-4337 path, waits for a fee-choice result
 * that reaches sendAATrans.
 */
package com.zendetor.gui.ui.send.fragment

import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.FeeQuote
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.ibiconomy.FeeMode
import com.zendetor.base.ibiconomy.FeeModeGasless
import com.zendetor.base.ibiconomy.FeeModeNative
import com.zendetor.base.ibiconomy.FeeModeToken
import com.zendetor.base.isTron
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.qr.ScanQrActivity
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import com.zendetor.gui.ui.setting.address_book.AddressBookActivity
import com.zendetor.gui.ui.token_choice.WalletChoiceTokensActivity
import com.zendetor.gui.utils.Constants
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import com.zendetor.gui.viewmodel.EvmGasParams
import com.walletconnect.AddressUtils
import com.walletconnect.FormatUtils
import com.walletconnect.BaseBindingFragment
import com.walletconnect.ChainHelper
import com.walletconnect.DateFormatUtils
import com.walletconnect.FeeEstimator
import com.walletconnect.FragmentEvmSendBinding
import com.walletconnect.GasViewModel
import com.walletconnect.NetworkFee
import com.walletconnect.NewAddressDialog
import com.walletconnect.RecentAddress
import com.walletconnect.BottomDialogFragment
import com.walletconnect.TokenInfoViewModel
import com.walletconnect.EditTextKt
import com.walletconnect.moveCursorToEnd
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.textOrDefault
import com.walletconnect.toSmallestUnit
import com.walletconnect.GasFeePollingTask
import com.walletconnect.GasFeeFetcher
import com.walletconnect.RecentAddressStore
import com.walletconnect.SendTransactionLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import kotlin.math.pow
import kotlin.properties.Delegates

class WalletEvmSendFragment :
    BaseBindingFragment<FragmentEvmSendBinding>(R.layout.pn_fragment_wallet_evm_send) {

    // 发送代币与 gas 视图模型。
    private val sendViewModel by activityViewModels<TokenInfoViewModel>()
    private val gasViewModel by activityViewModels<GasViewModel>()
    /**
     * One launcher serves the QR scan, token choice and address book screens, and it also receives
     * the ERC-4337 fee choices. It is assigned in setObserver, so that must run before any click
     * handler launches it.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>

    /**
     * Holds either a token contract address or Constants.NATIVE. isNativeToken and refreshEstimate
     * decide native versus token handling by comparing against it.
     */
    lateinit var token: String
    /**
     * Preset amount in the token's smallest unit, taken from the send parameters. The tokenInfo
     * observer divides it by 10^decimals to prefill the amount field, and choosing another token
     * resets it to zero.
     */
    private var toAmount = BigInteger.valueOf(0)
    private var tokenInfo: TokenInfoJoinSplTokenRates? = null
    /**
     * Fiat rate of the native coin, taken from each gas result. It converts the max total into the
     * fiat fee line.
     */
    private var nativePrice: Double = 0.0
    /**
     * Fiat rate of the selected token. It is zero when the token has no rate, which makes the fiat
     * preview read zero.
     */
    private var tokenRate: Double = 0.0
    /**
     * Stays 0 until the first gas result arrives. On non-Tron chains the send button refuses to
     * proceed while it is still 0.
     */
    var gasLimit = 0
    private var gasResult: EvmGasResult? = null
    /**
     * The value none means the user has not picked a tier, so fees come from the medium tier of
     * gasResult. Any other value means gasParams was set along with it by the gasParamsLiveData
     * observer.
     */
    var gasFeeMode = GasFeeMode.none
    var gasParams: EvmGasParams? = null
    var maxPriorityFee = 0.0
    var maxFee = 0.0
    /**
     * Fee estimate from FeeEstimator. It is null until gas data arrives, and in that case the send
     * checks treat the fee as 0 and the Max button does not subtract any fee.
     */
    private var feeInfo: NetworkFee? = null
    private var fadeAnimator: ValueAnimator? = null
    /**
     * Balance row of the native coin, which is filled asynchronously by the init block. The send
     * check reads it to confirm the fee can be paid when a non-native token is being sent.
     */
    private lateinit var nativeInfo: TokenInfoJoinSplTokenRates
    var recentAddress: RecentAddress? = null

    /**
     * launchWhenCreated delays the database query until the fragment's lifecycle reaches CREATED.
     * The row is looked up by wallet address, chain name, chain id and the NATIVE marker.
     */
    init {
        // 预先加载原生代币信息，用于校验手续费余额
        lifecycleScope.launchWhenCreated {
            nativeInfo = DBService.tokenInfoDao.getTokenInfoJoinByAddress(
                ParticleNetwork.getWalletAddress(),
                ParticleNetwork.chainName,
                ParticleNetwork.chainId,
                Constants.NATIVE
            )
        }
    }

    /**
     * Delegates.notNull throws if this is read before initView assigns it, so every reader depends
     * on initView having run first.
     */
    private var isChainEnableAndSupportedERC4337: Boolean by Delegates.notNull()
    /**
     * Keeps the address-book lookup for the latest valid address. It is cancelled on each new
     * valid input so an older lookup cannot overwrite the add hint.
     */
    private var searchJob: Job? = null

    // AA 事务签名所需的相关数据。
    var transactionPayload: String? = null
    /**
     * Both fields are read only by the ERC-4337 result branches and by sendAATrans. feeQuotes
     * supplies the native, gasless and token paymaster quotes.
     */
    var feeQuotes: FeeQuotesResult? = null

    override fun initView() {
        // The flag is read once here and then chooses between two paths: the regular gas-estimate
        // path and the ERC-4337 path, which skips gas estimation.
        isChainEnableAndSupportedERC4337 = ParticleNetwork.isBiconomyModeEnable()
        sendViewModel.sendParams?.apply {
            if (!TextUtils.isEmpty(toAddress)) {
                // The address is set only when toAddress is non-empty. This setText also fires the
                // address watcher, which can start an estimate and an address-book lookup.
                binding.etAddress.setText(sendViewModel.sendParams!!.toAddress)
            }
            // A missing or empty tokenAddress falls back to the native coin.
            val address = if (!TextUtils.isEmpty(sendViewModel.sendParams!!.tokenAddress)) {
                sendViewModel.sendParams!!.tokenAddress!!
            } else {
                Constants.NATIVE
            }
            this@WalletEvmSendFragment.token = address
            sendViewModel.loadTokenInfo(this@WalletEvmSendFragment.token)
            // 保存 token 数量
            if (this.toAmount > BigInteger.valueOf(0)) {
                this@WalletEvmSendFragment.toAmount = sendViewModel.sendParams!!.toAmount
            }
        }
        // Without send parameters the screen defaults to sending the native coin.
        if (sendViewModel.sendParams == null) {
            token = Constants.NATIVE
            sendViewModel.loadTokenInfo(token)
        }

        binding.etAddress.hint = ChainHelper.INSTANCE.getWalletTitle()
        // On the ERC-4337 path no gas data is fetched, so gasLimit and feeInfo stay at their
        // defaults.
        if (!isChainEnableAndSupportedERC4337) {
            // 拉取 Estimate Tx
            refreshEstimate()
        }

        // The indicator is visible only on non-Tron chains where ERC-4337 mode is off.
        if (!ParticleNetwork.chainInfo.isTron() && !isChainEnableAndSupportedERC4337) {
            binding.ivBiconomy.visibility = View.VISIBLE
        } else {
            binding.ivBiconomy.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // The add-to-address-book hint starts hidden on every resume, and the address watcher
        // shows it again.
        binding.tvClickToAdd.visibility = View.INVISIBLE
        val address = binding.etAddress.text.toString().trim()
        // The stored recent address is offered only when the recipient field is still empty.
        if (address.isEmpty()) {
            lifecycleScope.launch {
                recentAddress = RecentAddressStore.loadRecent()
                recentAddress?.let {
                    binding.tvRecent.text = it.address
                    binding.tvRecent.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.ivBack.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding.ivScan.setOnSafeClickListener {
            val intent = Intent(requireActivity(), ScanQrActivity::class.java)
            launcherResult.launch(intent)
        }
        binding.rlToken.setOnSafeClickListener {
            launcherResult.launch(
                WalletChoiceTokensActivity.Launcher.createIntent(
                    requireContext(),
                    true
                )
            )
        }
        // The checks run in order, and only the first failure shows an error. They cover an empty
        // address, a format that does not fit the chain (Base58 on Tron, EVM otherwise), the
        // user's own address compared case-insensitively, an empty or non-positive amount, and an
        // amount above the token balance.
        binding.btSend.setOnSafeClickListener {
            var hasError = false
            val address = EditTextKt.getTrimmedText(binding.etAddress)
            val amount = EditTextKt.getTrimmedText(binding.etSendAmount)
            if (address.isEmpty()) {
                binding.etAddress.requestFocus()
                binding.etAddress.error = getString(R.string.pn_address_is_empty)
                hasError = true
            } else if (if (ParticleNetwork.chainInfo.isTron()) {
                    !AddressUtils.isBase58Address(address)
                } else {
                    !AddressUtils.isEvmAddress(address)
                }
            ) {
                binding.etAddress.requestFocus()
                binding.etAddress.error = getString(R.string.pn_address_incorrect)
                hasError = true
            } else if (ParticleNetwork.chainInfo.isTron() &&
                address.uppercase(
                    Locale.ROOT
                ) == ParticleNetwork.getWalletAddressWithTron().uppercase(Locale.ROOT)
            ) {
                binding.etAddress.requestFocus()
                binding.etAddress.error = getString(R.string.pn_trade_failed)
                hasError = true
            } else if (!ParticleNetwork.chainInfo.isTron() && address.uppercase(Locale.ROOT) == ParticleNetwork.getWalletAddress().uppercase(Locale.ROOT)
            ) {
                binding.etAddress.requestFocus()
                binding.etAddress.error = getString(R.string.pn_trade_failed)
                hasError = true
            } else if (amount.isEmpty()) {
                binding.etSendAmount.requestFocus()
                binding.etSendAmount.error = getString(R.string.pn_amount_empty)
                hasError = true
            } else if (amount.toDouble() <= 0) {
                binding.etSendAmount.requestFocus()
                binding.etSendAmount.error = getString(R.string.pn_amount_empty)
                hasError = true
            } else if (tokenInfo != null &&
                tokenInfo!!.run {
                    BigDecimal.valueOf(amount.toDouble())
                        .multiply(BigDecimal.valueOf(Math.pow(10.0, this.tokenInfo.decimals.toDouble()))) >
                        BigDecimal(this.tokenInfo.amount)
                }) {
                binding.etSendAmount.requestFocus()
                binding.etSendAmount.error = getString(R.string.pn_amount_insufficient)
                hasError = true
            }
            if (hasError) {
                return@setOnSafeClickListener
            }
            // On the non-ERC-4337 path the fee is converted to the smallest unit, using normalFee
            // on EIP-1559 chains and maxFee elsewhere. A native send must cover amount plus fee
            // from one balance. A token send needs the fee from the native balance and the amount
            // from the token balance.
            if (!isChainEnableAndSupportedERC4337) {
                if (gasLimit == 0 && !ParticleNetwork.chainInfo.isTron()) {
                    ToastyUtil.showError(getString(R.string.pn_network_fee_must_set))
                    return@setOnSafeClickListener
                }
                val info = tokenInfo ?: return@setOnSafeClickListener
                val balance = info.tokenInfo.amount
                val sendAmount = binding.etSendAmount.textOrDefault().toDouble()
                val sendAmountInUnits =
                    Math.pow(10.0, tokenInfo!!.tokenInfo.decimals.toDouble()) * sendAmount
                // 手续费换算为最小单位
                var fee = 0.0
                if (feeInfo != null) {
                    fee = if (ParticleNetwork.chainInfo.isEIP1559Supported) {
                        toSmallestUnit(feeInfo!!.normalFee).toDouble()
                    } else {
                        toSmallestUnit(feeInfo!!.maxFee).toDouble()
                    }
                }
                // Example: sending 0.5 of an 18-decimal coin with a 0.001 fee needs 5e17 + 1e15
                // units, and the check fails if the balance is below that.
                if (isNativeToken()) {
                    if (fee + sendAmountInUnits > balance.toDouble()) {
                        ToastyUtil.showError(getString(R.string.pn_amount_insufficient))
                        return@setOnSafeClickListener
                    }
                } else {
                    if (fee > nativeInfo.tokenInfo.amount.toDouble()) {
                        ToastyUtil.showError(getString(R.string.pn_amount_insufficient))
                        return@setOnSafeClickListener
                    }
                    if (sendAmountInUnits > balance.toDouble()) {
                        ToastyUtil.showError(getString(R.string.pn_amount_insufficient))
                        return@setOnSafeClickListener
                    }
                }
            } else {
                // The ERC-4337 path checks only the token balance here, because the fee is settled
                // later through the chosen fee quote.
                val balance = tokenInfo!!.tokenInfo.amount
                val sendAmount = binding.etSendAmount.textOrDefault().toDouble()
                if (Math.pow(10.0, tokenInfo!!.tokenInfo.decimals.toDouble()) * sendAmount > balance.toDouble()) {
                    ToastyUtil.showError(getString(R.string.pn_amount_insufficient))
                    return@setOnSafeClickListener
                }
            }
            // A scale of 0 hides the button label while the progress bar shows. Blocking clicks
            // prevents a second send, and restoreSendButton reverses all three changes.
            binding.pbSend.visibility = View.VISIBLE
            binding.btSend.textScaleX = 0.0f
            binding.btSend.isClickable = false
            lifecycleScope.launch {
                SendTransactionLambda(this@WalletEvmSendFragment)()
            }
        }

        binding.rlSendCoinMax.setOnSafeClickListener {
            try {
                val info = tokenInfo
                if (info != null && info.tokenInfo.amount.toDouble() != 0.0) {
                    var amount = info.tokenInfo.amount
                    // With ERC-4337 the full balance is offered, formatted to 9 decimals. Commas
                    // are removed so the field text still parses as a double.
                    if (isChainEnableAndSupportedERC4337) {
                        val amountValue = FormatUtils.formatAmount(
                            amount,
                            info.tokenInfo.decimals,
                            "",
                            "",
                            9
                        ).replace(",", "")
                        binding.etSendAmount.setText(amountValue)
                        binding.etSendAmount.setSelection(binding.etSendAmount.text.length)
                    } else {
                        // For the native coin the chosen fee is multiplied by 10^18 and subtracted
                        // from the raw balance. Example: a balance of 1e18 with normalFee 0.002
                        // leaves 9.98e17, shown as 0.998.
                        if (tokenInfo!!.tokenInfo.isNative) {
                            if (feeInfo != null) {
                                amount = if (ParticleNetwork.chainInfo.isEIP1559Supported) {
                                    info.tokenInfo.amount.subtract(
                                        (feeInfo!!.normalFee * 10.0.pow(18.0)).toBigDecimal()
                                            .toBigInteger()
                                    )
                                } else {
                                    info.tokenInfo.amount.subtract(
                                        (feeInfo!!.maxFee * 10.0.pow(18.0)).toBigDecimal()
                                            .toBigInteger()
                                    )
                                }
                            }
                            // When the fee exceeds the balance, the subtraction would go negative,
                            // so the amount is clamped to zero.
                            if (amount <= BigInteger.ZERO) {
                                amount = BigInteger.valueOf(0)
                            }
                            val amountValue =
                                FormatUtils.formatAmount(amount, info.tokenInfo.decimals, "", "", 9)
                                    .replace(",", "")
                            binding.etSendAmount.setText(amountValue)
                            binding.etSendAmount.setSelection(binding.etSendAmount.text.length)
                        } else {
                            // Other tokens get their full balance, because their fee comes from
                            // the native coin.
                            val amountValue =
                                FormatUtils.formatAmount(amount, info.tokenInfo.decimals, "", "", 9)
                                    .replace(",", "")
                            binding.etSendAmount.setText(amountValue)
                            binding.etSendAmount.setSelection(binding.etSendAmount.text.length)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.clGasFee.setOnSafeClickListener {
            // The handler does nothing until a gas result exists. The last chosen params are
            // reused, and otherwise new params are built from the current gas data with the
            // standard tier. They are stored on the shared GasViewModel before the bottom dialog
            // opens.
            gasResult?.let {
                if (gasParams != null) {
                    gasViewModel.gasParams = gasParams
                } else {
                    val mode = if (gasFeeMode == GasFeeMode.none) {
                        GasFeeMode.standard
                    } else {
                        gasFeeMode
                    }
                    gasViewModel.gasParams = EvmGasParams(
                        it,
                        gasLimit,
                        nativePrice,
                        mode
                    )
                }
                BottomDialogFragment().show(childFragmentManager, "")
            }
        }

        binding.etSendAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val amount = EditTextKt.getTrimmedText(binding.etSendAmount)
                // A lone dot is replaced with 0. so the text can be parsed. That setText fires
                // this watcher again, and the second pass computes the fiat value and the fee
                // display.
                if (amount == ".") {
                    binding.etSendAmount.setText("0.")
                    binding.etSendAmount.setSelection(binding.etSendAmount.text.length)
                } else {
                    if (amount.isNotEmpty()) {
                        // The fiat preview is the amount times tokenRate. For example, 2 tokens at
                        // a rate of 1.5 give about 3.
                        val doubleAmount = amount.toDouble()
                        val fiat = doubleAmount * tokenRate
                        val fiatAmountValue = FormatUtils.formatNumber(
                            fiat,
                            "≈" + ParticleNetwork.getFiatCoin(ParticleNetwork).symbol,
                            "",
                            3
                        )
                        binding.tvFiat.setText(fiatAmountValue)
                        // Each non-empty amount change re-runs the estimate, because token
                        // transfers fetch gas for the specific amount.
                        refreshEstimate()
                    } else {
                        binding.tvFiat.setText("≈" + ParticleNetwork.getFiatCoin(ParticleNetwork).symbol + "0 ")
                    }
                    updateGasFeeDisplay()
                }
            }
        })

        binding.ivAddressBook.setOnSafeClickListener {
            launcherResult.launch(
                AddressBookActivity.Launcher.createIntent(
                    requireActivity(),
                    true
                )
            )
        }

        binding.tvRecent.setOnSafeClickListener {
            // setText fires the address watcher, which refreshes the estimate and the address-book
            // hint for the picked address.
            binding.etAddress.setText(recentAddress?.address)
            binding.etAddress.moveCursorToEnd()
            hideRecentList()
        }

        binding.tvClickToAdd.setOnSafeClickListener {
            // The dialog is seeded with the current address, and AddressPickCallback receives its
            // outcome.
            NewAddressDialog.Factory().newInstance(
                EditTextKt.getTrimmedText(binding.etAddress)
            ).apply {
                setCallback(AddressPickCallback(this@WalletEvmSendFragment))
            }.show(childFragmentManager, "")
        }

        setupAddressInputListeners()
    }

    override fun setObserver() {
        super.setObserver()
        // registerForActivityResult is called during setObserver, and AndroidX requires that to
        // happen before the fragment is started. One callback dispatches on result code.
        launcherResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    // Code 200 returns a token address. The preset amount is cleared so it does
                    // not carry over to the new token.
                    200 -> { // 选择代币
                        val tokenAddress = result.data?.getStringExtra("SEARCH_ITEM_RESULT")
                        if (tokenAddress != null) {
                            token = tokenAddress
                            toAmount = BigInteger.valueOf(0L)
                            sendViewModel.loadTokenInfo(tokenAddress)
                        }
                    }

                    Activity.RESULT_OK -> { // 扫描二维码
                        val address = result.data?.getStringExtra("QR_SCAN_RESULT") ?: ""
                        binding.etAddress.setText(address)
                        binding.etAddress.setSelection(address.length)
                        binding.etAddress.error = null
                    }

                    Constants.ADDRESS_BOOK_ITEM_RESULT_OK -> { // 地址簿选择
                        val address =
                            result.data?.getStringExtra("ADDRESS_BOOK_ITEM_RESULT") ?: ""
                        binding.etAddress.setText(address)
                        binding.etAddress.setSelection(address.length)
                        binding.etAddress.error = null
                    }

                    // The three fee-choice codes each send the ERC-4337 transaction with the
                    // matching paymaster quote. FeeQuotesNO only restores the send button.
                    Constants.ChoiceERC4337NativePaid -> {// 原生
                        val feeQuote = feeQuotes?.verifyingPaymasterNative
                        sendAATrans(FeeModeNative(feeQuote))
                    }

                    Constants.ChoiceERC4337Gasless -> {// Gas less
                        val feeQuote = feeQuotes?.verifyingPaymasterGasless
                        sendAATrans(FeeModeGasless(feeQuote))
                    }

                    Constants.ChoiceERC4337FeeQuotesNO -> {// clear tx data
                        restoreSendButton()
                    }

                    // Token payment takes the quote from the result intent and the paymaster
                    // address from feeQuotes. Both are asserted non-null.
                    Constants.ChoiceERC4337TokenPaid -> {// Erc 20
                        val erc20FeeQuote =
                            result.data?.getParcelableExtra<FeeQuote>("ChoiceERC4337FeeQuoteInfo")
                        val tokenPaymaster = feeQuotes?.tokenPaymaster?.tokenPaymasterAddress
                        sendAATrans(
                            FeeModeToken(
                                erc20FeeQuote!!,
                                tokenPaymaster!!
                            )
                        )
                    }
                }
            }
        // Fires when the user picks a tier in the dialog. The mode and params are stored together,
        // the fee is recalculated, and the tier's wait time is shown. Slow is colored orange, and
        // the other tiers green.
        gasViewModel.gasParamsLiveData.observe(this) { gasParams ->
            gasFeeMode = gasParams.mode
            this.gasParams = gasParams
            updateGasFeeDisplay()
            when (gasFeeMode) {
                GasFeeMode.standard -> {
                    val second =
                        this.gasParams?.gasResult?.medium?.maxWaitTime
                    binding.tvGasFee.setTextColor(Color.parseColor("#53A351"))
                    second?.let {
                        binding.tvGasFee.setText(DateFormatUtils.formatElapsed(it))
                    }
                }

                GasFeeMode.slow -> {
                    binding.tvGasFee.setTextColor(Color.parseColor("#F55F0D"))
                    val second = this.gasParams?.gasResult?.low?.maxWaitTime
                    second?.let { binding.tvGasFee.setText(DateFormatUtils.formatElapsed(it)) }
                }

                GasFeeMode.fastest -> {
                    binding.tvGasFee.setTextColor(Color.parseColor("#53A351"))
                    val second =
                        this.gasParams?.gasResult?.high?.maxWaitTime
                    second?.let { binding.tvGasFee.setText(DateFormatUtils.formatElapsed(it)) }
                }

                // The customize tier shows the high tier's wait time.
                GasFeeMode.customize -> {
                    binding.tvGasFee.setTextColor(Color.parseColor("#53A351"))
                    val second =
                        this.gasParams?.gasResult?.high?.maxWaitTime
                    second?.let { binding.tvGasFee.setText(DateFormatUtils.formatElapsed(it)) }
                }

                else -> {
                }
            }
        }

        // Clearing the amount first resets the fiat text and the fee totals through the amount
        // watcher before the new token's labels are set.
        sendViewModel.tokenInfo.observe(this) { info -> val tokenInfo = info!!
            binding.etSendAmount.setText("")
            this.tokenInfo = tokenInfo
            binding.setRates(tokenInfo)
            binding.setAddress(tokenInfo.logoURI)
            // The label prefers the token's own symbol, then the joined symbol, then the first
            // five characters of the address.
            binding.setAmount(
                if (!TextUtils.isEmpty(
                        tokenInfo.tokenInfo.tokenSymbol
                    )
                ) {
                    tokenInfo.tokenInfo.tokenSymbol!!
                } else {
                    if (!TextUtils.isEmpty(tokenInfo.symbol)) {
                        tokenInfo.symbol!!
                    } else {
                        if (tokenInfo.tokenInfo.address.length > 5) {
                            tokenInfo.tokenInfo.address.substring(0, 5)
                        } else {
                            tokenInfo.tokenInfo.address
                        }
                    }
                })
            binding.tvMaxLabel.setText(getMaxLabel(tokenInfo))
            binding.tvSymbolSuffix.setText(getSymbolSuffix(tokenInfo))
            // Example: toAmount 2,500,000 with 6 decimals gives 2.5 in the field. When toAmount is
            // zero the field stays empty.
            val toAmountValue = BigDecimal.valueOf(
                toAmount.toDouble()
            )
                .divide(
                    BigDecimal(Math.pow(10.0, tokenInfo.tokenInfo.decimals.toDouble())),
                )
            if (toAmountValue > BigDecimal.valueOf(0)) {
                binding.etSendAmount.setText(toAmountValue.toDouble().toString())
            }
            this.tokenRate = this@WalletEvmSendFragment.tokenInfo!!.rate ?: 0.0
            refreshEstimate()
        }
        // Each gas result restarts the refresh countdown and stores rate, gas data and limit.
        // While no tier is chosen, the medium wait time is shown.
        gasViewModel.walletLiveData.observe(this) {
            gasViewModel.startCountdown()
            nativePrice = it.rate
            gasResult = it.evmGasResult
            gasLimit = it.gasLimit
            if (gasFeeMode == GasFeeMode.none) {
                // 显示
                val time = DateFormatUtils.formatElapsed(
                    it.evmGasResult!!.medium.maxWaitTime
                )
                binding.tvGasFee.setTextColor(Color.parseColor("#53A351"))
                binding.tvGasFee.setText(time)
            }
            // The fade plays on every refresh unless the user entered custom values.
            if (gasFeeMode != GasFeeMode.customize) {
                startFadeAnimation()
            }
            updateGasFeeDisplay()
        }
        // The countdown text is hidden in customize mode. When the count reaches 0, the job is
        // cancelled and refreshing is shown until the next gas result.
        gasViewModel.countdownLiveData.observe(this) {
            if (gasFeeMode == GasFeeMode.customize) {
                binding.tvRefresh.visibility = View.INVISIBLE
            } else {
                binding.tvRefresh.visibility = View.VISIBLE
                binding.tvRefresh.setText(
                    getString(
                        R.string.pn_refresh_in,
                        it.toString()
                    )
                )
                if (it == 0) {
                    gasViewModel.countdownJob?.cancel()
                    binding.tvRefresh.setText(getString(R.string.pn_refreshing))
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Only the most recently started fade animator is referenced here, so that is the one
        // cancelled.
        fadeAnimator?.cancel()
    }

    /**
     * The text begins with the pn_send_max string and an opening parenthesis, then the balance at
     * up to 9 decimals. getSymbolSuffix supplies the symbol and the closing parenthesis.
     */
    private fun getMaxLabel(tokenInfo: TokenInfoJoinSplTokenRates) = FormatUtils.formatAmount(
        tokenInfo.tokenInfo.amount, tokenInfo.tokenInfo.decimals,
        getString(R.string.pn_send_max) + "(", "", 9
    )

    /**
     * Native shows the chain currency symbol. A token without a symbol gets only the closing
     * parenthesis.
     */
    private fun getSymbolSuffix(tokenInfo: TokenInfoJoinSplTokenRates) =
        if (tokenInfo.tokenInfo.address == Constants.NATIVE) {
            " " + ParticleNetwork.chainInfo.nativeCurrency.symbol + ")"
        } else {
            if (!TextUtils.isEmpty(tokenInfo.symbol)) {
                " ${tokenInfo.symbol!!})"
            } else {
                ")"
            }
        }

    /**
     * A chosen tier uses the params from the dialog, including its own gas limit and base fee.
     * With no tier, the medium tier of the latest gas result is used. Both branches store the
     * per-gas fees and then refresh the fee views.
     */
    private fun updateGasFeeDisplay() {
        if (gasFeeMode != GasFeeMode.none) {
            val evmGasInfo = gasParams!!.evmGasInfo
            val gasLimitValue = gasParams!!.gasLimit
            maxPriorityFee = evmGasInfo!!.maxPriorityFeePerGas.toDouble()
            maxFee = evmGasInfo.maxFeePerGas.toDouble()
            feeInfo = FeeEstimator.estimate(
                gasLimitValue, nativePrice,
                evmGasInfo.baseFee!!.toDouble(), maxPriorityFee, maxFee
            )
        } else {
            gasResult?.let {
                maxPriorityFee = it.medium.maxPriorityFeePerGas.toDouble()
                maxFee = it.medium.maxFeePerGas.toDouble()
                feeInfo = FeeEstimator.estimate(
                    gasLimit, nativePrice,
                    it.baseFee.toDouble(), it.medium.maxPriorityFeePerGas.toDouble(),
                    it.medium.maxFeePerGas.toDouble()
                )
            }
        }
        updateFeeViews()
    }

    /**
     * Returns early until a fee estimate exists. The normal-fee rows appear only on EIP-1559
     * chains, while the max-fee rows always update.
     */
    private fun updateFeeViews() {
        val feeData = feeInfo ?: return
        if (ParticleNetwork.chainInfo.isEIP1559Supported) {
            binding.tvNormalFee.visibility = View.VISIBLE
            binding.tvNormalFeeUsd.visibility = View.VISIBLE
            binding.tvNormalAmount.visibility = View.VISIBLE
        } else {
            binding.tvNormalFee.visibility = View.GONE
            binding.tvNormalFeeUsd.visibility = View.GONE
            binding.tvNormalAmount.visibility = View.GONE
        }
        binding.tvNormalFee.setText(FeeEstimator.run { feeData.formatFee() })
        binding.tvNormalFeeUsd.setText(feeData.normalFeeUSD)
        binding.tvMaxFeeAmount.setText(FeeEstimator.run { feeData.formatMaxFeeLabel() })
        binding.tvMaxFeeUsd.setText(feeData.maxFeeUSD)

        // 金额显示
        val amount = binding.etSendAmount.textOrDefault("0")
        val amountDouble = if (amount.isEmpty()) 0.0 else amount.toDouble()
        // For the native coin the amount is added to the fee. For example, 0.5 plus a 0.001 normal
        // fee shows 0.501. For a token, the total is prefixed with the amount and symbol, and only
        // the fee is in native units.
        val normalAmount = if (isNativeToken()) {
            feeData.normalFee + amountDouble
        } else {
            feeData.normalFee
        }
        var normalAmountPrefix = ""
        if (!isNativeToken() && amountDouble > 0) {
            normalAmountPrefix = "$amount ${tokenInfo?.tokenInfo?.tokenSymbol} + "
        }
        val maxAmount = if (isNativeToken()) {
            feeData.maxFee + amountDouble
        } else {
            feeData.maxFee
        }
        val normalAmountValue = FormatUtils.formatNumber(
            normalAmount,
            "$normalAmountPrefix",
            " ${ParticleNetwork.chainInfo.nativeCurrency.symbol}",
            6
        )
        binding.tvNormalAmount.setText(normalAmountValue)
        val maxAmountValue = FormatUtils.formatNumber(
            maxAmount, "Max Amount: ${normalAmountPrefix}", " ${ParticleNetwork.chainInfo.nativeCurrency.symbol}",
            6
        )
        binding.tvMaxAmount.setText(maxAmountValue)
        // The fiat figure is the max total times the native rate. For a token send it therefore
        // covers only the fee.
        val fiatFee = maxAmount * nativePrice
        val fiatFeeValue = FormatUtils.formatNumber(
            fiatFee,
            ParticleNetwork.getFiatCoin(ParticleNetwork).symbol,
            "",
            3
        )
        binding.tvFiatFee.setText(fiatFeeValue)
        // The mode label shows standard while none is selected, matching the medium tier used for
        // the fee.
        val gasMode = if (gasFeeMode == GasFeeMode.none) {
            GasFeeMode.standard.toString()
        } else {
            gasFeeMode.toString()
        }
        binding.tvGasMode.setText(gasMode)
    }

    private fun isNativeToken(): Boolean {
        val nativeToken = token == Constants.NATIVE
        return nativeToken
    }

    private fun setupAddressInputListeners() {
        // On losing focus, a non-empty address that fails the EVM check is flagged on non-Tron
        // chains. On Tron it is flagged only if it also fails the Base58 check.
        binding.etAddress.setOnFocusChangeListener { view, hasFocus ->
            val address = EditTextKt.getTrimmedText(binding.etAddress)
            if (!TextUtils.isEmpty(address) && !hasFocus && !AddressUtils.isEvmAddress(address)) {
                if (!ParticleNetwork.chainInfo.isTron()) {
                    binding.etAddress.error = getString(R.string.pn_address_incorrect)
                } else if (!AddressUtils.isBase58Address(address)) {
                    binding.etAddress.error = getString(R.string.pn_address_incorrect)
                }
            }
        }
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                val address = EditTextKt.getTrimmedText(binding.etAddress)
                // Any edit hides the recent-address suggestion.
                hideRecentList()
                // Only an address valid for the current chain triggers a new estimate and an
                // address-book lookup. Otherwise the add hint is hidden.
                if (!ParticleNetwork.chainInfo.isTron() && AddressUtils.isEvmAddress(address) ||
                    ParticleNetwork.chainInfo.isTron() && AddressUtils.isBase58Address(address)
                ) {
                    refreshEstimate()
                    searchJob?.cancel()
                    // 地址不在地址簿中时提示添加
                    searchJob = lifecycleScope.launch {
                        val addressBook = DBService.addressInfoDao.getAddressInfoByAddress(
                            ParticleNetwork.getWalletAddressWithTron(),
                            ParticleNetwork.chainInfo.chainType, address
                        )
                        // The lookup is keyed by wallet address, chain type and recipient. No
                        // match shows the add-to-address-book hint.
                        if (addressBook == null) {
                            binding.tvClickToAdd.visibility = View.VISIBLE
                        } else {
                            hideAddToAddressBookHint()
                        }
                    }
                } else {
                    hideAddToAddressBookHint()
                }
            }
        })
    }

    /**
     * Undoes the progress state set by the send button, so it must run on every path that ends a
     * send without closing the screen.
     */
    fun restoreSendButton() {
        try {
            // 发送交易流程结束，恢复按钮初始状态
            binding.pbSend.visibility = View.INVISIBLE
            binding.btSend.textScaleX = 1.0f
            binding.btSend.isClickable = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * transactionPayload and ParticleWallet.wallet must both be set before this runs, because both
     * are asserted non-null. A null adapter shows an error and restores the send button.
     */
    fun sendAATrans(feeMode: FeeMode) {
        // The chain is set on ParticleConnect before the adapter signs, so the transaction targets
        // the current chain.
        val adapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
        ParticleConnect.setChain(ParticleNetwork.chainInfo)
        if (adapter != null) {
            try {
                // The EOA address signs the stored payload with the chosen fee mode. The result
                // arrives through the callback.
                adapter.signAndSendTransaction(
                    ParticleNetwork.getEOAPublicAddress(),
                    transactionPayload!!,
                    feeMode,
                    object : TransactionCallback {
                        override fun onTransaction(signature: String?) {
                            onTransactionSent(signature)
                        }

                        override fun onError(error: ConnectError) {
                            restoreSendButton()
                            showTransactionError(error.message, error.code)
                            // Beyond showing the error, these two codes also log the wallet out.
                            if (error.code == 10005 || error.code == 8005) {
                                // 退出登录
                                lifecycleScope.launch {
                                    WalletUtils.logout(ParticleWallet.wallet!!)
                                }
                            }
                        }
                    })
            } catch (e: Exception) {
                // A synchronous throw is treated like a callback error for the button, but no
                // message is shown.
                restoreSendButton()
                e.printStackTrace()
            }
        } else {
            restoreSendButton()
            ToastyUtil.showError(getString(R.string.pn_failed))
        }
    }

    fun onTransactionSent(signature: String?) {
        // An empty signature counts as failure, and the screen stays open. The button is
        // restored in that case.
        if (!TextUtils.isEmpty(signature)) {
            // The recipient text is passed to copyAddress before the screen closes.
            sendViewModel.copyAddress(binding.etAddress.textOrDefault())
            lifecycleScope.launch {
                requireActivity().finish()
            }
        } else {
            restoreSendButton()
            ToastyUtil.showError(getString(R.string.pn_failed))
        }
    }

    /**
     * Tron chains never estimate here, so the Tron path relies on the gasLimit exemption in the
     * send check.
     */
    private fun refreshEstimate() {
        if (ParticleNetwork.chainInfo.isTron()) {
            return
        }
        val address = EditTextKt.getTrimmedText(binding.etAddress)
        // An empty amount reads as 0, which stops token estimates until an amount is typed.
        val amount = binding.etSendAmount.textOrDefault("0")
        val isNative = token == Constants.NATIVE
        // A native transfer needs only a valid recipient and starts a polling task. A token
        // transfer also needs a non-zero amount text and runs a single fetch. Any previous gasJob
        // is cancelled first so only one job feeds walletLiveData.
        if (AddressUtils.isEvmAddress(address) && isNative) {
            gasViewModel.gasJob?.cancel()
            gasViewModel.gasJob = gasViewModel.viewModelScope.launch { GasFeePollingTask(gasViewModel, address).run() }
        } else if (AddressUtils.isEvmAddress(address) && !isNative && amount != "0") {
            gasViewModel.gasJob?.cancel()
            gasViewModel.gasJob = gasViewModel.viewModelScope.launch { GasFeeFetcher(gasViewModel, token, address, amount).fetch() }
        }
    }

    private fun startFadeAnimation() {
        // The animation fades the fee block and its companion view from 0.05 to full opacity over
        // 2.5 seconds whenever fresh gas data arrives.
        fadeAnimator = ValueAnimator.ofFloat(0.05f, 1.0f).apply {
            addUpdateListener { animation ->
                onFadeAnimationUpdate(animation)
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2500
            start()
        }
    }

    fun hideRecentList() {
        binding.tvRecent.visibility = View.INVISIBLE
    }

    private fun hideAddToAddressBookHint() {
        binding.tvClickToAdd.visibility = View.INVISIBLE
    }

    /**
     * The animated value is applied to both views on each frame.
     */
    private fun onFadeAnimationUpdate(animator: ValueAnimator) {
        try {
            val alpha = animator.animatedValue as Float
            binding.clGasFee.alpha = alpha
            binding.ivFadeB.alpha = alpha
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The toast shows the error message followed by its numeric code.
     */
    fun showTransactionError(message: String?, code: Int) {
        lifecycleScope.launch {
            ToastyUtil.showError("$message $code")
        }
    }
}
