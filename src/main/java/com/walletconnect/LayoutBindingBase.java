/*
 * Minimal data-binding base for layouts with a RelativeLayout root; it adds no fields or variables
 * to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBindingBase extends ViewDataBinding {

    public LayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
