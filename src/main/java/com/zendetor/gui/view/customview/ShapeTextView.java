/*
 * Text view that draws a shaped background through a ShapeViewHelper and can put an icon from its
 * XML attributes in front of its text. The constructor creates the helper and reads the icon
 * margin and icon resource. When an icon is set, it rewrites the current text as an icon, an
 * optional blank spacer, then the text. The setters change fields on the shared helper, then
 * either patch the existing GradientDrawable background in place or ask the helper to rebuild it.
 * setButtonText sends new text through the same icon path.
 */
package com.zendetor.gui.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendetor.gui.R;
import com.walletconnect.IconDrawableSpan;
import com.walletconnect.ShapeViewHelper;

public class ShapeTextView extends androidx.appcompat.widget.AppCompatTextView {
    public ShapeViewHelper shapeDelegate;
    public int iconMargin;
    public int iconResId;

    public ShapeTextView(Context context) {
        this(context, null, 0);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeDelegate = ShapeViewHelper.create(this, attrs, defStyleAttr, 0);
        // Declared outside the try so the finally block can recycle it. If reading fails, the
        // stack trace is printed and both fields stay 0.
        TypedArray typedAttr = null;
        try {
            typedAttr = context.obtainStyledAttributes(attrs,
                    R.styleable.ShapeTextView);
            iconMargin = typedAttr.getDimensionPixelSize(R.styleable.ShapeTextView_icon_margin, 0);
            iconResId = typedAttr.getResourceId(R.styleable.ShapeTextView_button_icon, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != typedAttr) {
                typedAttr.recycle();
            }
        }
        
        // Clamped before setButtonIcon runs, because that method passes the margin as a bitmap
        // width to Bitmap.createBitmap.
        if (iconMargin < 0) iconMargin = 0;
        
        // Zero means no icon attribute was given, so the XML text is left as plain text.
        if (iconResId > 0) {
            setButtonIcon(getText());
        }
    }

    /**
     * Empty or null text returns early without calling setText, so the old text stays. Otherwise,
     * with iconMargin 8 the result is a space carrying the icon span, then a second space drawn as
     * a blank 8x1 bitmap, then the text.
     */
    private void setButtonIcon(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        IconDrawableSpan drawableSpan = new IconDrawableSpan(getContext(), iconResId);
        SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder(" ");
        spanStringBuilder.setSpan(drawableSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 按钮图标和文字间距
        if (iconMargin > 0) {
            Bitmap bitmap = Bitmap.createBitmap(iconMargin, 1, Bitmap.Config.ARGB_8888);
            ImageSpan span = new ImageSpan(getContext(), bitmap, ImageSpan.ALIGN_BASELINE);
            int start = spanStringBuilder.length();
            spanStringBuilder.append(" ");
            spanStringBuilder.setSpan(span, start, spanStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanStringBuilder.append(text);
        setText(spanStringBuilder);
    }

    /**
     * Text set this way gets the icon and spacer prefix, while plain setText does not.
     */
    public void setButtonText(String text) {
        setButtonIcon(text);
    }

    public void setButtonText(@StringRes int resId) {
        setButtonText(getResources().getString(resId));
    }

    public void setColor(@ColorInt int color) {
        shapeDelegate.setSolidColor(color);
    }
    
    /**
     * The color is stored on the helper before either branch runs. So the helper holds it whether
     * the background is patched in place with the current stroke width or rebuilt.
     */
    public void setStrokeColor(@ColorInt int color) {
        ShapeViewHelper helper = shapeDelegate;
        helper.strokeColor = color;
        if (helper.view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) helper.view.getBackground()).setStroke(helper.strokeWidth, color);
        } else {
            helper.applyBackground();
        }
    }
    public void setColors(@ColorInt int[] ints) {
        shapeDelegate.setGradientColors(ints);
    }
    /**
     * Each Orientation maps to a fixed int code on the helper, for example BL_TR to 5 and
     * LEFT_RIGHT to 6. TOP_BOTTOM, and any value not listed, gives 0.
     */
    public void setGradientOrientation(GradientDrawable.Orientation orientation) {
        ShapeViewHelper helper = shapeDelegate;
        switch (orientation) {
            case BL_TR:
                helper.gradientOrientation = 5;
                break;
            case BR_TL:
                helper.gradientOrientation = 3;
                break;
            case TL_BR:
                helper.gradientOrientation = 7;
                break;
            case TR_BL:
                helper.gradientOrientation = 1;
                break;
            case BOTTOM_TOP:
                helper.gradientOrientation = 4;
                break;
            case LEFT_RIGHT:
                helper.gradientOrientation = 6;
                break;
            case RIGHT_LEFT:
                helper.gradientOrientation = 2;
                break;
            case TOP_BOTTOM:
            default:
                helper.gradientOrientation = 0;
                break;
        }
        if (helper.view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) helper.view.getBackground()).setOrientation(orientation);
        } else {
            helper.applyBackground();
        }
    }
    /**
     * setCornerRadii(8, 8) sets only the two top corners to 8. A call with no arguments changes no
     * field and just reapplies the current radii.
     */
    public void setCornerRadii(int ...radii) {
        ShapeViewHelper helper = shapeDelegate;
        // Missing entries keep the current radius: top-left, top-right, bottom-right, bottom-left
        helper.topStartRadius = radii.length > 0 ? radii[0] : helper.topStartRadius;
        helper.topEndRadius = radii.length > 1 ? radii[1] : helper.topEndRadius;
        helper.bottomEndRadius = radii.length > 2 ? radii[2] : helper.bottomEndRadius;
        helper.bottomStartRadius = radii.length > 3 ? radii[3] : helper.bottomStartRadius;
        if (helper.view.getBackground() instanceof GradientDrawable) {
            GradientDrawable background = (GradientDrawable) helper.view.getBackground();
            // GradientDrawable takes an x and a y radius for each corner, so each radius fills two
            // adjacent slots to make circular corners.
            float[] corners = new float[8];
            corners[0] = helper.topStartRadius;
            corners[1] = helper.topStartRadius;
            corners[2] = helper.topEndRadius;
            corners[3] = helper.topEndRadius;
            corners[4] = helper.bottomEndRadius;
            corners[5] = helper.bottomEndRadius;
            corners[6] = helper.bottomStartRadius;
            corners[7] = helper.bottomStartRadius;
            background.setCornerRadii(corners);
        } else {
            helper.applyBackground();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
