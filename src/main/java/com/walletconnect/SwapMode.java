/*
 * Two modes, CHANGE and SWAP, with ordinals 0 and 1 in that order.
 */
package com.walletconnect;

public enum SwapMode {
    CHANGE,
    SWAP
}
