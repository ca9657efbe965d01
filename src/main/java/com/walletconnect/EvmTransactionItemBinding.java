/*
 * Abstract binding for one EVM transaction row. It exposes the icon, card, amount and status views
 * as final fields and holds the TransInfoEvm to show in mTransInfo. inflate creates the concrete
 * binding for the row layout through ViewDataBinding.inflateInternal with the default binding
 * component. setTransInfo, implemented by a subclass, stores the row's data and schedules a
 * rebind.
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

import com.google.android.material.card.MaterialCardView;
import com.zendetor.api.infrastructure.db.table.TransInfoEvm;

public abstract class EvmTransactionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvStatus;
    /**
     * Bindable, so a change notified under its property id can be observed.
     * EvmTransactionItemBindingImpl writes it before requesting a rebind.
     */
    @Bindable
    public TransInfoEvm mTransInfo;

    public EvmTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon, MaterialCardView cardView, TextView textView, TextView tvAmount, TextView tvStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.cardView = cardView;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
    }
    @NonNull
    public static EvmTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EvmTransactionItemBinding>inflateInternal(inflater, com.zendetor.gui.R.layout.pn_item_wallet_activity_evm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts null; EvmTransactionItemBindingImpl then treats the row as timestamp 0 and status 0.
     */
    public abstract void setTransInfo(@Nullable TransInfoEvm TransInfo);

}
