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
    public final AppCompatButton a;
    @NonNull
    public final EditText b;
    @NonNull
    public final EditText c;
    @NonNull
    public final AppCompatImageView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final RelativeLayout f;
    @NonNull
    public final Toolbar g;
    @NonNull
    public final TextView h;

    /**
     * Fields a to h take the eight views in parameter order. b and c are both EditText, so
     * swapping inputFrom and inputTo still compiles but swaps the fields.
     */
    public AbstractPrivateKeyLoginBinding(final Object o, final View view, final int n, final AppCompatButton confirmButton, final EditText inputFrom, final EditText inputTo, final AppCompatImageView closeIcon, final ImageView icon, final RelativeLayout container, final Toolbar toolbarEdit, final TextView title) {
        super(o, view, n);
        this.a = confirmButton;
        this.b = inputFrom;
        this.c = inputTo;
        this.d = closeIcon;
        this.e = icon;
        this.f = container;
        this.g = toolbarEdit;
        this.h = title;
    }
}
