/*
 * Callback with one method for a confirm outcome and one for a cancel outcome.
 */
package com.walletconnect;

public interface ActionCallback2 {
    void onConfirm();
    void onCancel();

}
