/*
 * Abstract holder for the views of a QR card layout, exposing ten of them as final public fields
 * fixed for the life of the binding. A concrete subclass such as QrCodeFragmentBinding gathers the
 * views from its slot array and calls the constructor, which forwards the binding component, root
 * and local field count to ViewDataBinding and then stores the views.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class QrCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView btQr;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final MaterialCardView cardDesk;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ShapeableImageView ivPoint1;

  @NonNull
  public final ShapeableImageView ivPoint2;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout llQr;

  @NonNull
  public final RelativeLayout rlPointContainer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters arrive in the order QrCodeFragmentBinding passes them; swapping two of the same
   * type, such as the MaterialCardViews or the two ShapeableImageViews, would compile but attach
   * fields to the wrong views.
   */
  public QrCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView btQr, AppCompatImageView btClose, MaterialCardView cardDesk,
      FrameLayout flRoot, ShapeableImageView ivPoint1, ShapeableImageView ivPoint2, ImageView ivQr,
      LinearLayout llQr, RelativeLayout rlPointContainer, RelativeLayout rlTitle,
      MaterialCardView rlWcTitle, ViewPager viewPager) {
    // super must run first; every field is final, so each is assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btQr = btQr;
    this.btClose = btClose;
    this.cardDesk = cardDesk;
    this.flRoot = flRoot;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivQr = ivQr;
    this.llQr = llQr;
    this.rlPointContainer = rlPointContainer;
    this.viewPager = viewPager;
  }
}
