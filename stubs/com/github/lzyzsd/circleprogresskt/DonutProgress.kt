// Stand-in for com.github.lzyzsd.circleprogresskt.DonutProgress (Kotlin port of lzyzsd/CircleProgress, served
// only from JitPack): a ring that fills clockwise from the top to `progress` out of 100 and shows "progress%".
package com.github.lzyzsd.circleprogresskt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class DonutProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, MAX)
            invalidate()
        }

    private val density = resources.displayMetrics.density
    /**
     * Colours, ring width and text size are fixed here, and attrs is only passed on to View. The
     * library's DonutProgress reads these from its XML styling attributes.
     */
    private val unfinishedPaint = ringPaint(Color.rgb(204, 204, 204))
    private val finishedPaint = ringPaint(Color.rgb(66, 145, 241))
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(66, 145, 241)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
    }
    private val ring = RectF()

    private fun ringPaint(ringColor: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ringColor
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = (100 * density).toInt()
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val inset = finishedPaint.strokeWidth / 2
        ring.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(ring, 0f, 360f, false, unfinishedPaint)
        canvas.drawArc(ring, -90f, progress * 360f / MAX, false, finishedPaint)
        val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText("$progress%", width / 2f, baseline, textPaint)
    }

    private companion object {
        const val MAX = 100
    }
}
