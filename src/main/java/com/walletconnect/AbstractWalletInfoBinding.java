/*
 * Stores the seven views of a wallet info panel: a close icon, the wallet icon and its container,
 * address and name labels, and export-key and logout buttons. There are no bindable variables. The
 * constructor hands its first three arguments to ViewDataBinding and assigns each view once, so a
 * subclass only supplies the inflated views.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.view.customview.ShapeRelativeLayout;

public abstract class AbstractWalletInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btExportPrivateKey;
    @NonNull
    public final AppCompatButton btLogout;
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final ImageView ivWalletIcon;
    /**
     * ShapeRelativeLayout is the project's own view class; the field holds it as given.
     */
    @NonNull
    public final ShapeRelativeLayout rlWalletInfo;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvWalletName;

    /**
     * The two buttons share a type, as do the two TextViews. Argument order alone decides which
     * becomes btExportPrivateKey or btLogout, and which becomes tvAddress or tvWalletName.
     */
    public AbstractWalletInfoBinding(final Object o, final View view, final int n, final AppCompatButton btExportPrivateKey, final AppCompatButton btLogout, final AppCompatImageView close, final ImageView ivWalletIcon, final ShapeRelativeLayout rlWalletInfo, final TextView tvAddress, final TextView tvWalletName) {
        // Must run before the assignments; o, view and n pass to ViewDataBinding unchanged.
        super(o, view, n);
        this.btExportPrivateKey = btExportPrivateKey;
        this.btLogout = btLogout;
        this.close = close;
        this.ivWalletIcon = ivWalletIcon;
        this.rlWalletInfo = rlWalletInfo;
        this.tvAddress = tvAddress;
        this.tvWalletName = tvWalletName;
    }
}
