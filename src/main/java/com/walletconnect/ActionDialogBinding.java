/*
 * Abstract data-binding holder for a dialog's views: a cancel button, a confirm button, a close
 * icon, a text input and a frame container. A concrete binding resolves these views from its
 * layout and passes them up once, at construction.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.view.customview.ShapeRelativeLayout;

public abstract class ActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Forwards the binding component, root and observed-field count to ViewDataBinding, then stores
   * each widget as given. The fields are final, so the widgets cannot be swapped after
   * construction.
   */
  public ActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnConfirm, AppCompatImageView ivDialogClose,
      EditText etInput, FrameLayout flContainer, ShapeRelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivDialogClose = ivDialogClose;
    this.etInput = etInput;
    this.flContainer = flContainer;
  }
}
