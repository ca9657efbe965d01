/*
 * Runs a token swap on the current chain, with EVM and Solana handled side by side. Each edit of
 * the amount checks it against the cached pay-token balance and schedules a quote 500 ms after the
 * last keystroke. A quote that arrives fills the receive amount and rate, is stored in the view
 * model and starts the countdown job. The swap button first connects the wallet's adapter if
 * needed. Solana then confirms the quote on screen, while EVM goes through quoteSwap. Three jobs
 * are cancelled before they are replaced, so at most one timer, one debounce and one quote request
 * run at a time.
 */
package com.zendetor.gui.ui.swap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import coil.load
import com.connect.common.IConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import com.walletconnect.FormatUtils
import com.walletconnect.LoadingDialog
import com.walletconnect.OnChangedListener
import com.walletconnect.SwapActivityBinding
import com.walletconnect.SwapAmountLoader
import com.walletconnect.SwapChoiceDialog
import com.walletconnect.SwapConfirmDialog
import com.walletconnect.SwapConnectCallback
import com.walletconnect.SwapCountdownJob
import com.walletconnect.SwapListenerImpl
import com.walletconnect.SwapMode
import com.walletconnect.SwapSendTransaction
import com.walletconnect.SwapTipsDialogFragment
import com.walletconnect.SwapViewModel
import com.walletconnect.TokenListSyncer
import com.walletconnect.TokenSyncPrep
import com.walletconnect.getWalletPublicAddress
import com.walletconnect.quoteSwap
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.numberOrZero
import com.walletconnect.textOrDefault
import com.zendetor.api.evm
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.net.data.resp.ApprovedInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.data.event.ChainChangeEvent
import com.zendetor.gui.ui.dialog.chain_change.ChainChangeActivity
import com.zendetor.gui.ui.setting.manage_wallet.dialog.WalletConnectQRFragment
import com.zendetor.gui.ui.token_choice.WalletChoiceTokensActivity
import com.zendetor.gui.utils.Constants
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo
import org.greenrobot.eventbus.EventBus

/**
 * Swap screen: the user picks the token to pay and the token to receive and enters an amount; the
 * quote is refreshed as the amount changes and every 15 s. Swap runs quoteSwap (balance and fee
 * checks, ERC-20 approval) and ends in SwapConfirmDialog, which signs and sends.
 */
class SwapActivity : BaseActivity<SwapActivityBinding>(R.layout.pn_activity_swap) {

    /** A token of the swap pair; address is Constants.NATIVE for the chain's coin. */
    data class SwapToken(val address: String, val symbol: String, val decimals: Int, val icon: String?)

    /**
     * Holds the pair, the latest EVM and Solana quotes, the amount, the slippage and the swap
     * result that the methods below read and write.
     */
    val viewModel: SwapViewModel by viewModels()
    var connectAdapter: IConnectAdapter? = null
    /**
     * Set by onSwapClick when a WalletConnect adapter offers a QR code URI.
     */
    var qrFragment: DialogFragment? = null
    /**
     * requestApproval does nothing while this is null.
     */
    var approvedInfo: ApprovedInfo? = null
    /** The amount actually swapped when quoteSwap keeps part of a native balance for fees. */
    var swapAmount: BigInteger? = null
    /**
     * startCountDown resets this to 15 whenever a quote arrives; 15 ticks of countDownInterval
     * (1000) give the 15 s in the class comment.
     */
    var countDown = 15
    val countDownInterval = 1000L
    /**
     * timerJob is the countdown, quoteJob the 500 ms debounce, refreshJob the quote request in
     * flight; each is cancelled before it is replaced.
     */
    var timerJob: Job? = null
    private var quoteJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * The pay token's balance in its smallest unit, read in refreshUi. It stays zero until that
     * read succeeds, or after it fails, so any positive amount shows as insufficient in the
     * meantime.
     */
    private var fromBalance: BigInteger = BigInteger.ZERO
    /**
     * pick sets this before launching the picker, so the result lands on the side that was tapped.
     */
    private var pickingFrom = true

    /**
     * The picker returns a token address. With no data, or if findToken finds nothing, the pair
     * stays as it was; otherwise the balance is read again (refreshUi) and a quote is requested
     * (refresh).
     */
    private val pickToken = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val address = it.data?.getStringExtra(Constants.SEARCH_ITEM_RESULT) ?: return@registerForActivityResult
        lifecycleScope.launch {
            val token = findToken(address) ?: return@launch
            if (pickingFrom) viewModel.fromToken = token else viewModel.toToken = token
            refreshUi()
            refresh()
        }
    }

    /** The chain picked in ChainChangeActivity (result 400): the wallet moves to it and the form starts over. */
    private val pickChain = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A missing chain id reads as 0 and a missing name as an empty string.
        val chain = it.data?.let { d ->
            ChainInfo.getChain(d.getLongExtra("CHAIN_CHANGE_CHAIN_ID_RESULT", 0), d.getStringExtra("CHAIN_CHANGE_CHAIN_NAME_RESULT") ?: "")
        }
        val wallet = ParticleWallet.wallet
        // The wallet moves only if the picker reported success, the chain was built and a wallet
        // exists.
        if (it.resultCode != Constants.CHAIN_CHANGE_RESULT_OK || chain == null || wallet == null) return@registerForActivityResult
        lifecycleScope.launch {
            wallet.chainName = chain.name
            wallet.chainId = chain.id
            ParticleWallet.setWallet(wallet)
            EventBus.getDefault().post(ChainChangeEvent(chain))
            // Replaces the stored config with a default SwapConfig, so a later loadData does not
            // read the old chain's pair.
            intent.putExtra(KEY_CONFIG, SwapConfig())
            // The receive token belonged to the old chain, so it is dropped; the pay token is not
            // reset here.
            viewModel.toToken = null
            clearInput()
            loadWallet(this@SwapActivity)
        }
    }

    override fun initView() {
        // Default slippage text: 1 on EVM chains, 0.5 elsewhere. requestSwap parses this text into
        // viewModel.slippage.
        binding.tvSlippageValue.text = if (ParticleNetwork.isEvmChain()) "1" else "0.5"
        binding.btApprove.visibility = View.GONE
        binding.rlCountDown.visibility = View.GONE
        LoadingDialog.show(this)
        lifecycleScope.launch { loadWallet(this@SwapActivity) }
    }

    override fun setListeners() {
        binding.back.setOnClickListener { finish() }
        binding.llTopToken.setOnSafeClickListener { pick(true) }
        binding.llBottomToken.setOnSafeClickListener { pick(false) }
        binding.ivSwapFromTo.setOnSafeClickListener {
            // also runs after toToken is read, so the two are exchanged. For example, pay ETH and
            // receive USDC becomes pay USDC and receive ETH.
            viewModel.fromToken = viewModel.toToken.also { viewModel.toToken = viewModel.fromToken }
            // The old Solana quote is for the other direction. refreshUi then reads the new pay
            // balance, and its refreshAmount schedules a fresh quote.
            viewModel.solQuote = null
            clearQuote()
            refreshUi()
        }
        binding.llMax.setOnSafeClickListener { lifecycleScope.launch { SwapAmountLoader(this@SwapActivity).run() } }
        binding.llSlippageChoice.setOnSafeClickListener {
            val dialog = SwapChoiceDialog()
            // The dialog receives the current slippage text under "KEY".
            dialog.arguments = Bundle().apply { putString("KEY", binding.tvSlippageValue.text.toString()) }
            dialog.callback = SwapChoiceCallback(this)
            dialog.show(supportFragmentManager, "SwapChoiceDialog")
        }
        binding.llChainChange.setOnSafeClickListener {
            pickChain.launch(ChainChangeActivity.createIntent(this, SwapMode.SWAP, ParticleNetwork.isBiconomyModeEnable()))
        }
        binding.ivSlippageTip.setOnSafeClickListener {
            SwapTipsDialogFragment.show(supportFragmentManager, getString(R.string.pn_title_slippage), getString(R.string.pn_swap_slippage_tips))
        }
        binding.ivPriceTip.setOnSafeClickListener {
            SwapTipsDialogFragment.show(supportFragmentManager, getString(R.string.pn_title_tips), getString(R.string.pn_swap_price_tips))
        }
        binding.btApprove.setOnSafeClickListener { requestApproval() }
        binding.btSwapToken.setOnSafeClickListener { onSwapClick() }
        // Every edit of the amount goes through refreshAmount.
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refreshAmount()
        })
    }

    /** Reads the swap pair and amount from the intent's SwapConfig (after syncing the wallet's and the
     *  chain's tokens, as the screen may be opened directly); the pay token defaults to the coin. */
    suspend fun loadData() {
        TokenSyncPrep.loadTokenList()
        // A failed sync is only logged, so the screen still opens with the tokens already stored.
        try { TokenListSyncer.syncTokens() } catch (e: Exception) { e.printStackTrace() }
        val config = intent.getParcelableExtra<SwapConfig>(KEY_CONFIG) ?: SwapConfig()
        // An empty pay address falls back to the chain's coin.
        viewModel.fromToken = findToken(config.fromTokenAddress.ifEmpty { Constants.NATIVE })
        // The receive token is set only when the config names one, so otherwise it keeps its
        // value, which may be null.
        if (config.toTokenAddress.isNotEmpty()) viewModel.toToken = findToken(config.toTokenAddress)
        viewModel.fromToken?.let { viewModel.fetchRate(it.symbol) }
        // Setting the text fires the watcher, so the amount check and the quote follow.
        if (config.fromTokenUIAmount.isNotEmpty()) binding.etAmount.setText(config.fromTokenUIAmount)
    }

    /** Shows the chain, both tokens and the balance of the pay token. */
    fun refreshUi() {
        val chain = ParticleNetwork.chainInfo
        binding.chainName.text = chain.fullname
        binding.ivIcon.load(chain.icon)
        binding.tvTopTokenName.text = viewModel.fromToken?.symbol ?: ""
        binding.ivTopTokenIcon.load(viewModel.fromToken?.icon)
        binding.tvBottomTokenName.text = viewModel.toToken?.symbol ?: ""
        binding.ivBottomTokenIcon.load(viewModel.toToken?.icon)
        // Names and icons above are cleared when a side is empty; the balance needs a pay token.
        val from = viewModel.fromToken ?: return
        lifecycleScope.launch {
            // Any failure reading the balance counts as a zero balance.
            fromBalance = try {
                fetchTokenRates(from.address).tokenInfo.amount
            } catch (e: Exception) {
                BigInteger.ZERO
            }
            binding.tvUIAmount.text = FormatUtils.formatAmount(fromBalance, from.decimals, "", " ${from.symbol}", 6)
            viewModel.fetchRate(from.symbol)
            // Runs after the balance is known, so the insufficient-amount check uses the new
            // value.
            refreshAmount()
        }
    }

    /** Whatever the amount field holds, in the pay token's smallest unit (0 when empty or invalid). */
    private fun inputAmount(): BigInteger {
        val from = viewModel.fromToken ?: return BigInteger.ZERO
        // Decimal text is shifted by the token's decimals and truncated. With 18 decimals "1.5"
        // becomes 1500000000000000000; with 6 decimals "0.1234567" becomes 123456. Text that is
        // not a number gives zero.
        return binding.etAmount.textOrDefault("0").toBigDecimalOrNull()
            ?.movePointRight(from.decimals)?.toBigInteger() ?: BigInteger.ZERO
    }

    /** After the amount changed: fiat value and balance check, then a new quote. */
    fun refreshAmount() {
        val amount = inputAmount()
        // An amount equal to the balance is allowed; only a larger one disables the swap button.
        val insufficient = amount > fromBalance
        binding.tvAmountErrorInfo.visibility = if (insufficient) View.VISIBLE else View.GONE
        if (insufficient) binding.tvAmountErrorInfo.setText(R.string.pn_amount_insufficient)
        binding.btSwapToken.isEnabled = !insufficient
        // Clearing the Solana quote keeps onSwapClick from confirming a quote for the old amount
        // until the new one arrives.
        viewModel.solQuote = null
        refreshAmounts()
        // Debounce: each keystroke cancels the pending quote, so only the last edit, 500 ms later,
        // is quoted.
        quoteJob?.cancel()
        quoteJob = lifecycleScope.launch {
            delay(500)
            refresh()
        }
    }

    /** Fiat value of the amount being swapped. */
    fun refreshAmounts() {
        val from = viewModel.fromToken ?: return
        // Uses the reduced swapAmount when quoteSwap set one, otherwise the typed amount.
        val amount = swapAmount ?: inputAmount()
        // For example, 500000000000000000 with 18 decimals is 0.5, and at a price of 2000 that is
        // shown as 1000. With no price the value is 0.
        val value = BigDecimal(amount).movePointLeft(from.decimals).toDouble() * (viewModel.price.value ?: 0.0)
        binding.tvTotalCurrency.text = FormatUtils.formatNumber(value, ParticleNetwork.getFiatCoin().symbol, "", 2)
    }

    /** The price line, also shown by the confirm dialog. */
    fun refreshRates() {
        val from = viewModel.fromToken ?: return
        val to = viewModel.toToken ?: return
        val quote = viewModel.evmQuote
        // Uses the EVM quote on EVM chains and the Solana quote elsewhere; with no quote the old
        // text stays.
        val (inAmount, outAmount) = if (ParticleNetwork.isEvmChain()) {
            (quote?.fromTokenAmount ?: return) to quote.toTokenAmount
        } else {
            (viewModel.solQuote?.inAmount ?: return) to viewModel.solQuote!!.outAmount
        }
        val input = BigDecimal(inAmount).movePointLeft(from.decimals)
        // A zero input would make the division below fail, so the line is left unchanged.
        if (input.signum() == 0) return
        // Kept to 8 decimals, rounded down. For example, an input of 1000000000000000000 with 18
        // decimals and an output of 2500000000 with 6 decimals gives "1 ETH ≈ 2500 USDC".
        val rate = BigDecimal(outAmount).movePointLeft(to.decimals).divide(input, 8, RoundingMode.DOWN)
        viewModel.amountText = "1 ${from.symbol} ≈ ${rate.stripTrailingZeros().toPlainString()} ${to.symbol}"
        binding.tvRateValue.text = viewModel.amountText
    }

    /** Quotes the current amount for display and restarts the 15 s countdown. */
    fun refresh() {
        val from = viewModel.fromToken
        val to = viewModel.toToken
        val amount = inputAmount()
        // Cancelling the older request keeps its late reply from overwriting a newer amount.
        refreshJob?.cancel()
        // With no pair or a zero amount there is nothing to quote, so the shown quote is cleared.
        if (from == null || to == null || amount.signum() == 0) {
            clearQuote()
            return
        }
        refreshJob = lifecycleScope.launch {
            try {
                val out = if (ParticleNetwork.isEvmChain()) {
                    viewModel.evmQuote = viewModel.fetchEvmQuote(from.address, to.address, amount, "all")
                    viewModel.evmQuote?.toTokenAmount
                } else {
                    // Only the first Solana route is kept.
                    viewModel.solQuote = viewModel.fetchSolanaQuote(from.address, to.address, amount)?.firstOrNull()
                    viewModel.solQuote?.outAmount
                }
                if (out == null) {
                    clearQuote()
                    return@launch
                }
                // The receive amount is shown, then both sides are stored for the confirm dialog,
                // then the rate, then the countdown restarts.
                setToAmount(BigInteger(out))
                setAmounts(amount, BigInteger(out))
                refreshRates()
                startCountDown()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                clearQuote()
            }
        }
    }

    private fun startCountDown() {
        // The previous countdown is cancelled first, so only one timer ticks.
        timerJob?.cancel()
        countDown = 15
        binding.rlCountDown.visibility = View.VISIBLE
        timerJob = lifecycleScope.launch { SwapCountdownJob(this@SwapActivity).run() }
    }

    fun clearInput() {
        // Emptying the field fires the watcher; the scheduled refresh then sees a zero amount and
        // clears the quote.
        binding.etAmount.setText("")
        clearQuote()
    }

    /** Clears the shown quote; the view model keeps the last one for a swap under way. */
    fun clearQuote() {
        timerJob?.cancel()
        binding.rlCountDown.visibility = View.GONE
        binding.tvReceiveAmount.text = ""
        binding.tvRateValue.text = ""
        binding.tvNetworkFeeValue.text = ""
    }

    fun setToAmount(amount: BigInteger) {
        val to = viewModel.toToken ?: return
        binding.tvReceiveAmount.text = FormatUtils.formatAmount(amount, to.decimals, "", "", 6)
    }

    /** Stores the two sides of the swap as the confirm dialog shows them. */
    fun setAmounts(fromAmount: BigInteger, toAmount: BigInteger) {
        // fromAddress and toAddress receive display strings of the two amounts. A missing token
        // formats with 0 decimals.
        viewModel.amount = fromAmount
        viewModel.fromAddress = FormatUtils.formatAmount(fromAmount, viewModel.fromToken?.decimals ?: 0, "", "", 6)
        viewModel.toAddress = FormatUtils.formatAmount(toAmount, viewModel.toToken?.decimals ?: 0, "", "", 6)
    }

    fun setNetworkFee(fee: BigInteger) {
        val coin = ParticleNetwork.chainInfo.nativeCurrency
        // The fee is in the smallest unit of the chain's coin and is shown with that coin's
        // symbol.
        binding.tvNetworkFeeValue.text = FormatUtils.formatAmount(fee, coin.decimals, "", " ${coin.symbol}", 6)
    }

    fun resetSwapState() {
        // Once this is cleared, refreshAmounts goes back to the typed amount.
        swapAmount = null
    }

    /**
     * Looks up the token row of the current wallet, chain name, chain id and token address, joined
     * with its rates.
     */
    suspend fun fetchTokenRates(address: String): TokenInfoJoinSplTokenRates =
        DBService.tokenInfoDao.getTokenInfoJoinByAddress(
            ParticleNetwork.getWalletAddress(), ParticleNetwork.chainName, ParticleNetwork.chainId, address
        )

    /** A token of the wallet, else of the chain's token list, else the chain's coin for NATIVE. */
    private suspend fun findToken(address: String): SwapToken? {
        // Tries the wallet's own token first; a database failure is logged and falls through.
        try {
            val join: TokenInfoJoinSplTokenRates? = fetchTokenRates(address)
            if (join != null) {
                val info = join.tokenInfo
                return SwapToken(info.address, join.symbol ?: info.tokenSymbol ?: "", info.decimals, join.logoURI)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Next tries the chain's token list.
        DBService.splTokenDao.getSplToken(ParticleNetwork.chainName, ParticleNetwork.chainId, address)?.let {
            return SwapToken(it.address, it.symbol ?: "", it.decimals, it.logoURI)
        }
        // Last, the coin, built from the chain's native currency and icon, so NATIVE resolves even
        // when neither table has it.
        if (address == Constants.NATIVE) {
            val chain = ParticleNetwork.chainInfo
            return SwapToken(Constants.NATIVE, chain.nativeCurrency.symbol, chain.nativeCurrency.decimals, chain.icon)
        }
        return null
    }

    private fun pick(from: Boolean) {
        pickingFrom = from
        val current = (if (from) viewModel.fromToken else viewModel.toToken)?.address ?: ""
        // Passes the current address of that side; both flags are true only when picking the
        // receive token.
        pickToken.launch(WalletChoiceTokensActivity.createIntent(this, !from, !from, current))
    }

    /** Connects the wallet first when its adapter is not connected, then quotes and swaps. */
    fun onSwapClick() {
        val wallet = ParticleWallet.wallet ?: return
        val adapter = WalletUtils.getConnectAdapter(wallet)
        // With no adapter, no connection is needed. An adapter that is not connected for this
        // address is asked to connect, and this call ends without swapping.
        if (adapter != null && !adapter.connected(wallet.getWalletPublicAddress())) {
            adapter.connect(null, SwapConnectCallback(this))
            if (adapter is WalletConnectAdapter) {
                adapter.qrCodeUri()?.let { qrFragment = WalletConnectQRFragment.show(supportFragmentManager, it) }
            }
            return
        }
        // An empty or invalid amount reads as zero, and zero or less does nothing.
        val amount = binding.etAmount.numberOrZero()
        if (viewModel.fromToken == null || viewModel.toToken == null || amount <= 0.0) return
        if (!ParticleNetwork.isEvmChain()) {
            // Solana swaps the quote on screen, which the countdown keeps fresh.
            if (viewModel.solQuote != null) showConfirm()
            return
        }
        // EVM chains quote again at swap time through quoteSwap rather than reusing the quote on
        // screen.
        LoadingDialog.show(this)
        lifecycleScope.launch { quoteSwap(amount) }
    }

    suspend fun checkApproval(tokenAddress: String, amount: BigInteger, provider: String): ApprovedInfo =
        ParticleNetwork.evm.checkApprove(ParticleNetwork.getWalletAddress(), tokenAddress, amount, provider)

    /** Waits for the approval transaction and tells whether the chain confirmed it. */
    suspend fun checkApproveResult(hash: String): Boolean {
        // Waits a fixed 3 s and then checks once; a transaction not yet confirmed gives false, and
        // there is no retry here.
        delay(3000)
        return ParticleNetwork.evm.checkTransactionConfirmed(hash)
    }

    /** Signs and sends the approval quoteSwap found missing; the swap follows once it is confirmed. */
    fun requestApproval() {
        val info = approvedInfo ?: return
        lifecycleScope.launch { SwapSendTransaction(this@SwapActivity, info).execute() }
    }

    fun onNotApproved() {
        // requestSwap hides this button again.
        binding.btApprove.visibility = View.VISIBLE
    }

    /** Builds the swap transaction for [amount] and opens the confirm dialog. */
    fun requestSwap(amount: BigInteger, provider: String) {
        val from = viewModel.fromToken ?: return
        val to = viewModel.toToken ?: return
        binding.btApprove.visibility = View.GONE
        lifecycleScope.launch {
            try {
                // Text that does not parse keeps the previous slippage.
                viewModel.slippage = binding.tvSlippageValue.text.toString().toFloatOrNull() ?: viewModel.slippage
                viewModel.amount = amount
                viewModel.swapResult = viewModel.fetchSwap(
                    from.address, to.address, amount, viewModel.slippage, ParticleNetwork.chainId.toString()
                )
                // The confirm dialog opens only once fetchSwap succeeded; a failure shows its
                // message, or a generic one.
                showConfirm()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                ToastyUtil.showError(e.message ?: getString(R.string.pn_failed))
            }
        }
    }

    private fun showConfirm() {
        // The countdown stops so the quote is not refreshed under the open dialog.
        timerJob?.cancel()
        // Closed without a swap: SwapListenerImpl; after a swap went through, the balances are read again.
        SwapConfirmDialog().apply {
            listener = OnChangedListener { if (it) SwapListenerImpl(this@SwapActivity).onChanged(it) else refreshSwapData() }
        }.show(supportFragmentManager, "SwapConfirmDialog")
    }

    /** After a swap: the wallet's balances are synced from the chain and read again. */
    fun refreshSwapData() {
        lifecycleScope.launch {
            // A failed sync is only logged, so refreshWallet still runs.
            try { TokenListSyncer.syncTokens() } catch (e: Exception) { e.printStackTrace() }
            refreshWallet(this@SwapActivity)
        }
    }

    companion object {
        /** The confirm dialog was closed without a swap: the quote and its countdown start again. */
        @JvmStatic
        fun onSwapClick(activity: SwapActivity) = activity.refresh()

        /**
         * The extra that carries the SwapConfig; pickChain overwrites it with a default.
         */
        private const val KEY_CONFIG = "SwapConfig"

        /**
         * With a null config, loadData falls back to SwapConfig().
         */
        fun createIntent(context: Context, config: SwapConfig?): Intent =
            Intent(context, SwapActivity::class.java).putExtra(KEY_CONFIG, config)
    }
}
