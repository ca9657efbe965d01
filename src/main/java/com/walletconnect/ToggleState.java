/*
 * View model holding one mutable boolean flag, which is false until set.
 */
package com.walletconnect;

public final class ToggleState extends BaseViewModel {
    public boolean enabled;
}
