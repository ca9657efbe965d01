/*
 * Exposes the single ShapeRelativeLayout of its layout as a typed field for a subclass binding,
 * after passing the root and local field count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShapeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.zendetor.gui.view.customview.ShapeRelativeLayout shapeLayout;

    public ShapeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zendetor.gui.view.customview.ShapeRelativeLayout shapeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shapeLayout = shapeLayout;
    }

}
