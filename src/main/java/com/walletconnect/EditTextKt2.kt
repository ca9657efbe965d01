package com.walletconnect

import android.text.TextUtils
import android.widget.EditText
import kotlin.math.ceil
import kotlin.math.floor

fun EditText.textOrDefault(defaultValue: String = ""): String {
    // Strips every space, not just the edges; blank text yields the default.
    val result = text.toString().trim().replace(" ", "")
    return if (!TextUtils.isEmpty(result)) result else defaultValue
}

/** The field's number; blank text, or text that is not (yet) a number such as ".", reads as 0. */
fun EditText.numberOrZero(): Double = textOrDefault("0").toDoubleOrNull() ?: 0.0

fun EditText.increment() {
    // Floors first, so 2.7 becomes 3.
    setText((floor(numberOrZero()) + 1).toInt().toString())
}

fun EditText.decrement() {
    val t = numberOrZero()
    // Never steps below zero; 2.3 becomes 2.
    if (t <= 0) return
    setText((ceil(t) - 1).toInt().toString())
}

fun EditText.moveCursorToEnd() {
    setSelection(this@moveCursorToEnd.length())
}
