/*
 * Abstract data binding for the pn_item_wallet_token_trans list item. It exposes the item's icon,
 * title and subtitle views plus two bindable variables, a TransInfo and a TransFilterViewModel. A
 * concrete subclass implements the two setters, and inflate creates the binding through the
 * default DataBindingComponent.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendetor.api.infrastructure.db.table.TransInfo;
import com.zendetor.gui.R;

public abstract class TransItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Bindable
  public TransInfo mTransInfo;

  @Bindable
  public TransFilterViewModel mViewModel;

  public TransItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView tvExtra, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setTransInfo(@Nullable TransInfo transInfo);

  public abstract void setViewModel(@Nullable TransFilterViewModel viewModel);

  @NonNull
  public static TransItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // inflateInternal inflates the layout and returns its generated binding. With attachToRoot
    // false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<TransItemBinding>inflateInternal(inflater, R.layout.pn_item_wallet_token_trans, root, attachToRoot, component);
  }
}
