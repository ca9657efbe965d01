/*
 * Abstract binding holder for a dialog with a close icon, a root FrameLayout and an image view.
 * QrDialogBindingImpl maps these from the inflated layout and passes them to the constructor,
 * which keeps them in final fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class QrDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView qrImage;

    public QrDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView closeButton
        , FrameLayout rootLayout
        , ImageView qrImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.qrImage = qrImage;
    }

}
