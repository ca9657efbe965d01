/*
 * Stores a transaction detail screen's container, toolbar and amount label, plus the bindable
 * TransInfo record mTransInfo. A nested BottomBarBinding is accepted by the constructor but not
 * kept. Subclasses implement setTransInfo, which may receive null.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.table.TransInfo;

public abstract class AbstractWalletTokenTransDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlQuery;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvUiamount;
    @Bindable
    public TransInfo mTransInfo;

    /**
     * closetb is not stored. rlQuery, toolbar and tvUiamount take container, toolbar and title;
     * mTransInfo is set through setTransInfo.
     */
    public AbstractWalletTokenTransDetailBinding(final Object o, final View view, final int n, final BottomBarBinding closetb, final RelativeLayout container, final Toolbar toolbar, final TextView title) {
        // o, view and n go to ViewDataBinding unchanged before any field is set.
        super(o, view, n);
        this.rlQuery = container;
        this.toolbar = toolbar;
        this.tvUiamount = title;
    }

    public abstract void setTransInfo(@Nullable final TransInfo transInfo);
}
