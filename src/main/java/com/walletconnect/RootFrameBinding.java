/*
 * Abstract data-binding holder that exposes only the root FrameLayout as a field. Of the three
 * views its constructor receives, only the FrameLayout is stored.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RootFrameBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout rootFrame;
    public RootFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView headerImage, android.widget.FrameLayout rootFrame, android.widget.ImageView backHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
    }
}
