/*
 * Exposes the root frame, the inner container, a close icon and a close button of a container
 * screen as typed fields that a subclass provides. The constructor forwards the root and local
 * field count to ViewDataBinding before storing the views.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TransContainerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView close;
    @NonNull
    public final android.widget.FrameLayout rootTransContainer;
    @NonNull
    public final android.widget.LinearLayout transContainer;

    /**
     * rootTransContainer is the root view itself, since the implementing subclass passes slot 0
     * for it.
     */
    public TransContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton btClose, androidx.appcompat.widget.AppCompatImageView close, android.widget.FrameLayout rootTransContainer, android.widget.LinearLayout transContainer, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btClose = btClose;
        this.close = close;
        this.rootTransContainer = rootTransContainer;
        this.transContainer = transContainer;
    }

}
