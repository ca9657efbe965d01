/*
 * Screen for adding a custom token to the current chain by typing its contract address. Each edit
 * of the address field cancels any earlier lookup and checks the address format, choosing EVM or
 * base58 rules by chain. A valid address is looked up first in the local SPL token table to catch
 * duplicates, then through the chain's token API. The first result fills the symbol, precision,
 * name, image and balance fields and enables the add button. Saving writes an SplToken row and a
 * TokenInfo row and finishes with RESULT_OK, while back and the toolbar arrow clear
 * viewModel.visible before leaving.
 */
package com.zendetor.gui.ui.add_custom_token

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.zendetor.api.getEvm
import com.zendetor.api.getSolana
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.api.infrastructure.net.data.resp.CustomTokenResult
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.walletconnect.FormatUtils
import com.walletconnect.AddTokenBinding
import com.walletconnect.FlagViewModel
import com.walletconnect.AddressUtils
import com.walletconnect.textOrDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow

internal class AddCustomTokenActivity
    : BaseActivity<AddTokenBinding>(R.layout.pn_activity_add_custom_token) {
    private val viewModel: FlagViewModel by viewModels()
    // Set only by showSearchResults and read when the add button saves.
    private var selectedToken: CustomTokenResult? = null
    // The lookup now running; it is cancelled on each edit so a reply for an older address cannot
    // fill the form.
    private var searchJob: Job? = null
    // Becomes true the first time the keyboard reports a nonzero height, so a hide event before
    // the user has typed shows no empty-address error.
    private var hasUserInput: Boolean = false

    override fun initView() {
        binding.setViewModel(viewModel)
        // Stays disabled until a lookup succeeds; showSearchResults is the only place that enables
        // it.
        binding.addButton.isEnabled = false
    }

    override fun setListeners() = with(binding) {
        // validate the address once the keyboard is hidden
        KeyboardUtils.registerSoftInputChangedListener(this@AddCustomTokenActivity) { height: Int ->
            if (height == 0) {
                // A height of 0 before the keyboard has ever opened is not a real hide, so it is
                // ignored.
                if (!hasUserInput) return@registerSoftInputChangedListener
                val address = addressInput.textOrDefault("")
                when {
                    address.isEmpty() -> {
                        addressError.run {
                            visibility = View.VISIBLE
                            text = getString(R.string.pn_token_address_empty_error)
                        }
                        precisionInput.setText("")
                        symbolInput.setText("")
                    }

                    // This check covers format only and starts no lookup; the text watcher does
                    // the lookups.
                    ParticleNetwork.isEvmChain() -> {
                        if (!AddressUtils.isEvmAddress(address)) {
                            showInvalidAddressError()
                        }
                    }

                    else -> {
                        if (!AddressUtils.isBase58Address(address)) {
                            showInvalidAddressError()
                        }
                    }
                }
            } else {
                hasUserInput = true
            }
        }
        toolbar.setNavigationOnClickListener {
            handleBack()
        }
        addressInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val address = addressInput.textOrDefault("")
                // reset
                disableConfirmButton()
                // Cancelling here stops a slow reply for the previous text from overwriting the
                // form after the address has changed.
                searchJob?.cancel()
                addressError.run {
                    visibility = View.INVISIBLE
                }
                when {
                    ParticleNetwork.isEvmChain() -> {
                        if (!AddressUtils.isEvmAddress(address)) {
                            // Short text that fails the check is taken as still being typed: 10
                            // bad characters show no error, but 40 do.
                            if (address.length > 32) {
                                showInvalidAddressError()
                            }
                            // else ignore
                        } else {
                            searchJob?.cancel()
                            searchJob = lifecycleScope.launch {
                                try {
                                    // A match on chain name, chain id and address means the token
                                    // was saved earlier, so no network call is made.
                                    val spl = DBService.splTokenDao.getSplToken(
                                        ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), address
                                    )
                                    if (spl != null) {
                                        showAlreadyExistsError()
                                        return@launch
                                    }
                                    val resp = ParticleNetwork.getEvm().getTokensByTokenAddresses(
                                        ParticleNetwork.getWalletAddress(), listOf(address)
                                    )
                                    // An empty result means the API does not know this address, so
                                    // it is reported as invalid.
                                    if (resp.result.isNotEmpty()) {
                                        showSearchResults(resp.result)
                                    } else {
                                        showInvalidAddressError()
                                        disableConfirmButton()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    else -> {
                        // This branch follows the same steps as the EVM branch, but the address is
                        // checked as base58 and looked up through the Solana API.
                        if (!AddressUtils.isBase58Address(address)) {
                            if (address.length > 32) {
                                showInvalidAddressError()
                            }
                        } else {
                            searchJob?.cancel()
                            searchJob = lifecycleScope.launch {
                                try {
                                    val spl = DBService.splTokenDao.getSplToken(
                                        ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), address
                                    )
                                    if (spl != null) {
                                        showAlreadyExistsError()
                                        return@launch
                                    }
                                    val resp = ParticleNetwork.getSolana().getTokensByTokenAddresses(
                                        ParticleNetwork.getWalletAddress(), listOf(address)
                                    )
                                    if (resp.result.isNotEmpty()) {
                                        showSearchResults(resp.result)
                                    } else {
                                        showInvalidAddressError()
                                        disableConfirmButton()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        addButton.setOnClickListener {
            // The first click sets viewModel.visible and the second click saves, so saving takes two
            // clicks.
            if (viewModel.visible.get() == true) {
                lifecycleScope.launch {
                    // add
                    val tk = selectedToken
                    // With no token selected the screen still finishes with RESULT_OK and nothing
                    // is written.
                    if (tk == null) {
                        setResult(RESULT_OK)
                        finish()
                        return@launch
                    }
                    // This row holds the token's metadata per chain, and it is the row the
                    // duplicate check finds on later visits.
                    DBService.splTokenDao.insert(
                        SplToken(
                            ParticleNetwork.getChainName(),
                            ParticleNetwork.getChainId(),
                            tk.address,
                            tk.symbol,
                            tk.decimals,
                            tk.name,
                            tk.image
                        )
                    )
                    // Balance is parsed from tk.amount, which must be a base-10 integer string or
                    // BigInteger throws. The last field is 10^decimals, so decimals 6 gives
                    // 1000000.
                    DBService.tokenInfoDao.insert(
                        TokenInfo(
                            ParticleNetwork.getWalletAddress(),
                            ParticleNetwork.getChainName(),
                            ParticleNetwork.getChainId(),
                            tk.address,
                            tk.symbol,
                            BigInteger(tk.amount),
                            tk.decimals,
                            1,
                            System.currentTimeMillis(),
                            BigDecimal.valueOf(10.0.pow(tk.decimals)).toBigInteger()
                        )
                    )
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                // The first click only switches the view model state, and nothing is saved on it.
                viewModel.visible.set(true)
            }
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    private fun handleBack() {
        // While viewModel.visible is set, back clears it instead of leaving the screen.
        if (viewModel.visible.get() == true) {
            // Resetting visible here means the next add click has to set it again before a save
            // can happen.
            viewModel.visible.set(false)
        } else {
            finish()
        }
    }

    private fun disableConfirmButton() = binding.run {
        addButton.isEnabled = false
    }

    // Clears precision and symbol so values from an earlier successful lookup are not left beside
    // the error.
    private fun showAlreadyExistsError() = binding.run {
        addressError.run {
            visibility = View.VISIBLE
            text = getString(R.string.pn_token_address_exists_error)
        }
        precisionInput.setText("")
        symbolInput.setText("")
    }

    // Used both for bad formats and for addresses the API returned nothing for; it clears the same
    // fields as the duplicate error.
    private fun showInvalidAddressError() = binding.run {
        addressError.run {
            visibility = View.VISIBLE
            text = getString(R.string.pn_token_address_invalid_error)
        }
        precisionInput.setText("")
        symbolInput.setText("")
    }

    private fun showSearchResults(list: List<CustomTokenResult>) = binding.run {
        // Callers pass the list only after checking isNotEmpty, so first() does not throw. Results
        // beyond the first are ignored.
        val token = list.first()
        selectedToken = token
        symbolInput.setText(getTokenLabel(token))
        precisionInput.setText(token.decimals.toString())
        run {
            setAddress(token.image)
            tokenNameText.setText(token.name)
            // The amount is an integer in the token's smallest unit. formatAmount scales it by
            // decimals and appends a space and the symbol.
            val m = BigInteger(token.amount)
            tokenUiAmountText.text =
                FormatUtils.formatAmount(m, token.decimals, "", " " + token.symbol)
        }
        addButton.isEnabled = true
    }

    // Falls back to a shortened address when the symbol is null or empty.
    private fun getTokenLabel(result: CustomTokenResult): String? {
        return if (TextUtils.isEmpty(result.symbol)) {
            // Takes the first five characters, so "0xAbCdEf12" becomes "0xAbC...". An address
            // shorter than five characters would throw.
            result.address.substring(0, 5) + "..."
        } else {
            result.symbol
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener registered in setListeners so it does not outlive the
        // activity's window.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

}
