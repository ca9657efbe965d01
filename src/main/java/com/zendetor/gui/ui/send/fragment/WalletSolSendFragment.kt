/*
 * Runs a send screen that transfers a token on the wallet's current chain. The token comes from
 * the view model's send params, or is the native coin by default. The screen shows the balance, a
 * max label and a fiat estimate as the amount is typed, checks the recipient and the amount, then
 * starts sendTransfer. Token data arrives through the tokenInfo observer, which stores tokenRates.
 * The balance check, max button and fiat text do nothing until that has happened once. One
 * launcher serves the QR scan, token choice and address book results, told apart by result code.
 * setObserver must register it before any listener can launch it.
 */
package com.zendetor.gui.ui.send.fragment

import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.qr.ScanQrActivity
import com.zendetor.gui.ui.send.WalletSendParams
import com.zendetor.gui.ui.setting.address_book.AddressBookActivity
import com.zendetor.gui.ui.token_choice.WalletChoiceTokensActivity
import com.zendetor.gui.utils.Constants
import com.walletconnect.TokenDisplayHelper
import com.walletconnect.FormatUtils
import com.walletconnect.AddressUtils
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.EditTextKt
import com.walletconnect.moveCursorToEnd
import com.walletconnect.textOrDefault
import com.walletconnect.RecentAddress
import com.walletconnect.FragmentSendBinding
import com.walletconnect.NativeFiatRateUpdate
import com.walletconnect.NewAddressDialog
import com.walletconnect.TokenInfoViewModel
import com.walletconnect.SolSendInfoLoader
import com.walletconnect.sendTransfer
import com.walletconnect.BaseBindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.BigInteger
import android.text.Editable
import android.text.TextWatcher
import kotlin.math.pow

class WalletSolSendFragment :
    BaseBindingFragment<FragmentSendBinding>(R.layout.pn_fragment_wallet_sol_send) {

    /**
     * Assigned only in setObserver; launching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>

    /**
     * Copied from viewModel.sendParams in initView; null means the screen opened with no preset
     * recipient, token or amount.
     */
    private var params: WalletSendParams? = null

    val viewModel: TokenInfoViewModel by activityViewModels()
    /**
     * Token key passed to loadTokenInfo; it is Constants.NATIVE for the chain's own coin, which
     * formatMaxLabel checks to pick the symbol.
     */
    lateinit var token: String
    /**
     * Preset amount in the token's smallest units; the tokenInfo observer turns it back into a
     * decimal to prefill the field.
     */
    private var toAmount = BigInteger.valueOf(0L)
    /**
     * Read when tvRecent is clicked; it is null unless something outside this file sets it.
     */
    var recentAddress: RecentAddress? = null
    /**
     * Most recent address book lookup, kept so the next keystroke can cancel it before an older
     * result changes the prompt.
     */
    private var addressJob: Job? = null

    /**
     * Latest token info joined with its rate; stays null until tokenInfo first emits.
     */
    private var tokenRates: TokenInfoJoinSplTokenRates? = null

    /**
     * Loads the token named in the params or the native coin, and starts the fiat rate refresh.
     */
    override fun initView() {
        params = viewModel.sendParams
        if (null != params) {
            if (!TextUtils.isEmpty(params!!.toAddress)) {
                binding.etAddress.setText(params!!.toAddress)
            }
            // An empty or null tokenAddress falls back to the native coin.
            if (!TextUtils.isEmpty(params!!.tokenAddress)) {
                token = params!!.tokenAddress!!
            } else {
                token = Constants.NATIVE
            }
            viewModel.loadTokenInfo(token)
            // Only a positive preset amount is kept; zero leaves toAmount at 0, so nothing is
            // prefilled.
            if (params!!.toAmount > BigInteger.valueOf(0L)) {
                toAmount = params!!.toAmount
            }
        }

        // With no params at all the screen still loads the native token so the observer can fill
        // the UI.
        if (null == params) {
            token = Constants.NATIVE
            viewModel.loadTokenInfo(token)
        }

        // the suspend lambda instance is started directly as the coroutine body
        viewModel.viewModelScope.launch { NativeFiatRateUpdate(viewModel).update() }

        // Placeholder fiat estimate shown until an amount is typed.
        binding.sendCoinUsd.text = "≈" + ParticleNetwork.getFiatCoin(ParticleNetwork).symbol + "0 "

    }

    override fun onResume() {
        super.onResume()
        // Only runs while the recipient field is empty, so returning with an address already typed
        // does not reload send info.
        if (TextUtils.isEmpty(binding.etAddress.text.toString().trim())) {
            binding.tvClickToAdd.visibility = View.INVISIBLE
            lifecycleScope.launch { SolSendInfoLoader(this@WalletSolSendFragment).load() }
        }
    }

    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { v -> requireActivity().finish() }

        binding.ivScan.setOnSafeClickListener { view ->
            launcherResult.launch(Intent(requireActivity(), ScanQrActivity::class.java))
        }

        // Validates recipient and amount, then shows the spinner and sends.
        binding.btSend.setOnSafeClickListener { view ->

            val amount = EditTextKt.getTrimmedText(binding.etSendAmount)
            val fromAddress = binding.etAddress.text.toString().trim()

            var isError = false
            // Branches are tried in order and only the first that matches sets an error, so at
            // most one field shows an error per click.
            when {
                fromAddress.isEmpty() -> {
                    binding.etAddress.requestFocus()
                    binding.etAddress.error = getString(R.string.pn_address_is_empty)
                    isError = true
                }
                !AddressUtils.isBase58Address(fromAddress) -> {
                    binding.etAddress.requestFocus()
                    binding.etAddress.error = getString(R.string.pn_address_incorrect)
                    isError = true
                }
                // Compared case-insensitively with the wallet's own address; sending to yourself
                // is rejected with the pn_trade_failed message.
                fromAddress.uppercase() == ParticleNetwork.getWalletAddress().uppercase() -> {
                    binding.etAddress.requestFocus()
                    binding.etAddress.error = getString(R.string.pn_trade_failed)
                    isError = true
                }
                amount.isEmpty() -> {
                    binding.etSendAmount.requestFocus()
                    binding.etSendAmount.error = getString(R.string.pn_amount_empty)
                    isError = true
                }
                // Catches amounts such as "0" or "0.0" that pass the empty check.
                amount.toDouble() <= 0 -> {
                    binding.etSendAmount.requestFocus()
                    binding.etSendAmount.error = getString(R.string.pn_amount_empty)
                    isError = true
                }
                // The balance check runs only after token info has loaded; before that the amount
                // passes unchecked. Example: 1.5 with 9 decimals gives 1500000000, which is
                // compared with the raw balance.
                tokenRates != null -> {
                    val sendValue = amount.toDouble() * 10.0.pow(tokenRates!!.tokenInfo.decimals)

                    if (BigDecimal.valueOf(sendValue).toBigInteger() > (tokenRates!!.tokenInfo.amount)) {
                        binding.etSendAmount.requestFocus()
                        binding.etSendAmount.error = getString(R.string.pn_amount_insufficient)
                        isError = true
                    }
                }
            }


            // The button is disabled and its text hidden; hideAmountLoading reverses these three
            // steps.
            if (!isError) {
                binding.skLoading.visibility = View.VISIBLE
                binding.btSend.textScaleX = 0f
                binding.btSend.isClickable = false
                lifecycleScope.launch {
                    sendTransfer(
                        fromAddress,
                        amount.toDouble()
                    )
                }
            }

        }

        // Opens token choice; its pick comes back with result code 200, handled in setObserver.
        binding.rlToken.setOnSafeClickListener { view ->
            launcherResult.launch(
                WalletChoiceTokensActivity.createIntent(
                    ParticleNetwork.context,
                    true
                )
            )
        }

        // Fills the field with the whole balance, formatted to 9 decimal places with commas
        // stripped so the text still parses as a number.
        binding.tvSendCoinMax.setOnSafeClickListener {
            if (tokenRates != null) {
                try {

                    // A zero balance leaves the field untouched; any exception here is only
                    // printed.
                    if (tokenRates!!.tokenInfo.amount.toLong() != 0L) {

                        val tag = tokenRates!!.tokenInfo

                        binding.etSendAmount.setText(
                            FormatUtils.formatAmount(
                                tag.amount,
                                tag.decimals,
                                "", "",
                                9
                            ).replace(",", "")
                        )
                        binding.etSendAmount.setSelection(binding.etSendAmount.text.length)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        binding.etSendAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the fiat estimate in step with the typed amount, once token info is loaded.
            override fun afterTextChanged(s: Editable?) {
                if (tokenRates != null) {
                    val amountText = EditTextKt.getTrimmedText(binding.etSendAmount)
                    if (TextUtils.isEmpty(amountText)) {
                        binding.sendCoinUsd.text = ""
                    } else {
                        if (amountText == ".") {
                            binding.etSendAmount.setText("0.")
                            binding.etSendAmount.setSelection(binding.etSendAmount.text.length)
                        } else {
                            val amount = amountText.toDouble()
                            if (amount == 0.0) {
                                binding.sendCoinUsd.text = ""
                            } else {
                                // Scales to smallest units before formatting. Example: 0.5 with 6
                                // decimals gives 500000.
                                val decimals = tokenRates!!.tokenInfo.decimals
                                val amountSend = BigDecimal.valueOf(10.0.pow(decimals))
                                    .multiply(BigDecimal.valueOf(amount))
                                binding.sendCoinUsd.text = formatFiatValue(
                                    tokenRates!!,
                                    amountSend.toDouble()
                                )
                            }
                        }
                    }
                }
            }

        })

        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit hides the recent-address hint and decides whether to offer adding the
            // address to the book.
            override fun afterTextChanged(s: Editable?) {
                val toAddress = binding.etAddress.text.toString().trim()

                hideRecent()

                if (AddressUtils.isBase58Address(toAddress)) {
                    addressJob?.cancel()
                    // Looks the address up for this wallet and chain; the prompt shows only when
                    // no saved entry exists.
                    addressJob = lifecycleScope.launch {
                        val addressInfo =
                            DBService.addressInfoDao.getAddressInfoByAddress(
                                ParticleNetwork.getWalletAddress(),
                                ParticleNetwork.chainInfo.chainType, toAddress
                            )
                        if (null == addressInfo) {
                            binding.tvClickToAdd.visibility = View.VISIBLE
                        } else {
                            hideClickToAdd()
                        }
                    }
                } else {
                    // Text that is not base58 never offers the add prompt.
                    hideClickToAdd()
                }
            }
        })

        binding.ivAddressBook.setOnSafeClickListener {
            launcherResult.launch(AddressBookActivity.createIntent(requireActivity(), true))
        }

        binding.tvRecent.setOnSafeClickListener {

            // A null recentAddress sets a null text, which empties the field.
            binding.etAddress.setText(recentAddress?.address)
            binding.etAddress.moveCursorToEnd()
            hideRecent()
        }

        binding.tvClickToAdd.setOnSafeClickListener {

            // The dialog is prefilled with the current field text; WalletSolAddressCallback gets
            // this fragment so it can act on it.
            val instance = NewAddressDialog.Factory().newInstance(
                binding.etAddress.textOrDefault()
            )
            instance.setCallback(WalletSolAddressCallback(this))
            instance.show(childFragmentManager, "")

        }
    }



    /**
     * Builds the "max(amount symbol)" label. The native coin uses the chain's currency symbol,
     * other tokens use rates.symbol, and a null symbol prints as empty.
     */
    private fun formatMaxLabel(token: String, rates: TokenInfoJoinSplTokenRates): String {
        val symbol = if (token == Constants.NATIVE) {
            ParticleNetwork.chainInfo.nativeCurrency.symbol
        } else {
            rates.symbol
        }

        return FormatUtils.formatAmount(
            rates.tokenInfo.amount,
            rates.tokenInfo.decimals,
            "${ParticleNetwork.context.getString(R.string.pn_send_max)}(",
            " ${symbol ?: ""})", 9
        )
    }

    /**
     * Takes an amount in smallest units. A missing rate counts as 0.0, and the fractional part is
     * dropped before formatRateAmount.
     */
    private fun formatFiatValue(rates: TokenInfoJoinSplTokenRates, amount: Double): String {
        val rate = rates.rate ?: 0.0
        val bigInteger = BigDecimal.valueOf(amount).toBigInteger()

        return FormatUtils.formatRateAmount(
            rate,
            bigInteger,
            rates.tokenInfo.decimals,
            "≈",
            " ${ParticleNetwork.getFiatCoin(ParticleNetwork).symbol}"
        )
    }

    override fun setObserver() {
        // One launcher for all child screens, told apart by result code.
        launcherResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    // A missing scan extra becomes an empty string, which clears the field; any
                    // old error is removed too.
                    val result = activityResult.data?.getStringExtra("QR_SCAN_RESULT") ?: ""
                    binding.etAddress.apply {
                        setText(result)
                        setSelection(result.length)
                        error = null
                    }
                }

                // Token choice result: toAmount resets to 0 so the new token's amount field starts
                // empty.
                200 -> {
                    val result = activityResult.data?.getStringExtra("SEARCH_ITEM_RESULT")
                    if (result != null) {
                        token = result
                        toAmount = BigInteger.valueOf(0L)
                        viewModel.loadTokenInfo(token)
                    }
                }

                // Address book pick fills the recipient the same way a scan result does.
                Constants.ADDRESS_BOOK_ITEM_RESULT_OK -> {
                    val result = activityResult.data?.getStringExtra("ADDRESS_BOOK_ITEM_RESULT") ?: ""
                    binding.etAddress.apply {
                        setText(result)
                        setSelection(result.length)
                        error = null
                    }
                }
            }
        }

        // Each token load clears the amount, then updates the icon, symbol and max label from the
        // new data.
        viewModel.tokenInfo.observe(this) {
            binding.etSendAmount.setText("")

            tokenRates = it
            TokenDisplayHelper.loadTokenIcon(
                tokenRates!!,
                binding.ivToken
            )
            binding.setUsdText(TokenDisplayHelper.getTokenSymbol(tokenRates!!))
            binding.tvSendCoinMax.text = formatMaxLabel(token, tokenRates!!)

            // Turns toAmount back into a decimal. Example: 1500000 with 6 decimals gives 1.5,
            // written back to the field; zero writes nothing.
            val div =
                BigDecimal.valueOf(toAmount.toDouble()).divide(BigDecimal(10.0.pow(tokenRates!!.tokenInfo.decimals)))
            if (div > BigDecimal.valueOf(0)) {
                binding.etSendAmount.setText(div.toDouble().toString())
            }
        }

        // Shows addressData in tvFreeCoin.
        viewModel.addressData.observe(this) {
            binding.tvFreeCoin.text = it
        }
    }

    /**
     * Public so code elsewhere can hide the recent-address hint too.
     */
    fun hideRecent() {
        binding.tvRecent.visibility = View.INVISIBLE
    }

    private fun hideClickToAdd() {
        binding.tvClickToAdd.visibility = View.INVISIBLE
    }

    /**
     * Public so the send flow can restore the button after a transfer ends.
     */
    fun hideAmountLoading() {
        binding.skLoading.visibility = View.INVISIBLE
        binding.btSend.textScaleX = 1f
        binding.btSend.isClickable = true
    }


}
