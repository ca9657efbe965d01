package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * IconLabelBinding is a data binding base class for a layout with an icon and a text view.
 * Inherits from ViewDataBinding.
 */
public abstract class IconLabelBinding extends ViewDataBinding {

    public IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivWalletTypeIcon
        , TextView tvWalletTypeName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
