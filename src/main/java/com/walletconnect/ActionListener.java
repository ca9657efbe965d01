package com.walletconnect;

/**
 * ActionListener is an interface used to listen for the start and stop of an action.
 */
public interface ActionListener {
    /**
     * onStart and onStop bracket one action; the interface gives no call order.
     */
    void onStart();

    void onStop();
}
