/*
 * Abstract base binding that stores a top panel and a content panel, both LinearLayouts, as public
 * final fields once the ViewDataBinding constructor has run.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class TwoPanelBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutTop;
    @NonNull
    public final android.widget.LinearLayout layoutContent;

    public TwoPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutTop
        , android.widget.LinearLayout layoutContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The panels are assigned after super returns, so subclasses reach them only through these
        // fields once construction has finished.
        this.layoutTop = layoutTop;
        this.layoutContent = layoutContent;
    }
}
