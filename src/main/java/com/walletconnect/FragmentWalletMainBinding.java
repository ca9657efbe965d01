/*
 * Binds the wallet home layout, rooted at a CoordinatorLayout, to base-class fields. Those fields
 * cover the collapsing app bar, wallet card, action buttons, chain selector, toolbar icons, tab
 * indicator and ViewPager. mapBindings walks the tree once and puts each of the 27 id-mapped views
 * into a 28-slot array by the numbers in sViewsWithIds, with slot 0 for the root. The second
 * constructor casts each slot to its widget type and passes them in the base constructor's
 * parameter order, which differs from slot order. There are no variables or observed fields, so
 * rebinding only clears the dirty flag.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zendetor.gui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentWalletMainBinding extends WalletHomeBinding {

  /**
   * Slot numbers are fixed indices into the bindings array; the 28 passed to mapBindings is the
   * highest slot plus one.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
    sViewsWithIds.put(R.id.ivWalletIcon, 3);
    sViewsWithIds.put(R.id.mcvAAMode, 4);
    sViewsWithIds.put(R.id.tvWalletName, 5);
    sViewsWithIds.put(R.id.mcvAddress, 6);
    sViewsWithIds.put(R.id.tvAddress, 7);
    sViewsWithIds.put(R.id.tvBalance, 8);
    sViewsWithIds.put(R.id.btnSend, 9);
    sViewsWithIds.put(R.id.btnReceive, 10);
    sViewsWithIds.put(R.id.btnBuy, 11);
    sViewsWithIds.put(R.id.btnSwap, 12);
    sViewsWithIds.put(R.id.toolbar2, 13);
    sViewsWithIds.put(R.id.back, 14);
    sViewsWithIds.put(R.id.llChainChange, 15);
    sViewsWithIds.put(R.id.iv_icon, 16);
    sViewsWithIds.put(R.id.chainName, 17);
    sViewsWithIds.put(R.id.ivChainArrow, 18);
    sViewsWithIds.put(R.id.ivBrowser, 19);
    sViewsWithIds.put(R.id.ivNft, 20);
    sViewsWithIds.put(R.id.ivScan, 21);
    sViewsWithIds.put(R.id.ivSetting, 22);
    sViewsWithIds.put(R.id.flSettingDot, 23);
    sViewsWithIds.put(R.id.ivSettingDot, 24);
    sViewsWithIds.put(R.id.magic_indicator, 25);
    sViewsWithIds.put(R.id.ivAddToken, 26);
    sViewsWithIds.put(R.id.viewPager, 27);
  }

  /**
   * Starts at -1, so every bit reads dirty until the constructor's invalidateAll narrows it to
   * 0x1; it is guarded by this object's lock.
   */
  public long dirtyFlags = -1L;

  public FragmentWalletMainBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
  }

  public FragmentWalletMainBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are matched by position in this argument list, not by slot number. For example, slot
    // 14, the back ImageView, comes second and slot 27, the ViewPager, comes last. If a slot and a
    // parameter of different types are paired, construction fails with ClassCastException.
    super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[14]
            , (AppCompatButton) bindings[11]
            , (AppCompatButton) bindings[10]
            , (AppCompatButton) bindings[9]
            , (AppCompatButton) bindings[12]
            , (TextView) bindings[17]
            , (CollapsingToolbarLayout) bindings[2]
            , (FrameLayout) bindings[23]
            , (ImageView) bindings[26]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[22]
            , (ImageView) bindings[24]
            , (ImageView) bindings[3]
            , (MaterialCardView) bindings[15]
            , (MagicIndicator) bindings[25]
            , (MaterialCardView) bindings[4]
            , (MaterialCardView) bindings[6]
            , (Toolbar) bindings[13]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (ViewPager) bindings[27]
    );
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Invalidating last schedules the first bind for after construction and leaves
    // hasPendingBindings true until then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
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

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing the value, since the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so every change notice is ignored and false is returned.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing under the lock keeps this write in step with invalidateAll and hasPendingBindings
    // on other threads.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
