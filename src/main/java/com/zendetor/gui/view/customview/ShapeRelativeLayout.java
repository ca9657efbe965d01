/*
 * RelativeLayout whose background shape and colors are handled by a ShapeViewHelper. The helper is
 * built once in the widest constructor, and every other constructor chains to it. setColor
 * forwards a solid color to that helper, and setColors forwards a gradient color array.
 */
package com.zendetor.gui.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.walletconnect.ShapeViewHelper;

public class ShapeRelativeLayout extends RelativeLayout {
    public ShapeViewHelper shapeDelegate;

    public ShapeRelativeLayout(Context context) {
        this(context, null, 0, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The helper is created after super, with this view's attributes and both default-style
        // values. The shorter constructors pass null attributes and zero defaults.
        shapeDelegate = ShapeViewHelper.create(this, attrs, defStyleAttr, defStyleRes);
    }


    public void setColor(@ColorInt int color) {
        shapeDelegate.setSolidColor(color);
    }
    public void setColors(@ColorInt int[] ints) {
        shapeDelegate.setGradientColors(ints);
    }
}
