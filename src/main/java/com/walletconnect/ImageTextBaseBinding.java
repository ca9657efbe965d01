/*
 * Abstract base for an image-and-text layout that stores neither view and forwards only the
 * component, the root and the field count to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;

public abstract class ImageTextBaseBinding extends androidx.databinding.ViewDataBinding {
    public ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView tv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
