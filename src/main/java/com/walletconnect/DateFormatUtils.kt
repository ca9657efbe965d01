/*
 * Formats Unix timestamps given in seconds as a date-time string or a zone offset, and turns a
 * millisecond duration into a rough label.
 */
package com.walletconnect

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtils {

    @JvmStatic
    fun formatDateTime(timestamp: Long): String {
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        // The timestamp is in seconds, so it is scaled to the milliseconds Date expects.
        return sdf.format(Date(timestamp * 1000))
    }

    @JvmStatic
    fun formatTimezone(timestamp: Long): String {
        val sdf = SimpleDateFormat("Z", Locale.getDefault())
        return sdf.format(Date(timestamp * 1000))
    }

    /**
     * Integer division truncates: 90000 gives ">1min", 45000 gives "<45s".
     */
    fun formatElapsed(timestamp: Int): String {
        return if (timestamp / 1000 >= 60) {
            ">${(timestamp / 1000) / 60}min"
        } else {
            "<${timestamp / 1000}s"
        }
    }
}
