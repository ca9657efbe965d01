/*
 * Abstract binding for a token search row. It keeps an icon and a check image as final fields and
 * declares bindable holders for a SeparateAddressViewModel and a SplTokenJoinTokenInfo. The
 * setters for position, model and token info are left to a concrete subclass. inflate builds the
 * row through ViewDataBinding.inflateInternal with the default binding component.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo;

public abstract class TokenSearchItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivCheck;
    @Bindable
    public SeparateAddressViewModel mTokenModel;
    @Bindable
    public SplTokenJoinTokenInfo mTokenInfo;


    public TokenSearchItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon, ImageView ivCheck
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivCheck = ivCheck;
    }
    public abstract void setPosition(@Nullable Integer position);
    public abstract void setTokenModel(@Nullable SeparateAddressViewModel TokenModel);

    public abstract void setTokenInfo(@Nullable SplTokenJoinTokenInfo tokenInfo);

    /**
     * inflateInternal inflates the layout and returns its binding typed as this class. Unless
     * attachToRoot is true, root only supplies layout parameters and the row is not added to it.
     */
    @NonNull
    public static TokenSearchItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TokenSearchItemBinding2>inflateInternal(inflater, com.zendetor.gui.R.layout.pn_item_wallet_search_token, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
