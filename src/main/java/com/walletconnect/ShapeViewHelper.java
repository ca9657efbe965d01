/*
 * Builds a rectangular GradientDrawable background for a view from ShapeView styled attributes:
 * fill color, uniform or per-corner radii, stroke, and gradient settings. The constructor reads
 * the attributes into public fields, then calls applyBackground unless the view declared a
 * non-color background. The setters update the fields and either recolor the view's current
 * GradientDrawable in place or rebuild it from the fields. Transparent colors and -1 values mark
 * settings as unset.
 */
package com.walletconnect;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.zendetor.gui.R;

public final class
ShapeViewHelper {
    /**
     * When above zero, this overrides the four per-corner radii in applyBackground.
     */
    public float cornerRadius;
    public float topStartRadius;
    public float topEndRadius;
    public float bottomStartRadius;
    public float bottomEndRadius;
    public int solidColor;
    public int strokeWidth;
    public int strokeColor;

    public int gradientType;
    public int gradientStartColor;
    public int gradientCenterColor;
    public int gradientEndColor;
    public int gradientOrientation;
    public float gradientCenterX;
    public float gradientCenterY;
    public float gradientRadius;
    public boolean useLevel;

    /**
     * The android:background read from the attributes; in the constructor it decides whether the
     * view's own background is replaced.
     */
    public Drawable background;

    public View view;

    public static ShapeViewHelper create(View view, AttributeSet attrs, int defStyle, int defStyleRes) {
        return new ShapeViewHelper(view, attrs, defStyle, defStyleRes);
    }

    public ShapeViewHelper(View view, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray a = null;
        try {
            a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView, defStyle, defStyleRes);
            cornerRadius = a.getDimension(R.styleable.ShapeView_corner_radius, 0.0f);
            solidColor = a.getColor(R.styleable.ShapeView_solid_color, Color.TRANSPARENT);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_stroke_width, 0);
            strokeColor = a.getColor(R.styleable.ShapeView_stroke_color, Color.TRANSPARENT);
            // Each per-corner radius defaults to cornerRadius, so a single corner_radius attribute
            // gives all four corners the same value.
            bottomStartRadius = a.getDimension(R.styleable.ShapeView_corner_bottom_start, cornerRadius);
            bottomEndRadius = a.getDimension(R.styleable.ShapeView_corner_bottom_end, cornerRadius);
            topStartRadius = a.getDimension(R.styleable.ShapeView_corner_top_start, cornerRadius);
            topEndRadius = a.getDimension(R.styleable.ShapeView_corner_top_end, cornerRadius);
            gradientStartColor = a.getColor(R.styleable.ShapeView_gradient_start_color, Color.TRANSPARENT);
            gradientCenterColor = a.getColor(R.styleable.ShapeView_gradient_center_color, Color.TRANSPARENT);
            gradientEndColor = a.getColor(R.styleable.ShapeView_gradient_end_color, Color.TRANSPARENT);
            // The -1 defaults mark gradient type, orientation, center and radius as unset, and
            // applyBackground skips each unset setting.
            gradientType = a.getInteger(R.styleable.ShapeView_gradient_type, -1);
            gradientOrientation = a.getInteger(R.styleable.ShapeView_gradient_orientation, -1);
            gradientCenterX = a.getFloat(R.styleable.ShapeView_gradient_center_x, -1f);
            gradientCenterY = a.getFloat(R.styleable.ShapeView_gradient_center_y, -1f);
            gradientRadius = a.getDimension(R.styleable.ShapeView_gradient_radius, -1f);
            useLevel = a.getBoolean(R.styleable.ShapeView_gradient_use_level, false);
            background = a.getDrawable(R.styleable.ShapeView_android_background);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so construction continues and the finally
            // block still recycles the TypedArray.
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        this.view = view;
        // A plain color background is replaced by the built drawable, which drops that color
        // unless solid_color is set. Any other drawable is left on the view.
        if (background == null || background instanceof ColorDrawable) {
            applyBackground();
        }
    }

    public void setGradientColors(@ColorInt int[] colors) {
        // Two entries set start and end; three or more set start, center and end, with any extra
        // entries ignored by the fields but passed in full to setColors on the in-place path.
        // Fewer than two throws, and a null array throws NullPointerException.
        if (colors.length >= 2) {
            this.gradientStartColor = colors[0];
            if (colors.length == 2) {
                this.gradientEndColor = colors[1];
            } else {
                this.gradientCenterColor = colors[1];
                this.gradientEndColor = colors[2];
            }
            this.solidColor = Color.TRANSPARENT;
            // Reusing the existing GradientDrawable keeps its corners and stroke, and calling
            // setColor(TRANSPARENT) before setColors drops any solid fill.
            if (view.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) view.getBackground()).setColor(Color.TRANSPARENT);
                ((GradientDrawable) view.getBackground()).setColors(colors);
            } else {
                applyBackground();
            }
        } else {
            throw new RuntimeException("colors length < 2");
        }
    }

    public void setSolidColor(@ColorInt int solidColor) {
        this.solidColor = solidColor;
        // Zeroing the gradient colors makes applyBackground's start-and-end check fail, so a
        // rebuild draws the solid fill instead of the old gradient.
        this.gradientStartColor = Color.TRANSPARENT;
        this.gradientCenterColor = Color.TRANSPARENT;
        this.gradientEndColor = Color.TRANSPARENT;
        if (view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground()).setColor(this.solidColor);
        } else {
            applyBackground();
        }
    }

    public final void applyBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Color.TRANSPARENT is 0, the attribute default, so a fill is set only when some non-zero
        // color was given.
        if (solidColor != Color.TRANSPARENT) {
            gradientDrawable.setColor(solidColor);
        }
        // Example: corner_radius 8 gives all corners 8. corner_radius 0 with corner_top_start 8
        // gives radii {8,8,0,0,0,0,0,0}, listed as x,y pairs for top-left, top-right, bottom-right
        // and bottom-left.
        if (cornerRadius > 0) {
            gradientDrawable.setCornerRadius(cornerRadius);
        } else if (topStartRadius != 0 || topEndRadius != 0 || bottomEndRadius != 0 || bottomStartRadius != 0) {
            gradientDrawable.setCornerRadii(
                    new float[]{topStartRadius, topStartRadius, topEndRadius, topEndRadius, bottomEndRadius, bottomEndRadius, bottomStartRadius, bottomStartRadius});
        }
        if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        gradientDrawable.setUseLevel(useLevel);
        if (gradientRadius != -1) {
            gradientDrawable.setGradientRadius(gradientRadius);
        }
        if (gradientCenterX != -1 && gradientCenterY != -1) {
            gradientDrawable.setGradientCenter(gradientCenterX, gradientCenterY);
        }
        if (gradientOrientation != -1) {
            GradientDrawable.Orientation orientation;
            // Values 0 to 7 map to the eight Orientation constants in the order shown; any other
            // value, for example 9, falls to the default case and gives TOP_BOTTOM.
            switch (gradientOrientation) {
                case 0:
                default:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case 1:
                    orientation = GradientDrawable.Orientation.TR_BL;
                    break;
                case 2:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case 3:
                    orientation = GradientDrawable.Orientation.BR_TL;
                    break;
                case 4:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case 5:
                    orientation = GradientDrawable.Orientation.BL_TR;
                    break;
                case 6:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case 7:
                    orientation = GradientDrawable.Orientation.TL_BR;
                    break;
            }
            gradientDrawable.setOrientation(orientation);
        }
        if (gradientType != -1) {
            gradientDrawable.setGradientType(gradientType);
        }
        // Gradient colors are used only when start and end are both non-zero, and center is
        // optional. Because they are set after setColor, they take over from the solid fill.
        if (gradientStartColor != Color.TRANSPARENT && gradientEndColor != Color.TRANSPARENT) {
            if (gradientCenterColor != Color.TRANSPARENT) {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientCenterColor, gradientEndColor});
            } else {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
            }
        }
        // A new drawable is built on every call, so any earlier in-place changes to the old
        // background are replaced by the current field values.
        view.setBackground(gradientDrawable);
    }
}
