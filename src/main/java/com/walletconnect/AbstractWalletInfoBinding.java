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
    public final AppCompatButton a;
    @NonNull
    public final AppCompatButton b;
    @NonNull
    public final AppCompatImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final ShapeRelativeLayout e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;

    /**
     * The two buttons share a type, as do the two TextViews. Argument order alone decides which
     * becomes negative or positive, and which becomes title or message.
     */
    public AbstractWalletInfoBinding(final Object o, final View view, final int n, final AppCompatButton negativeButton, final AppCompatButton positiveButton, final AppCompatImageView closeIcon, final ImageView icon, final ShapeRelativeLayout container, final TextView title, final TextView message) {
        super(o, view, n);
        this.a = negativeButton;
        this.b = positiveButton;
        this.c = closeIcon;
        this.d = icon;
        this.e = container;
        this.f = title;
        this.g = message;
    }
}
