/*
 * Callback contract for a wallet list. A tap or an edit reports the non-null item and its
 * position, and onRefresh takes no arguments.
 */
package com.walletconnect;

public interface ManageWalletListener {
    public abstract void onItemClick(@org.jetbrains.annotations.NotNull()
    com.zendetor.gui.ui.setting.manage_wallet.model.ManageWalletItem item, int position);

    public abstract void onItemEdit(@org.jetbrains.annotations.NotNull()
    com.zendetor.gui.ui.setting.manage_wallet.model.ManageWalletItem item, int position);

    public abstract void onRefresh();
}
