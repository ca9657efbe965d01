/*
 * Abstract data-binding holder for a token row. It exposes an image view and a text view, holds
 * four bindable fields for the chain position, token position, token info and list view model, and
 * inflates its row layout through the default binding component. Abstract setters for the same
 * four variables are left to a concrete binding.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;
import com.zendetor.gui.R;

public abstract class WalletTokenItemBinding extends ViewDataBinding {

    /**
     * Boxed Integers, so a position can be null before it is set.
     */
    @Bindable
    public Integer mChainPosition;
    @Bindable
    public Integer mTokenPosition;
    @Bindable
    public TokenInfoJoinSplTokenRates mTokenInfo;
    @Bindable
    public TokenListViewModel mViewModel;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView textView;
    public WalletTokenItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView, android.widget.LinearLayout llCoin, android.widget.LinearLayout llNum, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
    @NonNull
    public static WalletTokenItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app installed one. root and attachToRoot behave
        // as in LayoutInflater.inflate.
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return ViewDataBinding.<WalletTokenItemBinding>inflateInternal(inflater, R.layout.pn_item_wallet_token, root, attachToRoot, component);
    }


    public abstract void setViewModel(@Nullable TokenListViewModel ViewModel);
    public abstract void setChainPosition(@Nullable Integer ChainPosition);
    public abstract void setTokenInfo(@Nullable TokenInfoJoinSplTokenRates TokenInfo);
    public abstract void setTokenPosition(@Nullable Integer TokenPosition);
}
