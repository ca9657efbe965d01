/*
 * Shows a bottom sheet of ERC-4337 fee payment options: a gasless row, a native-currency row and
 * one row per token quote, all built from the FeeQuotesResult passed in the arguments. initView
 * fills feeQuoteItems and hands it to the adapter. The click listener keeps at most one row
 * selected. The action button turns the selected row into a result code, plus the quote for token
 * rows, on the host activity and then finishes it. setListeners uses the adapter that initView
 * creates, so initView has to run first.
 */
package com.walletconnect

import android.content.Intent
import com.blankj.utilcode.util.ConvertUtils
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.gui.R
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.ui.dialog.aafee.Erc4337FeeQuoteItem
import java.math.BigInteger
import com.zendetor.gui.utils.Constants

class AAFeeChoiceFragment : BaseBindingBottomSheet<RecyclerScrollBinding>(R.layout.pn_fragment_aafee_choice) {
  /**
   * Shared by initView and both listeners: adapter click positions index straight into this list,
   * which holds the rows in the order given to the adapter.
   */
  private val feeQuoteItems = mutableListOf<Erc4337FeeQuoteItem>()
  private var feeQuotesResult: FeeQuotesResult? = null
  private lateinit var adapter: TokenFeeQuoteAdapter

  override fun initView() {
    adapter = TokenFeeQuoteAdapter()
    binding.recyclerView.adapter = adapter
    feeQuotesResult = requireArguments().getParcelable<FeeQuotesResult>("FeeQuotesResult")!!
    var hasChoiceOne = false
    //verifyingPaymaster
    if (null != feeQuotesResult!!.verifyingPaymasterGasless) {
      hasChoiceOne = true
      feeQuoteItems.add(Erc4337FeeQuoteItem(FeeMode2.Gasless, null, true, true))
    } else {
      feeQuoteItems.add(Erc4337FeeQuoteItem(FeeMode2.Gasless, null, false, false))
    }

    val feeQuote = feeQuotesResult!!.verifyingPaymasterNative.feeQuote
    // Balance and fee are decimal strings parsed as BigInteger, and the check is strict. A balance
    // of 100 against a fee of 100 gives false, and a non-numeric string throws
    // NumberFormatException.
    val hasBalance = BigInteger(feeQuote.balance) > BigInteger(feeQuote.fee)

    // The native row starts selected only if the gasless row is not selected and its balance
    // covers the fee.
    hasChoiceOne = if (feeQuoteItems.size == 0 || !hasChoiceOne) {
      hasBalance
    } else false
    feeQuoteItems.add(Erc4337FeeQuoteItem(FeeMode2.Native, feeQuote, hasChoiceOne, hasBalance))

    //erc20
    feeQuotesResult!!.tokenPaymaster.feeQuotes.forEachIndexed { index, it ->
      val hasBalance = BigInteger(it.balance) > BigInteger(it.fee)
      // Only the first token can start selected, only if its balance covers the fee and no row
      // above is selected.
      val selected = if (index == 0 && feeQuoteItems.none { it.isSelected }) hasBalance else false
      feeQuoteItems.add(Erc4337FeeQuoteItem(FeeMode2.Token, it, selected, hasBalance))
    }


    adapter.setList(feeQuoteItems)

    // More than six rows caps the scroll area at 200dp.
    if (feeQuoteItems.size > 6) {
      binding.scrollView.layoutParams.height = ConvertUtils.dp2px(200F)
    }
    // Enabled when any row can be chosen, even if no row starts selected.
    binding.actionButton.isEnabled = feeQuoteItems.any { it.supportChoice }
  }

  override fun setListeners() {
    binding.backIcon.setOnSafeClickListener {
      val resultIntent = Intent()
      requireActivity().setResult(Constants.ChoiceERC4337FeeQuotesNO, resultIntent)
      requireActivity().finish()
    }

    adapter.setOnItemChildClickListener { adapter, view, position ->
      val item = feeQuoteItems[position]
      // Taps on rows that cannot be chosen, or on the row already selected, are ignored.
      if (!item.supportChoice || item.isSelected) return@setOnItemChildClickListener
      // Every row is cleared before the tapped row is set, so only one row is selected at a time.
      feeQuoteItems.forEach {
        it.isSelected = false
      }
      item.isSelected = true
      adapter.notifyDataSetChanged()
    }

    binding.actionButton.setOnSafeClickListener {
      // Does nothing if no row is selected.
      val selectedToken = feeQuoteItems.firstOrNull { it.isSelected } ?: return@setOnSafeClickListener
      // Gasless and native results carry only a result code. Any other type sends the selected
      // row's quote back under "ChoiceERC4337FeeQuoteInfo".
      when (selectedToken.feeQuoteType) {
        FeeMode2.Gasless -> {
          val resultIntent = Intent()
          requireActivity().setResult(Constants.ChoiceERC4337Gasless, resultIntent)
        }
        FeeMode2.Native -> {
          val resultIntent = Intent()
          requireActivity().setResult(Constants.ChoiceERC4337NativePaid, resultIntent)
        }
        else -> {
          val feeQuotesResult = selectedToken.erc4337FeeQuote
          val resultIntent = Intent()
          resultIntent.putExtra("ChoiceERC4337FeeQuoteInfo", feeQuotesResult)
          requireActivity().setResult(Constants.ChoiceERC4337TokenPaid, resultIntent)
        }
      }
      requireActivity().finish()
    }
  }

  override fun setObserver() {
    super.setObserver()
  }

  /**
   * Removing the sheet also closes its host when that host is AAFeeChoiceActivity.
   */
  override fun onDetach() {
    super.onDetach()
    val parent = activity
    if(parent is AAFeeChoiceActivity){
      parent.finish()
    }
  }

  /**
   * Sliding the sheet away reports the same cancel code as the back icon.
   */
  override fun dialogSlideStateHidden() {
    val resultIntent = Intent()
    requireActivity().setResult(Constants.ChoiceERC4337FeeQuotesNO, resultIntent)
    requireActivity().finish()
  }

  companion object
}
