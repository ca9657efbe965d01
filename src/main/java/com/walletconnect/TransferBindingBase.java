/*
 * Abstract base that takes the thirteen views of the transfer layout and passes only the binding
 * component, root and observable-field count on to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * TransferBindingBase is a base class for data binding for transfers.
 * Inherits from ViewDataBinding.
 */
public abstract class TransferBindingBase extends ViewDataBinding {

    /**
     * Subclasses must supply the views in exactly this parameter order; TransferBinding maps its
     * array slots onto it.
     */
    public TransferBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close
        , View line1
        , View line2
        , TextView title
        , TextView tvAmount
        , TextView tvAmountUsd
        , TextView tvFrom
        , AppCompatTextView tvFromWallet
        , TextView tvNetworkFree
        , TextView tvSend
        , TextView tvTo
        , AppCompatTextView tvToWallet
        , TextView tvWallet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
