/*
 * Holds one process-wide mutable flag, which reads false until some code assigns it.
 */
package com.walletconnect;

public final class GlobalFlags {
    public static boolean enabled;
}
