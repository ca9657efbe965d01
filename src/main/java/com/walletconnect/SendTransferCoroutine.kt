/*
 * Builds, signs and sends a transfer from the current wallet address to the given address, as an
 * extension on the send fragment. The amount is scaled to base units, using SOL decimals for the
 * native token or the token's stored decimals. It is then serialized through TransactionSerializer
 * and handed to the wallet's connect adapter with a SendTransactionCallback. Any exception hides
 * the amount loading indicator and shows an error toast with the message.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.infrastructure.net.data.SerializeSOLTransReq
import com.zendetor.api.infrastructure.net.data.SerializeTokenTransReq
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.send.fragment.WalletSolSendFragment
import com.zendetor.gui.utils.Constants
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import com.solana.adapter.SolanaConnectAdapter
import particle.auth.adapter.ParticleConnectAdapter
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Converts a decimal amount to integer base units by multiplying by 10^decimals. For example, 1.5
 * with 6 decimals gives 1500000. roundToLong() rounds to the nearest whole unit.
 */
suspend fun WalletSolSendFragment.sendTransfer(
    address: String,
    amount: Double
) {
    try {
        // Constants.NATIVE selects a SOL transfer; any other token value goes to the DAO lookup
        // and the token request.
        val serializedTx = if (token == Constants.NATIVE) {
            val req = SerializeSOLTransReq(
                ParticleNetwork.getWalletAddress(),
                address,
                (amount * (10.0.pow(Constants.solDecimals))).roundToLong()
            )
            TransactionSerializer.serializeSolTransaction(req)!!.transaction.serialized
        } else {
            // Decimals come from the row for this wallet, chain name, chain id and token; for
            // example, 2.5 with 9 decimals gives 2500000000.
            val tokenInfoWithPrice =
                DBService.tokenInfoDao.getTokenInfoJoinByAddress(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId,
                    token
                )

            val req = SerializeTokenTransReq(
                ParticleNetwork.getWalletAddress(),
                address,
                token,
                (amount * (10.0.pow(tokenInfoWithPrice.tokenInfo.decimals))).roundToLong()
            )
            TransactionSerializer.serializeTokenTransaction(req)!!.transaction.serialized
        }
        // A null ParticleWallet.wallet throws here and ends in the catch block.
        val connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
        // For these two adapter types the loading indicator stays shown; for others it is hidden
        // before signing.
        if (connectAdapter is ParticleConnectAdapter || connectAdapter is SolanaConnectAdapter) {

        } else {
            hideAmountLoading()
        }
        // With a null adapter nothing is sent and no callback runs.
        connectAdapter?.signAndSendTransaction(
            ParticleNetwork.getWalletAddress(),
            serializedTx,
            SendTransactionCallback(
                this
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        hideAmountLoading()
        ToastyUtil.showError("${getString(R.string.pn_send_failed)} ${e.message}")
    }
}
