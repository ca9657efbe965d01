/*
 * Abstract base for an item with a selection-status image and a text view. Neither view is stored;
 * only the component, the root and the field count reach ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;

public abstract class SelectItemBaseBinding extends androidx.databinding.ViewDataBinding {
    public SelectItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivSelectStatus
        , android.widget.TextView tvSelectItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
