package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.view.BlockiesIdenticon;

/**
 * WalletInfoBinding is a data binding class used to bind the layout
 * of a wallet information screen to the underlying data models.
 * It contains references to the views of the layout, including buttons,
 * images, and text views.
 */
public abstract class WalletInfoBinding2 extends ViewDataBinding {

    /**
     * copyButton and shareButton share a type, as do the three TextViews below.
     */
    @NonNull
    public final AppCompatButton copyButton;

    @NonNull
    public final AppCompatButton shareButton;

    @NonNull
    public final AppCompatImageView qrIcon;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final BlockiesIdenticon identicon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView balanceText;

    /**
     * Every view argument is stored, in parameter order. Callers must keep that order: swapping
     * two AppCompatButtons or two TextViews compiles without error.
     */
    public WalletInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton copyButton
        , AppCompatButton shareButton
        , AppCompatImageView qrIcon
        , ImageView avatarImage
        , BlockiesIdenticon identicon
        , TextView nameText
        , TextView addressText
        , TextView balanceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyButton = copyButton;
        this.shareButton = shareButton;
        this.qrIcon = qrIcon;
        this.avatarImage = avatarImage;
        this.identicon = identicon;
        this.nameText = nameText;
        this.addressText = addressText;
        this.balanceText = balanceText;
    }

}
