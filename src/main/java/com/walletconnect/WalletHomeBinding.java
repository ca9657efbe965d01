/*
 * Abstract ViewDataBinding base that keeps public final references to the views of a layout with
 * an app bar, cards, a MagicIndicator and a ViewPager. A subclass maps the layout and passes each
 * view to the constructor by position. The constructor forwards the binding component, root and
 * field count to ViewDataBinding and stores 23 of the views in fields that callers read directly.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class WalletHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatButton btAddress;

    @NonNull
    public final AppCompatButton btSwapToken;

    @NonNull
    public final AppCompatButton btApprove;

    @NonNull
    public final AppCompatButton btConfirm;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivTopIcon;

    @NonNull
    public final AppCompatImageView ivBottomIcon;

    @NonNull
    public final AppCompatImageView ivArrowOne;

    @NonNull
    public final AppCompatImageView ivArrowTwo;

    @NonNull
    public final AppCompatImageView ivArrowThree;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final MaterialCardView cardMain;

    /**
     * Indicator view from the net.lucode.hackware library, stored as passed with no setup here.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final MaterialCardView cardSide;

    @NonNull
    public final MaterialCardView cardSecond;

    @NonNull
    public final AppCompatTextView tvFirst;

    @NonNull
    public final AppCompatTextView tvSecond;

    @NonNull
    public final AppCompatTextView tvThird;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are positional, so swapping two of the same type, such as ivArrowOne and
     * ivArrowTwo or the three card views, still compiles but stores the wrong views.
     */
    public WalletHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ImageView ivBack, AppCompatButton btAddress,
        AppCompatButton btSwapToken, AppCompatButton btApprove, AppCompatButton btConfirm,
        TextView tvHeader, CollapsingToolbarLayout ctl, FrameLayout flContent, ImageView ivLogo,
        AppCompatImageView ivTopIcon, AppCompatImageView ivBottomIcon,
        AppCompatImageView ivArrowOne, AppCompatImageView ivArrow, AppCompatImageView ivArrowTwo,
        AppCompatImageView ivArrowThree, ImageView ivClear, ImageView ivSearch,
        MaterialCardView cardMain, MagicIndicator magicIndicator, MaterialCardView cardSide,
        MaterialCardView cardSecond, Toolbar toolbar, AppCompatTextView tvFirst,
        AppCompatTextView tvSecond, AppCompatTextView tvThird, ViewPager viewPager) {
        // Must run first; the superclass records the binding component, root view and number of
        // observable local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.btAddress = btAddress;
        this.btSwapToken = btSwapToken;
        this.btApprove = btApprove;
        this.btConfirm = btConfirm;
        this.tvHeader = tvHeader;
        this.flContent = flContent;
        this.ivLogo = ivLogo;
        this.ivTopIcon = ivTopIcon;
        this.ivBottomIcon = ivBottomIcon;
        this.ivArrowOne = ivArrowOne;
        // Comes from the ivArrowTwo parameter, not the ivArrow parameter that precedes it.
        this.ivArrowTwo = ivArrowTwo;
        this.ivArrowThree = ivArrowThree;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.cardMain = cardMain;
        this.magicIndicator = magicIndicator;
        this.cardSide = cardSide;
        this.cardSecond = cardSecond;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.viewPager = viewPager;
    }
}
