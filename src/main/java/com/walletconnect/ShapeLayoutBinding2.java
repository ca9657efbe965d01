/*
 * Abstract binding that holds seven views of a shape-styled layout, including the
 * ShapeRelativeLayout and ShapeTextView custom views, as final public fields. Its constructor
 * forwards the first three arguments to ViewDataBinding and then stores the views a subclass
 * passes in.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zendetor.gui.view.customview.ShapeRelativeLayout;
import com.zendetor.gui.view.customview.ShapeTextView;

public abstract class ShapeLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeRelativeLayout srlRoot;

  @NonNull
  public final ShapeTextView stvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * tvTitle and tvSubtitle share a type, so passing them in the wrong order compiles and swaps the
   * two fields.
   */
  public ShapeLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivBack, FrameLayout flContainer,
      ImageView ivIcon, ShapeRelativeLayout srlRoot, ShapeRelativeLayout rlRoot,
      ShapeTextView stvLabel, TextView tvTitle, TextView tvSubtitle) {
    // super must come first; each final field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.flContainer = flContainer;
    this.ivIcon = ivIcon;
    this.srlRoot = srlRoot;
    this.stvLabel = stvLabel;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }
}
