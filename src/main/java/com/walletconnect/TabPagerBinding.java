/*
 * View binding for a tabbed pager screen. A title row with a close icon, a MagicIndicator tab
 * strip and a ViewPager are found by id and passed to the parent, and an included bottom bar is
 * bound when present. It binds no variables, so its dirty flag only marks a pass as pending until
 * executeBindings clears it.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.zendetor.gui.R;

public class TabPagerBinding extends AbstractTabPagerBinding {

    @Nullable
    public static final SparseIntArray tabPagerViewIds;
    public long tabPagerDirtyFlags = -1L;

    static {
        tabPagerViewIds = new SparseIntArray();
        tabPagerViewIds.put(R.id.llTitle, 2);
        tabPagerViewIds.put(R.id.close, 3);
        tabPagerViewIds.put(R.id.magic_indicator, 4);
        tabPagerViewIds.put(R.id.viewPager, 5);
    }

    public TabPagerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Six slots: 0 is the root RelativeLayout, 1 is the bottom bar include, and 2 to 5 are the
        // views listed in tabPagerViewIds.
        this(component, root, mapBindings(component, root, 6, null, tabPagerViewIds));
    }

    public TabPagerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[3], (RelativeLayout) bindings[2], (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4], (ViewPager) bindings[5]
        );

        // Slot 1 can be null, so the include is bound only when it was found in the layout.
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }

        ((RelativeLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned with = rather than |=, so a full invalidation replaces the
            // initial -1 with a single bit.
            tabPagerDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (tabPagerDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to views, so clearing the flag makes hasPendingBindings report
            // false until the next invalidation.
            tabPagerDirtyFlags = 0;
        }
    }
}
