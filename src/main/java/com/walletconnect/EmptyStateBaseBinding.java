/*
 * Abstract base for empty-state bindings: it keeps the root layout and the bindable title and
 * content strings. Subclasses such as EmptyRecordBinding2 implement the setters, which store the
 * text and schedule a rebind.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  public String mTitle;

  @Bindable
  public String mContent;

  public EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setContent(@Nullable String content);
}
