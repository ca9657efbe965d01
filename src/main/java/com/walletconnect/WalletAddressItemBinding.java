/*
 * Abstract data-binding holder for an address row. It exposes an identicon view and an address
 * text view, holds the bindable AddressInfo field, and inflates its row layout through the default
 * binding component. The three abstract setters are the layout variables that a concrete binding
 * implements.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.table.AddressInfo;
import com.zendetor.gui.R;
import com.zendetor.gui.view.BlockiesIdenticon;

public abstract class WalletAddressItemBinding extends ViewDataBinding {

    @Bindable
    public AddressInfo mAddress;
    @NonNull
    public final BlockiesIdenticon blockiesIcon;
    @NonNull
    public final android.widget.TextView addressText;
    public WalletAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BlockiesIdenticon blockiesIcon, android.widget.TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockiesIcon = blockiesIcon;
        this.addressText = addressText;
    }
    @NonNull
    public static WalletAddressItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default DataBindingComponent is null unless the app installed one. root and
        // attachToRoot behave as in LayoutInflater.inflate.
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return ViewDataBinding.<WalletAddressItemBinding>inflateInternal(inflater, R.layout.pn_item_wallet_address, root, attachToRoot, component);
    }


    public abstract void setAddress(@Nullable AddressInfo Address);
    public abstract void setPresenter(@Nullable ToggleState Presenter);
    public abstract void setPosition(@Nullable Integer Position);
}
