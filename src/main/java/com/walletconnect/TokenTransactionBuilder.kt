/*
 * Builds unsigned EVM transactions for the current ParticleNetwork chain that move either the
 * native coin, an ERC-20 token, or an ERC-721 or ERC-1155 NFT. Each builder first works out the
 * recipient, value and call data. It then wraps them in EIP1559TransactionData when the chain's
 * info reports EIP-1559 support, and in LegacyTransactionData otherwise. Sender and chain id come
 * from ParticleNetwork, while gas limit and fees come from the caller and are turned into hex
 * strings. gasFeeModeName turns the chosen GasFeeMode into the label stored with the transaction.
 */
package com.walletconnect

import com.blankj.utilcode.util.LogUtils
import com.zendetor.api.getEvm
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.LegacyTransactionData
import com.zendetor.base.model.TxAction
import com.zendetor.base.utils.gweiToHexStr
import com.zendetor.base.utils.toHexStr
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import com.zendetor.gui.utils.Constants
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow
import org.p2p.solanaj.core.ITransactionData

object TokenTransactionBuilder {

    /**
     * 构建erc20交易
     */
    suspend fun buildTokenTransaction(
        gasFeeMode: GasFeeMode,
        tokenAddress: String,
        toAddress: String,
        amount: Double,
        gasLimit: Int,
        priorityFee: Double,
        maxFee: Double,
    ): ITransactionData {
        var data: String
        var value: String
        val to: String
        // For the native coin, the amount travels as value with empty call data. Tokens instead
        // carry zero value and an encoded transfer call.
        if (tokenAddress == Constants.NATIVE) {
            data = "0x"
            value = amount.toString().toHexWei()
            to = toAddress
        } else {
            data = ""
            value = "0x0"
            // token transfers are sent to the token contract
            to = tokenAddress

            // Token decimals come from the local token table, looked up by wallet address, chain
            // name, chain id and token address.
            DBService.getTokenInfoDao().getTokenInfoJoinByAddress(ParticleNetwork.getWalletAddress(),ParticleNetwork.chainName,ParticleNetwork.chainId,tokenAddress).also {

                val decimals = it.tokenInfo.decimals
                LogUtils.d("tokenInfoJoin",decimals)
                data = getEvm(ParticleNetwork).erc20Transfer(
                    tokenAddress,
                    toAddress,
                    BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(10.0.pow(decimals))).toBigInteger()

                )
            }
        }

        // The same recipient, value and data go into either shape, and the priority and max fees
        // are given in gwei and converted to hex.
        return if (ParticleNetwork.chainInfo.isEIP1559Supported()) {
            EIP1559TransactionData(
                chainId = toHexStr(ParticleNetwork.chainId.toString()),
                from = ParticleNetwork.getWalletAddress(),
                to = to,
                value = value,
                data = data,
                gasLimit = toHexStr(gasLimit.toString()),
                maxPriorityFeePerGas = gweiToHexStr(priorityFee.toString()),
                maxFeePerGas = gweiToHexStr(maxFee.toString())
            )
        } else {
            LegacyTransactionData(
                chainId = toHexStr(ParticleNetwork.chainId.toString()),
                from = ParticleNetwork.getWalletAddress(),
                to = to,
                value = value,
                data = data,
                gasPrice = "0x0",
                gasPriceDisplay = gweiToHexStr(maxFee.toString()),
                gasLimit = toHexStr(gasLimit.toString()),
                type = TxAction.normal.toString(),
                gasFeeMode = gasFeeModeName(gasFeeMode)
            )
        }
    }

    /**
     * 构建nft交易
     */
    suspend fun buildNftTransaction(
        is1155: Boolean,
        gasFeeMode: GasFeeMode,
        contract: String,
        fromAddress: String,
        toAddress: String,
        tokenId: String,
        gasLimit: Int,
        priorityFee: Double,
        maxFee: Double,
        erc1155amount: BigInteger
    ): ITransactionData {
        val data: String
        // ERC-721 encodes a safeTransferFrom of one token id. ERC-1155 also passes erc1155amount
        // and empty extra data 0x.
        if (!is1155) {
            data = getEvm(ParticleNetwork).erc721SafeTransferFrom(
                contract,
                fromAddress,
                toAddress,
                tokenId,
            )
        } else {
            data = getEvm(ParticleNetwork).erc1155SafeTransferFrom(
                contract,
                fromAddress,
                toAddress,
                tokenId,
                erc1155amount,
                "0x"
            )
        }

        // NFT transfers send no native value and are addressed to the NFT contract.
        val value = "0x0"
        return if (ParticleNetwork.chainInfo.isEIP1559Supported()) {
            EIP1559TransactionData(
                chainId = toHexStr(ParticleNetwork.chainId.toString()),
                from = ParticleNetwork.getWalletAddress(),
                to = contract,
                value = value,
                data = data,
                gas = value,
                gasLimit = toHexStr(gasLimit.toString()),
                type = "0x2",
                maxPriorityFeePerGas = gweiToHexStr(priorityFee.toString()),
                maxFeePerGas = gweiToHexStr(maxFee.toString()),
                nonce = TxAction.normal.toString(),
                allowList = gasFeeModeName(gasFeeMode)
            )
        } else {
            LegacyTransactionData(
                chainId = toHexStr(ParticleNetwork.chainId.toString()),
                from = ParticleNetwork.getWalletAddress(),
                to = contract,
                value = value,
                data = data,
                gasPrice = value,
                gasPriceDisplay = gweiToHexStr(maxFee.toString()),
                gasLimit = toHexStr(gasLimit.toString()),
                type = TxAction.normal.toString(),
                gasFeeMode = gasFeeModeName(gasFeeMode)
            )
        }
    }

    /**
     * Maps slow, standard and fastest to low, medium and high, and any other mode becomes custom.
     */
    fun gasFeeModeName(gasFeeMode: GasFeeMode): String {
        return when (gasFeeMode) {
            GasFeeMode.slow -> {
                "low"
            }
            GasFeeMode.standard -> {
                "medium"
            }
            GasFeeMode.fastest -> {
                "high"
            }
            else -> {
                "custom"
            }
        }
    }

}
