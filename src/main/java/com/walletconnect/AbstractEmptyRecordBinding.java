package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractEmptyRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView b;

    @NonNull
    public final RelativeLayout a;
    @Bindable
    public String c;

    /**
     * textView is not stored; only root and label are kept, as a and b.
     */
    public AbstractEmptyRecordBinding(final Object o, final View view, final int n, final RelativeLayout root, final TextView label, final TextView textView) {
        super(o, view, n);
        this.a = root;
        this.b = label;
    }

    public abstract void a(@Nullable final String text);
}
