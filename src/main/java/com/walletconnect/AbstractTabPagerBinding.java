/*
 * Stores a close icon, a MagicIndicator tab strip and a ViewPager as final fields for a tabbed
 * pager layout. There are no bindable variables; a subclass supplies the views, and the first
 * three constructor arguments go to ViewDataBinding.
 */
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
    public final ImageView close;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * relativeLayout is not stored. The close icon, indicator and pager are kept in that order.
     */
    public AbstractTabPagerBinding(final Object o, final View view, final int n, final ImageView close, final RelativeLayout relativeLayout, final MagicIndicator magicIndicator, final ViewPager viewPager) {
        // The super call must precede the field assignments; n is the count of observed-field
        // slots.
        super(o, view, n);
        this.close = close;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
