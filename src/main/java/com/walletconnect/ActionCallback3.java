/*
 * Single-method callback with no arguments and no return value, so a lambda or method reference
 * can implement it.
 */
package com.walletconnect;

public interface ActionCallback3 {
    void onAction();
}
