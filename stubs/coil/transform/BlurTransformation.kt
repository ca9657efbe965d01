// Stand-in for coil.transform.BlurTransformation, which Coil 1.x had and Coil 2 dropped: scales the bitmap down
// by `sampling` and blurs it with three box-blur passes of `radius` (close to a Gaussian blur).
package coil.transform

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size

class BlurTransformation @JvmOverloads constructor(
    context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f,
) : Transformation {

    init {
        require(radius in 0f..25f) { "radius must be in [0, 25]." }
        require(sampling > 0f) { "sampling must be > 0." }
    }

    override val cacheKey = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = maxOf(1, (input.width / sampling).toInt())
        val height = maxOf(1, (input.height / sampling).toInt())
        val scaled = Bitmap.createScaledBitmap(input, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        // The radius is cut to a whole number here, so 2.9 blurs as 2 and any radius below 1 makes
        // n 1 and leaves the picture as it is, unlike Coil 1.x, which blurs with RenderScript at
        // the fractional radius.
        val r = radius.toInt()
        repeat(3) {
            boxBlur(pixels, buffer, width, height, r, true)
            boxBlur(buffer, pixels, width, height, r, false)
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    /** One pass of a running-sum box blur along rows ([horizontal]) or columns; edges repeat the edge pixel. */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val step = if (horizontal) 1 else width
        val n = 2 * r + 1
        for (line in 0 until lines) {
            val start = if (horizontal) line * width else line
            fun at(i: Int) = src[start + i.coerceIn(0, length - 1) * step]
            val sum = IntArray(4)
            for (k in -r..r) add(sum, at(k), 1)
            for (i in 0 until length) {
                dst[start + i * step] = (sum[0] / n shl 24) or (sum[1] / n shl 16) or (sum[2] / n shl 8) or (sum[3] / n)
                add(sum, at(i + r + 1), 1)
                add(sum, at(i - r), -1)
            }
        }
    }

    private fun add(sum: IntArray, pixel: Int, sign: Int) {
        sum[0] += sign * (pixel ushr 24)
        sum[1] += sign * (pixel shr 16 and 0xff)
        sum[2] += sign * (pixel shr 8 and 0xff)
        sum[3] += sign * (pixel and 0xff)
    }
}
