/*
 * Binds a RelativeLayout with one TextView whose text follows a title string. setTitle, also
 * reached through setVariable with BR.title, stores the string, sets dirty bit 0x1, notifies
 * BR.title observers and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings
 * takes and clears the flags under the lock and, when either bit was set, writes the stored title
 * into tvTitle.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zendetor.gui.BR;

public class SingleTextBinding extends SearchTokenTitleBinding  {

    // views
    @NonNull
    public final TextView tvTitle;

    public SingleTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root RelativeLayout in slot 0 and the title TextView in slot 1, both
        // found by layout tag since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    public SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // tvTitle is assigned here because this class, not its superclass, declares it.
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass writes the title even if setTitle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.title == variableId) {
                setTitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The title is stored before the lock is taken, and the bit is OR-ed in so a pending 0x2
        // from invalidateAll is kept.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.title are told before the rebind is queued.
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock means a setTitle arriving during
        // the pass sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // title
        java.lang.String title = this.mTitle;

        // Mask 0x3 covers both bits: right after construction flags are 0x2, 0x2 & 0x3 = 2, so the
        // current title, possibly null, is written; after setTitle the 0x1 bit triggers the write
        // as well.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
