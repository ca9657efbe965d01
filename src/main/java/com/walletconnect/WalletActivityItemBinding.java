/*
 * Abstract binding for one row of a wallet activity list, holding an icon, a MaterialCardView and
 * two text views, plus a bindable TransInfo record. inflate builds the row from its layout with
 * the default binding component. setTransInfo is left to the concrete class that the layout maps
 * to.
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

import com.google.android.material.card.MaterialCardView;
import com.zendetor.api.infrastructure.db.table.TransInfo;
import com.zendetor.gui.R;

public abstract class WalletActivityItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Holds the transaction record for the row. It is null until something assigns it.
     */
    @Bindable
    public TransInfo mTransInfo;

    public WalletActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , MaterialCardView card
        , TextView extraTextView3
        , TextView primaryText
        , TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    @NonNull
    public static WalletActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates pn_item_wallet_activity_sol. With attachToRoot false, root only supplies layout
        // params and the row is not added to it.
        return ViewDataBinding.<WalletActivityItemBinding>inflateInternal(inflater, R.layout.pn_item_wallet_activity_sol, root, attachToRoot, component);
    }
    public abstract void setTransInfo(@Nullable TransInfo transInfo);
}
