/*
 * Stores the dialog's five views as final fields, assigned once by the constructor.
 * AgreementDialogBinding calls that constructor with views cast from its binding array.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of pn_dialog_normal: a title, a message and agree, cancel and close controls.
 */
public abstract class AgreementDialogBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView title;

  /**
   * btnAgree and btnCancel share the AppCompatButton type, and content and title share TextView,
   * so argument order alone decides which view becomes which field.
   */
  public AgreementDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAgree, AppCompatButton btnCancel, TextView content,
      AppCompatImageView ivClose, TextView title) {
    // Must come first; the local field count sizes ViewDataBinding's observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.content = content;
    this.ivClose = ivClose;
    this.title = title;
  }
}
