/*
 * Image span that measures and draws a drawable inline with text. It holds the drawable through a
 * weak reference and refills it from getDrawable whenever the reference has been cleared. getSize
 * reports the drawable's right bound as the span width and copies the paint's font metrics into
 * fm, so the line keeps the text's height rather than the image's. draw fetches the same drawable,
 * shifts the canvas to the span's x and a vertical offset, paints the drawable and restores the
 * canvas.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class IconDrawableSpan extends ImageSpan {

    public IconDrawableSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Weak, so the drawable can be collected; it is read through getCachedDrawable, which reloads
     * it when cleared.
     */
    public WeakReference<Drawable> cachedDrawable;

    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm
    ) {
        Drawable rect = getCachedDrawable();
        // The width comes from bounds.right, so a drawable whose bounds start at 0 reports its
        // full width; for bounds 0,0,48,48 the span is 48 px wide.
        Rect bounds = rect.getBounds();

        // fm is null when only the width is wanted; otherwise the text's own metrics are copied so
        // the icon does not enlarge the line.
        if (fm != null) {
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            fm.ascent = metricsInt.ascent;
            fm.descent = metricsInt.descent;
            fm.top = metricsInt.top;
            fm.bottom = metricsInt.bottom;
        }

        return bounds.right;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint
    ) {

        Drawable cachedDrawable = getCachedDrawable();
        // Saving first lets restore undo the translate, so later drawing on this canvas is not
        // shifted.
        canvas.save();

        int transY =
                bottom -
                        cachedDrawable.getBounds().bottom -
                        cachedDrawable.getIntrinsicHeight() -
                        paint.getFontMetricsInt().ascent -
                        paint.getFontMetricsInt().descent;
        // the drawable is centred vertically within the line
        transY = (bottom - cachedDrawable.getBounds().bottom) / 2;
        // Example: with bottom 60 and drawable bounds bottom 40, transY is (60 - 40) / 2 = 10; x
        // places the icon at the span's start.
        canvas.translate(x, transY);

        cachedDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Reuses the drawable while the weak reference still holds it; otherwise it calls getDrawable
     * again and caches the new instance.
     */
    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }
}
