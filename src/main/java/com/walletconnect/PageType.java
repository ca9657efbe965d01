/*
 * Four page kinds, whose ordinals follow this order starting with TITLE at 0.
 */
package com.walletconnect;

public enum PageType {
    TITLE,
    WALLET,
    PN_LOGIN,
    PN_CORE_LOGIN
}
