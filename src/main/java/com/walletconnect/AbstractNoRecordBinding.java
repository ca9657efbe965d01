/*
 * Base binding that pairs a list with an empty-state layout. The constructor hands the shared
 * arguments to ViewDataBinding, then stores the included empty-state binding and the RecyclerView
 * as public final fields for subclasses and callers.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractNoRecordBinding extends ViewDataBinding {

  @NonNull
  public final EmptyStateBaseBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  public AbstractNoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateBaseBinding emptyState, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }
}
