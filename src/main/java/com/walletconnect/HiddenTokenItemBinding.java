/*
 * Abstract binding for a hidden-token list row with a logo image and an ivVisibility image. It
 * holds the bindable token info and a TokenItemModel, whose paged hidden-token list supplies such
 * rows, and declares the setters a concrete binding implements. inflate builds the row from the
 * pn_item_wallet_hidden_token layout with the default binding component.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo;
import com.zendetor.gui.R;

public abstract class HiddenTokenItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVisibility;

  @Bindable
  public SplTokenJoinTokenInfo mTokenInfo;

  @Bindable
  public TokenItemModel mTokenModel;

  public HiddenTokenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, ImageView ivVisibility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.ivVisibility = ivVisibility;
  }

  @NonNull
  public static HiddenTokenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The cast requires the binding produced for this layout to be a HiddenTokenItemBinding;
    // otherwise it throws ClassCastException.
    return (HiddenTokenItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pn_item_wallet_hidden_token, root, attachToRoot,
        defaultComponent);
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setTokenInfo(@Nullable SplTokenJoinTokenInfo tokenInfo);

  public abstract void setTokenModel(@Nullable TokenItemModel tokenModel);
}
