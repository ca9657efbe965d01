/*
 * Abstract binding holder for a token detail screen: an app bar with a collapsing toolbar, amount
 * and USD text, four action buttons, back and options icons, a title, a tab indicator and a
 * ViewPager. A concrete subclass maps each view from the layout and passes them to the constructor
 * in one fixed order. The bindable mTokenInfo holds the joined token-and-rates record that
 * setTokenInfo stores, and TokenDetailBindingImpl2 uses it to load the token logo.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TokenDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final AppCompatButton buyButton;
    @NonNull
    public final AppCompatButton receiveButton;
    @NonNull
    public final AppCompatButton sendButton;
    @NonNull
    public final AppCompatButton swapButton;
    @NonNull
    public final AppCompatImageView optionsIcon;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final AppCompatTextView tokenAmountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView usdText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Null until setTokenInfo runs. A null record leaves the bound image with no URI.
     */
    @Bindable
    public TokenInfoJoinSplTokenRates mTokenInfo;

    /**
     * Fourteen views arrive in the order the subclass reads them from its slot array.
     */
    public TokenDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , ImageView backButton
        , AppCompatButton buyButton
        , AppCompatButton receiveButton
        , AppCompatButton sendButton
        , AppCompatButton swapButton
        , CollapsingToolbarLayout collapsingToolbarLayout
        , AppCompatImageView optionsIcon
        , MagicIndicator magicIndicator
        , AppCompatTextView tokenAmountText
        , Toolbar toolbar
        , TextView titleText
        , AppCompatTextView usdText
        , ViewPager viewPager
    ) {
        // The local field count goes to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.buyButton = buyButton;
        this.receiveButton = receiveButton;
        this.sendButton = sendButton;
        this.swapButton = swapButton;
        this.optionsIcon = optionsIcon;
        this.magicIndicator = magicIndicator;
        this.tokenAmountText = tokenAmountText;
        this.titleText = titleText;
        this.usdText = usdText;
        this.viewPager = viewPager;
    }
    /**
     * The implementation stores the record, sets its dirty bit and requests a rebind. Null is
     * accepted.
     */
    public abstract void setTokenInfo(@Nullable TokenInfoJoinSplTokenRates tokenInfo);
    public abstract void setViewModel(@Nullable TokenDetailViewModel viewModel);

}
