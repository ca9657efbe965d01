/*
 * Abstract binding holder for a toolbar layout. A concrete subclass supplies the views, and the
 * constructor keeps the image view and the Toolbar in final fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , RelativeLayout rlRoot
        , Toolbar toolbar
        , TextView title
    ) {
        // Component, root and field count go to ViewDataBinding before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

}
