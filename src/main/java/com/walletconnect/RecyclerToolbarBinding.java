/*
 * Abstract binding for a screen with a toolbar above a RecyclerView list. A concrete binding
 * passes in the list, the toolbar and a title view, and this class keeps the list and toolbar as
 * final fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  public RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.toolbar = toolbar;
  }
}
