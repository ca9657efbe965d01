/*
 * Abstract data-binding base for a layout holding a button, a nested binding for an included
 * empty-state bar, and a RecyclerView. The constructor hands the binding bookkeeping to
 * ViewDataBinding and keeps the three views as final fields.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final EmptyStateBaseBinding buttonBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, EmptyStateBaseBinding buttonBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonBar = buttonBar;
    this.recyclerView = recyclerView;
  }
}
