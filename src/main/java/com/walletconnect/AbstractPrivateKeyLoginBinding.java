/*
 * Stores the eight views of a private-key import screen: key and wallet-name inputs, a login
 * button, a network chooser row with its chain icon, chain name and arrow, and a toolbar. There
 * are no bindable variables. The constructor hands its first three arguments to ViewDataBinding
 * and assigns each view once, so a subclass only supplies the inflated views.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPrivateKeyLoginBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btLogin;
    @NonNull
    public final EditText etPrivateKey;
    @NonNull
    public final EditText etWalletName;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final ImageView ivChainIcon;
    @NonNull
    public final RelativeLayout rlChooseNetwork;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvChainName;

    /**
     * The fields take the eight views in parameter order. etPrivateKey and etWalletName are both EditText, so
     * swapping etPrivateKey and etWalletName still compiles but swaps the fields.
     */
    public AbstractPrivateKeyLoginBinding(final Object o, final View view, final int n, final AppCompatButton btLogin, final EditText etPrivateKey, final EditText etWalletName, final AppCompatImageView ivArrow, final ImageView ivChainIcon, final RelativeLayout rlChooseNetwork, final Toolbar toolbar, final TextView tvChainName) {
        // o, view and n go to ViewDataBinding unchanged; n is the number of observed-field slots a
        // subclass registers.
        super(o, view, n);
        this.btLogin = btLogin;
        this.etPrivateKey = etPrivateKey;
        this.etWalletName = etWalletName;
        this.ivArrow = ivArrow;
        this.ivChainIcon = ivChainIcon;
        this.rlChooseNetwork = rlChooseNetwork;
        this.toolbar = toolbar;
        this.tvChainName = tvChainName;
    }
}
