/*
 * Declares the binding for a swap-token list item: an icon, a name text, and three variables
 * (position, token model and rate) whose setters subclasses implement. The static inflate builds
 * the pn_item_wallet_choice_swap_token layout with the default binding component and returns it
 * typed as this class.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate;
import com.zendetor.gui.R;

public abstract class ItemWalletChoiceSwapTokenBinding extends ViewDataBinding {

    @Bindable
    public TokenRatesViewModel tokenItem;
    @Bindable
    public SplTokenJoinTokenInfoRate rate;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;

    public ItemWalletChoiceSwapTokenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
    }

    /**
     * Unlike tokenItem and rate, position has no field here, so each subclass decides where to
     * keep it.
     */
    public abstract void setPosition(@Nullable Integer position);

    public abstract void setTokenItem(@Nullable TokenRatesViewModel tokenItemModel);

    public abstract void setRate(@Nullable SplTokenJoinTokenInfoRate rate);

    /**
     * When the boolean is true the inflated view is also attached to the given parent. The parent
     * may be null.
     */
    @NonNull
    public static ItemWalletChoiceSwapTokenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return (ItemWalletChoiceSwapTokenBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pn_item_wallet_choice_swap_token, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

}
