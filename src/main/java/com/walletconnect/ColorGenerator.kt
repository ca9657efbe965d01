/*
 * Derives a repeatable set of three colors and a square grid of pixel values from a seed string.
 * The seed is folded into a four-word state. Every color and pixel is then drawn in turn from a
 * xorshift stream over that state, so the same seed and length give the same output.
 */
package com.walletconnect

import androidx.core.graphics.ColorUtils

import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

class ColorGenerator(seed: String?, sequenceLength: Int) {
    var colorA: Int = 0
    var colorB: Int = 0
    var colorC: Int = 0
    lateinit var sequence: IntArray
    private val seedState = IntArray(4)
    /**
     * Folds each character into word i % 4 as word * 31 + char code (shl 5 minus itself is times
     * 31). For "abcde", both 'a' and 'e' land in word 0.
     */
    private fun mixSeed(seed: String): IntArray {
        val seedLength = seed.length
        for (i in 0 until seedLength) {
            seedState[i % 4] = (seedState[i % 4] shl 5) - seedState[i % 4] + seed[i].code
        }
        return seedState
    }

    // Xorshift step over the four seed words, scaled to [0, 1].
    private fun nextRandom(): Double {
        var t = seedState[0] xor (seedState[0] shl 11)
        seedState[0] = seedState[1]
        seedState[1] = seedState[2]
        seedState[2] = seedState[3]
        seedState[3] = seedState[3] xor (seedState[3] shr 19) xor t xor (t shr 8)
        t = seedState[3].toLong().ushr(0).toInt()
        return abs(t / Int.MIN_VALUE.toDouble())
    }

    private fun nextColor(): Int {
        // Hue covers 0..359 and saturation 0.4..1.0. Lightness adds four draws times 25, so it
        // spans 0..1 but clusters near 0.5.
        val h = floor(nextRandom() * 360).toFloat()
        val s = (40 + nextRandom() * 60).toFloat() / 100
        val v = ((nextRandom() + nextRandom() + nextRandom() + nextRandom()) * 25).toFloat() / 100
        return ColorUtils.HSLToColor(floatArrayOf(h, s, v))
    }

    fun generateSequence(sequenceLength: Int) {
        colorA = nextColor()
        colorB = nextColor()
        colorC = nextColor()
        // Each row keeps width random cells, then appends its first height cells reversed. Length
        // 5 gives width 3 and height 2, so a row is [a,b,c,b,a]. The grid holds sequenceLength
        // squared values, each 0, 1 or 2.
        val width = ceil(sequenceLength / 2.0).toInt()
        val height = sequenceLength - width
        val mirroredPixels = ArrayList<Int>()
        for (i in 0 until sequenceLength) {
            val row = ArrayList<Int>()
            for (j in 0 until width) {
                row.add(floor(nextRandom() * 2.3).toInt())
            }
            val tile = ArrayList<Int>()
            for (j in 0 until height) {
                tile.add(row[j])
            }
            tile.reverse()
            row.addAll(tile)
            mirroredPixels.addAll(row)
        }
        sequence = IntArray(mirroredPixels.size)
        var i = 0
        for (pixel in mirroredPixels) {
            sequence[i] = pixel
            i++
        }
    }

    init {
        // The seed is mixed first because generateSequence draws from the state it fills; calling
        // generateSequence again continues the stream and gives new values.
        mixSeed((seed ?: "").lowercase(Locale.getDefault()))
        generateSequence(sequenceLength)
    }
}
