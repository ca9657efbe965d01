/*
 * Abstract binding for a header with a toolbar, top and bottom rows, and close and more icons. A
 * concrete binding passes all the header widgets to the constructor, and this class keeps five of
 * them as final fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ImageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final Toolbar toolbarMain;

  public ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, AppCompatImageView ivClose, ImageView ivLogoBg, AppCompatImageView ivMore,
      RelativeLayout rlTop, RelativeLayout rlBottom, Toolbar toolbarMain, TextView tvTitle,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.rlTop = rlTop;
    this.rlBottom = rlBottom;
    this.toolbarMain = toolbarMain;
  }
}
