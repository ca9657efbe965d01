/*
 * Abstract data-binding base for the pn_item_wallet_choice_token layout. The static a inflates
 * that layout through the default binding component and returns the generated subclass. The
 * constructor keeps the icon and label views in a and b. The fields c and d are @Bindable slots
 * for a token-info row and a TokenRatesViewModel. They sit beside abstract a overloads that take a
 * position, a token-info row or a rate view model.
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

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;
import com.zendetor.gui.R;

public abstract class AbstractTokenItemViewBinding extends ViewDataBinding {
    @Bindable
    public TokenInfoJoinSplTokenRates c;
    @Bindable
    public TokenRatesViewModel d;
    @NonNull
    public final ImageView a;
    @NonNull
    public final TextView b;

    public AbstractTokenItemViewBinding(final Object o, final View view, final int n, final ImageView icon, final TextView label) {
        super(o, view, n);
        this.a = icon;
        this.b = label;
    }

    @NonNull
    public static AbstractTokenItemViewBinding a(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Uses the default binding component. The cast holds only while this layout produces a AbstractTokenItemViewBinding
        // subclass.
        return (AbstractTokenItemViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pn_item_wallet_choice_token, viewGroup, attachToParent, defaultComponent);
    }

    /**
     * The three a setters differ only by parameter type, so a bare null argument is ambiguous to
     * the compiler and needs a cast to pick one.
     */
    public abstract void a(@Nullable final Integer position);

    public abstract void a(@Nullable final TokenInfoJoinSplTokenRates tokenInfo);

    public abstract void a(@Nullable final TokenRatesViewModel tokenRate);
}
