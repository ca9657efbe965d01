/*
 * Turns a view click into a callback that also carries a list position fixed when the listener was
 * built.
 */
package com.walletconnect;

public final class TokenClickListener implements android.view.View.OnClickListener {
    public final ItemClickCallback listener;

    /**
     * Captured at construction and not looked up at click time, so a click reports whatever index
     * was given then.
     */
    public final int position;

    @Override
    public void onClick(android.view.View view) {
        listener.onItemClick(this.position, view);
    }

    public TokenClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public interface ItemClickCallback {
        void onItemClick(int itemPosition, android.view.View view);
    }
}
