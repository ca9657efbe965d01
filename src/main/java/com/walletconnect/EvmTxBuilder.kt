/*
 * Builds token balance labels and unsigned EVM transactions for the chain that ParticleNetwork
 * currently reports. getTokenLabel formats a stored balance with a shortened symbol, or gives a
 * zero label from a database lookup when no balance is passed. buildTransaction estimates the gas
 * limit and fetches suggested fees. It then picks the EIP-1559 or legacy transaction shape from
 * the chain's support flag, using the "high" fee tier either way.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.evm
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.EVMTransaction
import com.zendetor.base.model.LegacyTransactionData
import com.zendetor.base.model.TxAction
import com.zendetor.base.utils.gweiToHexStr
import com.zendetor.base.utils.toHexStr
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.Constants

object EvmTxBuilder {

    /**
     * With tokenInfo present, the native address takes the chain's native currency symbol and any
     * other address takes the token's own symbol. Without it, the symbol comes from the database
     * and the result is "0 " followed by that symbol, or just "0 " when no row is found.
     */
    suspend fun getTokenLabel(splTokenAddress: String, tokenInfo: TokenInfoJoinSplTokenRates?): String {
        return if (tokenInfo != null) {
            val market = if (splTokenAddress == Constants.NATIVE) {
                ParticleNetwork.getChainInfo().nativeCurrency.symbol
            } else {
                tokenInfo.symbol
            }
            var showMarket = market
            // Elvis binds tighter than the comparison, so a null symbol counts as length 0 and
            // stays as it is. A 12-character symbol keeps its first 10 characters and gets "..."
            // appended.
            if (market?.length ?: 0 > 10) {
                showMarket = market?.substring(0, 10) + "..."
            }
            // The nested tokenInfo is asserted non-null, so a row without it throws here.
            FormatUtils.formatAmount(
                tokenInfo.tokenInfo!!.amount,
                tokenInfo.tokenInfo!!.decimals,
                "",
                " " + (showMarket ?: ""),
                9
            )
        } else {
            val tokenInfoList =
                DBService.splTokenDao.getSplToken(
                    ParticleNetwork.getChainName(),
                    ParticleNetwork.getChainId(),
                    splTokenAddress
                )
            "0 " + (tokenInfoList?.symbol ?: "")
        }
    }


    suspend fun buildTransaction(data: String, to: String, value: String): EVMTransaction {
        val from = ParticleNetwork.getWalletAddress()
        // The estimate uses the same sender, target, value and data that go into the transaction.
        val gas = GasEstimator.estimateGasLimitForTransaction(from, to, value, data).toInt()
        val gasFees = ParticleNetwork.evm.suggestedGasFees()
        // The high tier supplies the fees for both shapes.
        val high = gasFees.result.high
        val txData = if (ParticleNetwork.getChainInfo().isEIP1559Supported) {
            EIP1559TransactionData(
                chainId = ParticleNetwork.getChainId().toString().toHexStr(),
                from = ParticleNetwork.getWalletAddress(),
                to = to,
                value = value,
                data = data,
                gas = gas.toString().toHexStr(),
                maxPriorityFeePerGas = high.maxPriorityFeePerGas.gweiToHexStr(),
                maxFeePerGas = high.maxFeePerGas.gweiToHexStr(),
            )
        } else {
            // Legacy chains have no separate priority fee, so maxFeePerGas from the high tier
            // becomes gasPrice, and gasLevel is labelled to match.
            LegacyTransactionData(
                chainId = ParticleNetwork.getChainId().toString().toHexStr(),
                from = ParticleNetwork.getWalletAddress(),
                to = to,
                value = value,
                data = data,
                nonce = "0x0",
                gasPrice = high.maxFeePerGas.gweiToHexStr(),
                gas = gas.toString().toHexStr(),
                txAction = TxAction.normal.toString(),
                gasLevel = "high",
            )
        }
        return txData
    }
}
