/*
 * Fetches an EVM swap quote for a typed input amount on a SwapActivity, shows the quoted amounts,
 * and then requests either a token approval or the swap itself. The input is scaled by the source
 * token's decimals and sent to viewModel.fetchEvmQuote. The returned quote feeds setToAmount and
 * setAmounts. Unless isBiconomyModeEnable is on, it also drives a fee and balance check. State is
 * shared through viewModel's fromToken, toToken, evmQuote and approvedInfo and through the
 * activity's swapAmount and approvedInfo. Most exit paths stop LoadingDialog.animation and dismiss
 * LoadingDialog.dialog.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.blankj.utilcode.util.LogUtils
import com.zendetor.api.evm
import com.zendetor.api.infrastructure.net.data.ServerException
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.prefixedHexToBigInteger
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.swap.SwapActivity
import com.zendetor.gui.utils.Constants
import com.zendetor.gui.utils.ToastyUtil
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlin.math.pow

/**
 * If either token is null, the function returns without touching the loading dialog.
 */
suspend fun SwapActivity.quoteSwap(inputAmount: Double) {
    // Only ServerException is caught here; any other exception thrown outside the inner quote try
    // reaches the caller.
    try {
        // 确保代币不为空
        if (viewModel.fromToken == null) return
        if (viewModel.toToken != null) {
            val inputToken = viewModel.fromToken!!
            val amount = AddressUtils.run { inputAmount.toBigIntegerScaled(
                inputToken.decimals
            ) }
            // A zero scaled amount clears the input and stops before any quote is requested.
            if (amount.compareTo(BigInteger.valueOf(0)) == 0) {
                this.clearInput()
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
                return
            }
            // 获取报价
            try {
                // The catches are ordered so that ServerException shows its message plus data,
                // CancellationException closes the dialog silently, and any other failure shows
                // e.message.
                viewModel.evmQuote = viewModel.fetchEvmQuote(
                    viewModel.fromToken!!.address,
                    viewModel.toToken!!.address,
                    amount,
                    "all"
                )
            } catch (serverException: ServerException) {
                serverException.printStackTrace()
                ToastyUtil.showError(serverException.error.message + " " + (serverException.error.data ?: ""))
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
                return
            } catch (e: CancellationException) {
                e.printStackTrace()
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
                return
            } catch (e: Exception) {
                e.printStackTrace()
                ToastyUtil.showError(e.message ?: "")
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
                return
            }
            // A null quote clears the quote display rather than the input.
            if (viewModel.evmQuote == null) {
                this.clearQuote()
                LoadingDialog.animation?.stop()
                LoadingDialog.dialog?.dismiss()
                return
            }

            // toTokenAmount is parsed as a decimal string, so a non-numeric value throws
            // NumberFormatException, which the outer catch does not handle.
            val toAmount = BigInteger(viewModel.evmQuote!!.toTokenAmount)

            // 设置转账数量
            this.setToAmount(toAmount)
            this.setAmounts(
                BigInteger(viewModel.evmQuote!!.fromTokenAmount),
                BigInteger(viewModel.evmQuote!!.toTokenAmount)
            )

            // checkAmount starts as the full input; for native swaps it may be lowered to leave
            // room for fees, and it is the amount passed to approval and swap.
            var checkAmount = amount

            if (!ParticleNetwork.isBiconomyModeEnable()) {
                val balance = ParticleNetwork.evm
                    .getBalance(ParticleNetwork.getWalletAddress())
                val suggestedGas = ParticleNetwork.evm.suggestedGasFees().result
                val gasPrice = suggestedGas.high.maxFeePerGas

                val gasLimit = viewModel.evmQuote!!.estimatedGas.prefixedHexToBigInteger()
                // The fee is maxFeePerGas × 10^9 × gasLimit. For example, maxFeePerGas 2.5 with
                // estimatedGas 0x5208 (21000) gives 2.5e9 × 21000 = 52,500,000,000,000.
                val bgPrice = BigDecimal.valueOf(gasPrice.toDouble())
                    .multiply(BigDecimal.valueOf(10.0.pow(9.0)))
                val transferFee = bgPrice.multiply(BigDecimal(gasLimit))

                this.setNetworkFee(transferFee.toBigInteger())

                // 检查余额是否足够支付交易费
                if (balance < transferFee.toBigInteger()) {
                    binding.tvNetworkFeeValue.text = this.getString(R.string.pn_not_enough_fee_to_swap)
                    LoadingDialog.animation?.stop()
                    LoadingDialog.dialog?.dismiss()
                    return
                }

                //如果是以原生代币交易，则需要进行一次校验
                //如果以原生代币交易
                if (viewModel.fromToken!!.address == Constants.NATIVE) {
                    // For example, with balance 100, fee 10 and amount 95, 105 exceeds 100, so
                    // inAmount = 100 − 60 = 40. The function stops only when this result is
                    // negative.
                    if (amount + transferFee.toBigInteger() > balance) {
                        val splReal = transferFee.toBigInteger().multiply(BigInteger.valueOf(6)) //预留6倍的gas
                        val inAmount = balance - splReal
                        this.swapAmount = inAmount
                        if (inAmount >= BigInteger.valueOf(0)) {
                            //预留小费 6倍
                            checkAmount = inAmount
                        } else {
                            binding.tvNetworkFeeValue.text = this.getString(R.string.pn_not_enough_fee_to_swap)
                            LoadingDialog.animation?.stop()
                            LoadingDialog.dialog?.dismiss()
                            return
                        }
                    }

                }
            }

            //  如果是原生代币的话 授权一定是成功的
            val isApproved = if (viewModel.fromToken!!.address == Constants.NATIVE) {
                true
            } else {
                val result = this.checkApproval(
                    viewModel.fromToken!!.address, checkAmount, viewModel.evmQuote!!.provider
                )
                val swapApproved = result.approved
                LogUtils.d("devtag", "检查授权结果：$swapApproved")
                this.approvedInfo = result
                //如果没有授权，那么先授权
                if (!swapApproved && !ParticleNetwork.isBiconomyModeEnable()) {
                    this.requestApproval()
                }
                swapApproved
            }

            // In this mode the swap is requested even when approval is missing, with approvedInfo
            // handed to viewModel.
            if (ParticleNetwork.isBiconomyModeEnable()) {
                if (!isApproved) {
                    viewModel.approvedInfo = this.approvedInfo
                }
                // swapAmount, when non-null, takes precedence over checkAmount.
                this.requestSwap(this.swapAmount ?: checkAmount, viewModel.evmQuote!!.provider)
                this.refreshAmounts()
                this.refreshRates()

            } else {
                if (!isApproved) {
                    // Outside that mode, a missing approval goes to onNotApproved instead of
                    // swapping.
                    this.onNotApproved()
                } else {
                    this.requestSwap(this.swapAmount ?: checkAmount, viewModel.evmQuote!!.provider)
                    this.refreshAmounts()
                    this.refreshRates()
                }
            }

            LoadingDialog.animation?.stop()
            LoadingDialog.dialog?.dismiss()

            //重置
            this.resetSwapState()

        }

    } catch (serverException: ServerException) {
        serverException.printStackTrace()
        ToastyUtil.showError(serverException.error.message + " " + serverException.error.data)
        LoadingDialog.animation?.stop()
        LoadingDialog.dialog?.dismiss()
    }

}
