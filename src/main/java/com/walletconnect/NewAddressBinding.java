/*
 * Exposes the new-address screen's views as final fields for screen code to use directly: toolbar,
 * title, icon, address and name inputs, a scan icon, tips and error texts, and save and delete
 * buttons. No bindable variables are declared, so all content and listeners are set through these
 * view references rather than binding expressions.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class NewAddressBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton deleteButton;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatImageView scanIcon;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView addressTips;
    @NonNull
    public final TextView addressError;
    @NonNull
    public final TextView title;

    /**
     * The local field count from NewAddressBindingImpl is 0, so no observable fields are tracked.
     * The views are stored exactly as passed.
     */
    public NewAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton deleteButton, AppCompatButton saveButton, EditText addressInput, EditText nameInput, ImageView icon, AppCompatImageView scanIcon, Toolbar toolbar, TextView addressTips, TextView addressError, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
        this.addressInput = addressInput;
        this.nameInput = nameInput;
        this.icon = icon;
        this.scanIcon = scanIcon;
        this.toolbar = toolbar;
        this.addressTips = addressTips;
        this.addressError = addressError;
        this.title = title;
    }

}
