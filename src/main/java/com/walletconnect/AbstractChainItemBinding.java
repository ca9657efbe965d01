/*
 * Abstract data-binding base for a chain list item. Its constructor passes the component, root
 * view and observed-field count up to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractChainItemBinding extends ViewDataBinding {

    public AbstractChainItemBinding(final Object o, final View view, final int n, final ImageView icon, final AppCompatImageView iconNext, final TextView label) {
        super(o, view, n);
    }
}
