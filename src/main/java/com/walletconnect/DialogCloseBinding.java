/*
 * Data binding for a close dialog: it resolves the title, content text, close icon and close
 * button from the layout and passes them to CloseBarBinding, with the root frame as the container.
 * When the layout has a view in slot 1, that view is also bound as a BottomBarBinding. Flags
 * follow a fixed cycle: invalidateAll sets them, hasPendingBindings tests them and executeBindings
 * clears them, with no view updates in between.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class DialogCloseBinding extends CloseBarBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.tvContent, 4);
    sViewsWithIds.put(R.id.btClose, 5);
  }
  public long mDirtyFlags = -1L;
  public DialogCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root frame at 0, a view found by tag at 1, and the four mapped ids at slots 2
    // through 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public DialogCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatButton) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (android.widget.FrameLayout) bindings[0]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    this.flContainer.setTag(null);
    // Slot 1 stays null when mapping finds no view for it, so the bottom bar is bound only when
    // one is present.
    if (bindings[1] != null) {
      BottomBarBinding.bind((View) bindings[1]);
    }
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (BR.imageURI == variableId) {
        String title = (String) variable;
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
