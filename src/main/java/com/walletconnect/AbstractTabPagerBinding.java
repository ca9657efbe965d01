package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AbstractTabPagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView a;
    @NonNull
    public final MagicIndicator b;
    @NonNull
    public final ViewPager c;

    /**
     * relativeLayout is not stored. a, b and c take the icon, indicator and pager in that order.
     */
    public AbstractTabPagerBinding(final Object o, final View view, final int n, final ImageView icon, final RelativeLayout relativeLayout, final MagicIndicator indicator, final ViewPager viewPager) {
        super(o, view, n);
        this.a = icon;
        this.b = indicator;
        this.c = viewPager;
    }
}
