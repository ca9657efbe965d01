/*
 * Single-method listener that receives a non-null ChainInfo together with an int position.
 */
package com.walletconnect;

import network.particle.chains.ChainInfo;

import org.jetbrains.annotations.NotNull;

public interface ChainSelectListener {
  void onChainSelected(@NotNull ChainInfo chainInfo, int position);
}
