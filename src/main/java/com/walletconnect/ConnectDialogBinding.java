/*
 * Holds final references to a dialog's title and subtitle text, confirm button, close icon, main
 * icon and chain icon. A subclass constructor sets each of them once. The binding component, root
 * view and int count go unchanged to ViewDataBinding, which uses the count as its number of
 * observed local fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ConnectDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView chainIcon;
    @NonNull
    public final TextView subtitle;

    public ConnectDialogBinding(Object obj, View view, int i, TextView title, AppCompatButton confirmButton, AppCompatImageView closeIcon, ImageView icon, ImageView chainIcon, TextView subtitle)
    {
        super(obj, view, i);
        this.title = title;
        this.confirmButton = confirmButton;
        this.closeIcon = closeIcon;
        this.icon = icon;
        this.chainIcon = chainIcon;
        this.subtitle = subtitle;
    }
}
