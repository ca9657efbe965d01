/*
 * Declares the add-token screen's bindable variables and the views that screen code reaches
 * directly. AddTokenBindingImpl implements the setters and updates the views. The constructor
 * receives every mapped view but stores only the add button, the three inputs, the icon, the
 * toolbar and three text views as fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;

public abstract class AddTokenBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton addButton;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final EditText symbolInput;
    @NonNull
    public final EditText precisionInput;
    @NonNull
    public final ImageView tokenIcon;
    /**
     * Image address for the token icon. The implementation reloads the icon whenever this changes,
     * and null is accepted.
     */
    @Bindable
    public String address;
    /**
     * Supplies the visible flag that chooses which of two layout sections is shown. A null model
     * counts as not visible.
     */
    @Bindable
    public FlagViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView addressError;
    @NonNull
    public final TextView tokenNameText;
    @NonNull
    public final TextView tokenUiAmountText;

    /**
     * The int is how many observable fields the subclass watches. AddTokenBindingImpl passes 1.
     */
    public AddTokenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton addButton, EditText addressInput, EditText symbolInput, EditText precisionInput, ImageView tokenIcon, MaterialCardView addressCard, SpinKitView loadingView, Toolbar toolbar, TextView addressError, TextView balanceText, TextView symbolErrorText, TextView titleTextView, TextView tokenText, TextView tokenNameText, TextView tokenUiAmountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.addressInput = addressInput;
        this.symbolInput = symbolInput;
        this.precisionInput = precisionInput;
        this.tokenIcon = tokenIcon;
        this.toolbar = toolbar;
        this.addressError = addressError;
        this.tokenNameText = tokenNameText;
        this.tokenUiAmountText = tokenUiAmountText;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind instead of touching
     * views immediately.
     */
    public abstract void setAddress(@Nullable String address);
    public abstract void setViewModel(@Nullable FlagViewModel viewModel);
}
