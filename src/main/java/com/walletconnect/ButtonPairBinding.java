package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * ButtonPairBinding is a data binding class used to bind a button pair.
 * It contains references to two buttons, an image view, and a text view.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final TextView titleText;

    /**
     * rlLeft, rlRight and subtitleText are accepted but not kept. titleText comes last in the
     * list, after subtitleText, so same-typed text views are easy to swap.
     */
    public ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button leftButton
        , Button rightButton
        , AppCompatImageView closeIcon
        , RelativeLayout rlLeft
        , RelativeLayout rlRight
        , TextView subtitleText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
    }

}
