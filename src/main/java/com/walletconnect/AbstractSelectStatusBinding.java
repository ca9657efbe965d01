/*
 * Abstract ViewDataBinding base whose constructor passes only the binding component, root view and
 * local field count on to the superclass.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSelectStatusBinding extends ViewDataBinding {

    public AbstractSelectStatusBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView ivStatus, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
