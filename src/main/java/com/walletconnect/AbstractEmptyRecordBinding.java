/*
 * Holds an empty-record placeholder: a container layout, a tip label and a bindable tip string.
 * The constructor passes the first three arguments to ViewDataBinding and keeps two views; the tip
 * text arrives through setNoRecordsTips, which a subclass implements.
 */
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
    public final TextView tvNoRecordsTips;

    @NonNull
    public final RelativeLayout rlNoRecord;
    @Bindable
    public String mNoRecordsTips;

    /**
     * textView is not stored; only root and label are kept, as rlNoRecord and tvNoRecordsTips.
     */
    public AbstractEmptyRecordBinding(final Object o, final View view, final int n, final RelativeLayout root, final TextView label, final TextView textView) {
        super(o, view, n);
        this.rlNoRecord = root;
        this.tvNoRecordsTips = label;
    }

    public abstract void setNoRecordsTips(@Nullable final String text);
}
