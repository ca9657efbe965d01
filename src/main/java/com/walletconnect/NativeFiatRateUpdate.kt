/*
 * Looks up the wallet's native-token record for the current chain and stores, in the view model's
 * addressData, a formatted fiat estimate of the fixed amount Constants.solFreeAmount.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.Constants
import java.math.BigInteger

class NativeFiatRateUpdate(private val viewModel: TokenInfoViewModel) {

    suspend fun update() {
        val token = DBService.tokenInfoDao.getTokenInfoJoinByAddress(
            ParticleNetwork.getWalletAddress(),
            ParticleNetwork.getChainName(),
            ParticleNetwork.getChainId(),
            Constants.NATIVE,
        )
        // A missing rate becomes 0.0, so formatting still runs and yields a zero value.
        val rate = token.rate ?: 0.0
        viewModel.addressData.value = FormatUtils.formatRateAmount(
            rate,
            BigInteger.valueOf(Constants.solFreeAmount),
            Constants.solDecimals,
            "\u2248",
            " ${ParticleNetwork.getFiatCoin().symbol}",
            Constants.solDecimals,
        )
    }
}
