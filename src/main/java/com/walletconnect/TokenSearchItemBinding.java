/*
 * Abstract binding for a token search row with an icon and an action image, plus bindable
 * selection and token data that subclasses set through the abstract setters. The static inflate
 * method creates the binding from its fixed layout using the default binding component.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo;
import com.zendetor.gui.R;

public abstract class TokenSearchItemBinding extends ViewDataBinding {

    @Bindable
    public SeparateAddressViewModel selection;
    @Bindable
    public SplTokenJoinTokenInfo tokenInfo;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivIcon;

    /**
     * Subclasses receive a row position here; this class declares no field for it.
     */
    public abstract void setPosition(@Nullable Integer num);

    public abstract void setSelection(@Nullable SeparateAddressViewModel separateAddressViewModel);

    public abstract void setTokenInfo(@Nullable SplTokenJoinTokenInfo splTokenJoinTokenInfo);

    public TokenSearchItemBinding(Object obj, View view, int i, ImageView ivIcon, ImageView ivAction) {
        super(obj, view, i);
        this.ivIcon = ivIcon;
        this.ivAction = ivAction;
    }

    @NonNull
    public static TokenSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean boolValue) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (TokenSearchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pn_item_wallet_search_added_token, viewGroup, boolValue, defaultComponent);
    }
}
