/*
 * Single-method callback that hands over a non-null transaction hash string.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface SwapCallback {
    void onResult(@NotNull String txHash);
}
