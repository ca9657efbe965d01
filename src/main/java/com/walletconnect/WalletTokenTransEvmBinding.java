/*
 * Abstract binding for the pn_item_wallet_token_trans_evm layout, holding an icon and two text
 * views plus two bindable variables, a TransInfoViewModel and a TransInfoEvm, whose setters
 * subclasses implement. The static inflate builds the layout with the default
 * DataBindingComponent.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.table.TransInfoEvm;
import com.zendetor.gui.R;

public abstract class WalletTokenTransEvmBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    public TransInfoViewModel mTokenItem;

    @Bindable
    public TransInfoEvm mTransInfoEvm;

    /**
     * Views are positional; the tvSubtitle field takes the third view argument, not the second.
     */
    public WalletTokenTransEvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, TextView tvSubtitlem, TextView tvSubtitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setTokenItem(@Nullable TransInfoViewModel tokenItem);

    public abstract void setTransInfoEvm(@Nullable TransInfoEvm transInfoEvm);

    @NonNull
    public static WalletTokenTransEvmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast holds only when DataBindingUtil returns a subclass of this type for that layout
        // resource; otherwise it throws ClassCastException.
        return (WalletTokenTransEvmBinding) inflateInternal(inflater,
            R.layout.pn_item_wallet_token_trans_evm, root, attachToRoot, component);
    }
}
