/*
 * Sends a confirm to the held fragment's disconnectWallet and ignores cancel, so cancelling leaves
 * the fragment as it was.
 */
package com.walletconnect;

public final class ActionCallbackImpl implements ActionCallback2 {
    /**
     * Fragment whose disconnectWallet runs on confirm; it is set once, in the constructor.
     */
    public final WalletDetailFragment id;

    public ActionCallbackImpl(WalletDetailFragment a) {
        this.id = a;
    }

    @Override
    public void onConfirm() {
        id.disconnectWallet();
    }

    @Override
    public void onCancel() {
        // empty
    }

}
