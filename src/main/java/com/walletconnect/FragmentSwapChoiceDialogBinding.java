/*
 * Binds a choice layout to the radio base class. Its FrameLayout root holds a title, a close icon,
 * a four-option RadioGroup and a continue button. mapBindings fills a ten-slot array from
 * sViewsWithIds: slot 0 is the root, slot 1 an optional bottom bar bound on its own, and slots 2
 * to 9 become the base fields. The one accepted variable is checked by id and cast, but its value
 * is not kept, so executeBindings only clears the dirty flag.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class FragmentSwapChoiceDialogBinding extends AbstractRadioBinding {

  /**
   * Slot numbers here are the indices the second constructor reads. Changing one means changing
   * the matching cast, and the size 10 passed to mapBindings must stay above the highest slot.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.radioGroup, 4);
    sViewsWithIds.put(R.id.rb1, 5);
    sViewsWithIds.put(R.id.rb2, 6);
    sViewsWithIds.put(R.id.rb3, 7);
    sViewsWithIds.put(R.id.rb4, 8);
    sViewsWithIds.put(R.id.btContinue, 9);
  }

  /**
   * Starts at -1, so all bits read dirty until invalidateAll sets 0x2 as the full-rebind mark; it
   * is guarded by this object's lock.
   */
  public long dirtyFlags = -1L;

  public FragmentSwapChoiceDialogBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  public FragmentSwapChoiceDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: button 9, close icon 3, root
    // 0, group 4, options 5 to 8, then title 2.
    super(bindingComponent, root, 0
            , (AppCompatButton) bindings[9]
            , (AppCompatImageView) bindings[3]
            , (FrameLayout) bindings[0]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (TextView) bindings[2]
    );
    this.frameLayout.setTag(null);
    // bind the included layout
    if (bindings[1] != null) {
      // The bottom bar is bound on its own and the result is not kept, so this binding neither
      // observes nor rebinds it.
      BottomBarBinding.bind((View) bindings[1]);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // only variable id 5 is accepted; its value must be a String
    if (BR.imageURI == variableId) {
      String text = (String) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so change notices always return false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
