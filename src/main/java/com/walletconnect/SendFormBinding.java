/*
 * Abstract data-binding base for a form-style layout with a toolbar, an input field, buttons, icon
 * views, content rows and many text views. Its constructor receives those views as arguments and
 * passes the binding component, root view and local field count to ViewDataBinding. The class
 * declares no fields of its own.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SendFormBinding extends ViewDataBinding {
  public SendFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, AppCompatButton btnNext, AppCompatButton btnCancel, TextView title,
      EditText etInput, AppCompatImageView ivAction, ImageView ivClear, AppCompatImageView ivEdit,
      AppCompatImageView ivCopy, AppCompatImageView ivShare, AppCompatImageView ivQrCode,
      ImageView ivHeaderFrame, ImageView ivFooterFrame, LinearLayout llContent1, LinearLayout llContent2,
      LinearLayout llContent3, LinearLayout llContent4, LinearLayout llContent5,
      RelativeLayout rlHeader, RelativeLayout rlFooter, TextView tvHint, Toolbar toolbar,
      TextView tvText12, TextView tvText13, TextView tvText14, TextView tvText15, TextView tvText16,
      TextView tvText17, TextView tvText18, TextView tvText19, TextView tvText20, TextView tvText21,
      TextView tvText22, TextView tvText23, TextView tvText24, TextView tvText25, TextView tvText26,
      TextView tvText27, TextView tvText28, View viewDivider) {
    // _localFieldCount tells ViewDataBinding how many observable fields it must keep listeners
    // for.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
