/*
 * startShimmerAnimation runs an endless linear animator from 0 to 1. Each update stores the
 * progress and invalidates the view. dispatchDraw draws the children first and then, while the
 * animator exists, a rotated gradient band shifted by the progress. Stopping, or detaching from
 * the window, cancels and drops the animator, so the band is no longer drawn.
 */
package com.zendetor.gui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Frame that draws a shimmer over its children while loading: a band of the shimmer colour,
 * tilted by the shimmer angle, sweeps from left to right once per animation duration.
 */
public class ShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private float progress;
    private int duration = 1000;
    private int angle = 20;
    private int color = Color.WHITE;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setShimmerAnimationDuration(int durationMillis) {
        duration = durationMillis;
        // A new duration takes effect only by restarting a running animation; the angle and the
        // colour are read on every frame.
        restartIfRunning();
    }

    public void setShimmerAngle(int degrees) {
        angle = degrees;
    }

    public void setShimmerColor(int shimmerColor) {
        color = shimmerColor;
    }

    public void startShimmerAnimation() {
        // A second start while one is running is ignored.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redrawing after the stop removes the band, since dispatchDraw skips it once the animator
        // is null.
        invalidate();
    }

    private void restartIfRunning() {
        if (animator != null) {
            stopShimmerAnimation();
            startShimmerAnimation();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animator == null || getWidth() == 0) {
            return;
        }
        int width = getWidth();
        // The same colour with alpha zero, so the band fades from transparent to the colour and
        // back across half the width.
        int transparent = color & 0x00FFFFFF;
        paint.setShader(new LinearGradient(0, 0, width / 2f, 0,
                new int[]{transparent, color, transparent}, null, Shader.TileMode.CLAMP));
        matrix.setRotate(angle);
        // The band moves from -width/2 at progress 0 to width at progress 1. For a width of 200
        // that is -100 to 200, so it starts and ends outside the view.
        matrix.postTranslate(-width / 2f + progress * width * 1.5f, 0);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator when the view leaves the window.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
