/*
 * Base binding type whose constructor forwards the component, root view and local field count to
 * ViewDataBinding and keeps no view fields.
 */
package com.walletconnect;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DepositBindingBase extends ViewDataBinding {
    public DepositBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvDepositSub1
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }


}
