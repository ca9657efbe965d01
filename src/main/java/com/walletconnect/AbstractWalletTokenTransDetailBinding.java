package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.table.TransInfo;

public abstract class AbstractWalletTokenTransDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout a;
    @NonNull
    public final Toolbar b;
    @NonNull
    public final TextView c;
    @Bindable
    public TransInfo d;

    /**
     * closetb is not stored. a, b and c take container, toolbar and title; d is set through
     * a(TransInfo).
     */
    public AbstractWalletTokenTransDetailBinding(final Object o, final View view, final int n, final BottomBarBinding closetb, final RelativeLayout container, final Toolbar toolbar, final TextView title) {
        super(o, view, n);
        this.a = container;
        this.b = toolbar;
        this.c = title;
    }

    public abstract void a(@Nullable final TransInfo transInfo);
}
