/*
 * Abstract ViewDataBinding base for a layout with an icon, two side images, a content row and two
 * text views; its constructor forwards just the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWalletItemBinding extends ViewDataBinding {

    public AbstractWalletItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivIcon, ImageView ivStart, ImageView ivEnd, LinearLayout llContent,
        TextView tvTitle, TextView subTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
