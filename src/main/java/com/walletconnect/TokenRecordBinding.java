/*
 * Base binding for a record-style block with a root layout, title and subtitle views and a
 * bindable label string. NoRecordBindingImpl fills label through setVariable and copies it into
 * title during executeBindings.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TokenRecordBinding extends ViewDataBinding {

    @Bindable
    public String label;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    public TokenRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.title = title;
        this.subtitle = subtitle;
    }

}
