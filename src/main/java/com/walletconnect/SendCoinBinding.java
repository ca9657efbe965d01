/*
 * Concrete data binding for the EVM send screen: it maps the layout's views, hands them to
 * FragmentEvmSendBinding, and binds three variables to two views. Each setter stores its value,
 * sets its dirty bit and requests a rebind. executeBindings later snapshots and clears the bits
 * under the object lock, then updates only the views whose masks match. The token icon is loaded
 * from the address and the token info's address, and the token text shows the amount string.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class SendCoinBinding extends FragmentEvmSendBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // These views are found by id alone; slots 1 to 3 are missing here because those views are
    // located through their binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.rl_token, 7);
    sViewsWithIds.put(R.id.iv_address_book, 8);
    sViewsWithIds.put(R.id.iv_scan, 9);
    sViewsWithIds.put(R.id.etAddress, 10);
    sViewsWithIds.put(R.id.tv_recent, 11);
    sViewsWithIds.put(R.id.tv_click_to_add, 12);
    sViewsWithIds.put(R.id.rlSendCoinMax, 13);
    sViewsWithIds.put(R.id.tvAmount, 14);
    sViewsWithIds.put(R.id.tvSendCoinMax, 15);
    sViewsWithIds.put(R.id.tvSubfixTokenName, 16);
    sViewsWithIds.put(R.id.etSendAmount, 17);
    sViewsWithIds.put(R.id.sendCoinUsd, 18);
    sViewsWithIds.put(R.id.llFee, 19);
    sViewsWithIds.put(R.id.tvTxtFree, 20);
    sViewsWithIds.put(R.id.tvRefreshIn, 21);
    sViewsWithIds.put(R.id.clGasFee, 22);
    sViewsWithIds.put(R.id.cl1559support, 23);
    sViewsWithIds.put(R.id.tvEthFeeNormal, 24);
    sViewsWithIds.put(R.id.tvNormalFee, 25);
    sViewsWithIds.put(R.id.tvEthFeeMax, 26);
    sViewsWithIds.put(R.id.tvMaxFee, 27);
    sViewsWithIds.put(R.id.tvGasMode, 28);
    sViewsWithIds.put(R.id.maxTime, 29);
    sViewsWithIds.put(R.id.iv_forward, 30);
    sViewsWithIds.put(R.id.tv_total, 31);
    sViewsWithIds.put(R.id.tvTotalUsdMax, 32);
    sViewsWithIds.put(R.id.clGasFeeTotal, 33);
    sViewsWithIds.put(R.id.tv_total_amount, 34);
    sViewsWithIds.put(R.id.tv_total_amount_max, 35);
    sViewsWithIds.put(R.id.bottomLayout, 36);
    sViewsWithIds.put(R.id.bt_send, 37);
    sViewsWithIds.put(R.id.sk_loading, 38);
  }

  public SendCoinBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 39 slots: slot 0 is the root RelativeLayout, and slots 1 to 38 hold the tagged
    // views and the views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
  }
  public SendCoinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[36]
      , (androidx.appcompat.widget.AppCompatButton) bindings[37]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
      , (android.widget.EditText) bindings[10]
      , (android.widget.EditText) bindings[17]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
      , (android.widget.ImageView) bindings[1]
      , (android.view.View) bindings[6]
      , (android.widget.LinearLayout) bindings[19]
      , (android.widget.TextView) bindings[29]
      , (android.widget.RelativeLayout) bindings[13]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.TextView) bindings[18]
      , (com.github.ybq.android.spinkit.SpinKitView) bindings[38]
      , (androidx.appcompat.widget.Toolbar) bindings[4]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[34]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[20]
      );
    // Once mapping is done, the tags used to locate the bound views are cleared, and the root's
    // own tag is cleared just below.
    this.ivSendTokenIcon.setTag(null);
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    // binds the included layout, if present
    if (bindings[3] != null) {
      BottomBarBinding.bind((android.view.View) bindings[3]);
    }
    this.sendCoinToken.setTag(null);
    // setRootTag registers this binding on the root view so it can be looked up from there;
    // invalidateAll then schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 3 is not tied to any variable, but both masks in executeBindings include it, so a
        // full pass refreshes both the icon and the text.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including flag 3 from invalidateAll, counts as a pending pass until
        // executeBindings clears it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Each recognised id routes to one setter, and a value of the wrong type throws
    // ClassCastException; unknown ids return false and change nothing.
    boolean variableSet = true;
    if (BR.tokenJoin == variableId) {
      setRates((com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates) variable);
    }
    else if (BR.logoURI == variableId) {
      setAddress((java.lang.String) variable);
    }
    else if (BR.tokenName == variableId) {
      setAmount((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRates(@Nullable com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates rates) {
    // The field is written before the lock is taken, so executeBindings reads whatever value is
    // current when it runs, even after several setter calls; repeated calls just OR in the same
    // bit.
    this.rates = rates;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged reports BR.tokenJoin to this binding's property observers, and
    // requestRebind then schedules executeBindings rather than running it now.
    notifyPropertyChanged(BR.tokenJoin);
    super.requestRebind();
  }
  @Override
  public void setAddress(@Nullable java.lang.String address) {
    this.address = address;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.logoURI);
    super.requestRebind();
  }
  @Override
  public void setAmount(@Nullable java.lang.String amount) {
    this.amount = amount;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.tokenName);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Because the flags are copied and zeroed under the lock, a setter called during this pass
    // sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates rates = this.rates;
    java.lang.String address = this.address;
    java.lang.String amount = this.amount;
    java.lang.String ratesTokenInfoAddress = null;
    com.zendetor.api.infrastructure.db.table.TokenInfo ratesTokenInfo = null;

    // Mask 0xb covers flags 0, 1 and 3. The null checks leave ratesTokenInfoAddress null when
    // rates or its token info is null, and that null is still passed to the loader.
    if ((dirtyFlags & 0xbL) != 0) {
            if (rates != null) {
                // read rates.tokenInfo
                ratesTokenInfo = rates.getTokenInfo();
            }

            if (ratesTokenInfo != null) {
                // read rates.tokenInfo.address
                ratesTokenInfoAddress = ratesTokenInfo.getAddress();
            }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // Worked case: setAddress alone sets 0x2. Since 0x2 & 0xb is 2, the icon reloads; since
        // 0x2 & 0xc is 0, the text is left as it is.
        ImageBindingAdapter.loadUrlImage(this.ivSendTokenIcon, address, AppCompatResources.getDrawable(this.ivSendTokenIcon.getContext(), R.drawable.pn_ic_placeholder_circle), (java.lang.Integer) null, AppCompatResources.getDrawable(this.ivSendTokenIcon.getContext(), R.drawable.pn_ic_token_normal), ratesTokenInfoAddress, false);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // Mask 0xc covers flags 2 and 3, so the text is rewritten only after setAmount or a full
        // invalidation.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCoinToken, amount);
    }
  }
  /**
   * Field initializers run before the constructor body, so this all-ones value is replaced by 0x8
   * when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rates
      flag 1 (0x2L): address
      flag 2 (0x4L): amount
      flag 3 (0x8L): null
    flag mapping end*/
}
