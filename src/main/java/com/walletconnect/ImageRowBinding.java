/*
 * Holds the icon, title text and main content container of an image-and-title row, so a subclass
 * can reach them as typed fields once the layout is bound.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.RelativeLayout mainContent;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Stores the three views in the order given.
     */
    public ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, android.widget.RelativeLayout mainContent, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.mainContent = mainContent;
        this.tvTitle = tvTitle;
    }

}
