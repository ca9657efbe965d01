/*
 * Abstract binding for an NFT list item layout, exposing its icon and root RelativeLayout plus
 * three bindable variables set through abstract setters. inflate inflates pn_item_wallet_nft
 * through ViewDataBinding.inflateInternal with the default DataBindingComponent and returns the
 * result cast to this type.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.table.NftInfo;
import com.zendetor.gui.R;

/**
 * WalletNftItemBinding is a data binding class that is bound to a layout file.
 * Inherits from ViewDataBinding
 */
public abstract class WalletNftItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Each of these three fields is paired with an abstract setter below that takes a nullable
     * value.
     */
    @Bindable
    public SelectedNftHolder walletInfo;

    @Bindable
    public NftInfo nftInfo;

    @Bindable
    public NftListViewModel nftViewModel;

    public WalletNftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageIcon
        , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.rootLayout = rootLayout;
    }

    public abstract void setWalletInfo(@Nullable SelectedNftHolder walletInfo);
    public abstract void setNftInfo(@Nullable NftInfo nftInfo);
    public abstract void setNftViewModel(@Nullable NftListViewModel nftViewModel);

    @NonNull
    public static WalletNftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (WalletNftItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pn_item_wallet_nft, root, attachToRoot, defaultComponent);
    }
}
