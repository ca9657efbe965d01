/*
 * Abstract data-binding holder for a layout with two buttons and an icon. A concrete subclass
 * finds the views in the inflated layout and passes them to the constructor, which keeps them in
 * final fields that callers read directly.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final AppCompatImageView iconView;

    public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton firstButton
        , AppCompatButton secondButton
        , AppCompatImageView iconView
    ) {
        // The component, root and observable-field count go to ViewDataBinding unchanged, and the
        // three views are then stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
    }

}
