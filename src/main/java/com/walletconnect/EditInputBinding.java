/*
 * Holds typed references to the views of a text-input screen: a confirm button, a delete icon, the
 * input field and a read-only wallet label. A subclass passes them in once the layout is bound,
 * and the root goes to ViewDataBinding.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditInputBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView deleteIv;
    @NonNull
    public final android.widget.EditText inputArea;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView readOnlyWallet;

    /**
     * Views are passed by position, so a subclass must follow this parameter order, where the
     * EditText comes before the delete image even though the fields list them the other way round.
     */
    public EditInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button confirmButton, android.widget.EditText inputArea, androidx.appcompat.widget.AppCompatImageView deleteIv, android.widget.LinearLayout llInputLayout, android.widget.TextView newTransferTips, androidx.appcompat.widget.AppCompatTextView readOnlyWallet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.deleteIv = deleteIv;
        this.inputArea = inputArea;
        this.readOnlyWallet = readOnlyWallet;
    }

}
