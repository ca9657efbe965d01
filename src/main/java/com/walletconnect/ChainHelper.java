/*
 * Resolves chain display data through the ParticleNetwork singleton: a wallet title built from the
 * current chain's name and a localized label, an icon that falls back to the current chain, and a
 * lookup by id that tries EVM chains before Solana chains.
 */
package com.walletconnect;

import com.zendetor.base.ParticleNetwork;
import com.zendetor.gui.R;

import network.particle.chains.ChainInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChainHelper {

    @NotNull
    public static final ChainHelper INSTANCE = new ChainHelper();

    @NotNull
    public final String getWalletTitle() {
        return ParticleNetwork.INSTANCE.getChainInfo().getName() + ' ' + ParticleNetwork.INSTANCE.getContext().getString(R.string.pn_address);
    }

    @NotNull
    public final String getChainIcon(@Nullable ChainInfo chainInfo) {
        return (chainInfo == null ? ParticleNetwork.INSTANCE.getChainInfo() : chainInfo).getIcon();
    }

    @NotNull
    public final ChainInfo getChainById(long chainId) {
        // The EVM table is consulted first, so an id found there never reaches the Solana lookup.
        ChainInfo chainInfo = ChainInfo.Companion.getEvmChain(chainId);
        if (chainInfo == null) {
            chainInfo = ChainInfo.Companion.getSolanaChain(chainId);
        }
        if (chainInfo == null) {
            // An unknown id throws instead of returning null, which is what lets the result be
            // marked NotNull.
            throw new RuntimeException("chainId " + chainId + " is not exist");
        }

        return chainInfo;
    }
}
