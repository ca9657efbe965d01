/*
 * Turns a text payload into a QR code bitmap. ZXing encodes the string into a bit matrix, and each
 * module is painted with a dark or light color taken from the app resources. The row-major pixel
 * array that results is copied into an ARGB bitmap.
 */
package com.walletconnect

import android.graphics.Bitmap

import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R

internal class QrCodeBitmapTask(
    private val contents: String
) {

    fun render(): Bitmap {
        val format = BarcodeFormat.QR_CODE
        // ZXing scales the modules to fill the requested size, and the bitmap takes its dimensions
        // from the matrix that comes back, not from these constants.
        val width = 900
        val height = 900
        val qrParams = QrParams(
            ContextCompat.getColor(ParticleNetwork.context,R.color.pn_black),
            ContextCompat.getColor(ParticleNetwork.context, R.color.pn_white)
        )

        val bitMatrix =
            MultiFormatWriter().encode(
                contents, format, width, height,
                mapOf(
                    EncodeHintType.CHARACTER_SET to "UTF-8",
                    EncodeHintType.MARGIN to 0,
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.Q
                )
            )
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            // Pixels are stored row by row, so module (3, 2) in a 900-wide matrix lands at index 2
            // * 900 + 3 = 1803.
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                pixels[offset + x] =
                    if (bitMatrix.get(x, y)) qrParams.contentColor else qrParams.backgroundColor
            }
        }

        return Bitmap.createBitmap(
            bitMatrix.width,
            bitMatrix.height,
            Bitmap.Config.ARGB_8888
        ).apply {
            // The stride equals the width because the array holds no padding between rows.
            setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
        }
    }
}
