/*
 * Base type for a binding with a cancel button, a confirm button and a close icon. A subclass
 * constructor hands in the three views, which are kept as final fields, and the local field count
 * goes straight to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmButtonsBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final AppCompatImageView ivClose;
    public ConfirmButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnCancel, AppCompatButton btnConfirm, AppCompatImageView ivClose
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
    }
}
