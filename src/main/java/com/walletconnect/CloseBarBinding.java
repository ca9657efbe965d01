/*
 * Abstract holder for the views of a close bar: an action button, a close icon, a container, and
 * title and content text, each kept as a final public field. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores the views that a subclass
 * passes in, so subclasses decide which inflated views fill each field.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CloseBarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnAction;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    public CloseBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnAction, AppCompatImageView ivClose, FrameLayout flContainer, TextView tvContent
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.ivClose = ivClose;
        this.flContainer = flContainer;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
