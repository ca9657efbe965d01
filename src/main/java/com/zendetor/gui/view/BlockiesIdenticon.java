/*
 * Draws a round identicon once setAddress has supplied an address; before that onDraw draws
 * nothing. setAddress builds a ColorGenerator for an 8x8 grid and requests a redraw. onDraw then
 * clips to a circle on the smaller side and fills one square per cell of the generator's sequence.
 */
package com.zendetor.gui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.walletconnect.ColorGenerator;

/**
 * A round blockies identicon for an address: an 8x8 grid mirrored left to right, whose colours
 * and cells ColorGenerator derives from the address. Cell 0 is the background, 1 the main colour,
 * 2 the spot colour.
 */
public class BlockiesIdenticon extends View {
    private static final int SIZE = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private ColorGenerator generator;

    public BlockiesIdenticon(Context context) {
        this(context, null);
    }

    public BlockiesIdenticon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAddress(String address) {
        generator = new ColorGenerator(address, SIZE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (generator == null) {
            return;
        }
        // The grid fits the smaller side. For example, a 64x48 view gives side 48 and cells 6 px
        // wide.
        float side = Math.min(getWidth(), getHeight());
        float cell = side / SIZE;
        clip.reset();
        clip.addCircle(side / 2, side / 2, side / 2, Path.Direction.CW);
        // Saving and restoring keeps the circular clip from affecting later drawing on the canvas.
        canvas.save();
        canvas.clipPath(clip);
        int[] cells = generator.getSequence();
        for (int i = 0; i < cells.length; i++) {
            int value = cells[i];
            paint.setColor(value == 0 ? generator.getColorB() : value == 1 ? generator.getColorA() : generator.getColorC());
            // Cells run row by row: index 9 is column 1 of row 1.
            float x = (i % SIZE) * cell;
            float y = (i / SIZE) * cell;
            canvas.drawRect(x, y, x + cell, y + cell, paint);
        }
        canvas.restore();
    }
}
