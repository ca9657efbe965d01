/*
 * Abstract binding for a list title row with one bindable string. inflate creates the row from its
 * layout using the default binding component. setTitle is left to the concrete class that the
 * layout maps to.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.R;

public abstract class SearchTokenTitleBinding extends ViewDataBinding {
    @Bindable
    public String mTitle;

    public SearchTokenTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static SearchTokenTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // inflateInternal inflates pn_item_wallet_search_token_title and returns the binding that
        // data binding creates for that layout. When attachToRoot is true the row is added to
        // root; with a null root nothing is attached.
        return ViewDataBinding.<SearchTokenTitleBinding>inflateInternal(inflater, R.layout.pn_item_wallet_search_token_title, root, attachToRoot, component);
    }
    public abstract void setTitle(@Nullable String title);
}
