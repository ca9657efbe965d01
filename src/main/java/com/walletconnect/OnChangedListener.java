package com.walletconnect;

/**
 * OnChangedListener is an interface used to listen for changes to a boolean value.
 */
public interface OnChangedListener {
    /**
     * Receives the boolean value after it changes.
     */
    void onChanged(boolean z);
}
