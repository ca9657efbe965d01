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

fun EditText.increment() {
    // Floors first, so 2.7 becomes 3.
    setText((floor(textOrDefault("0").toDoubleOrNull() ?: 0.0) + 1).toInt().toString())
}

fun EditText.decrement() {
    val t = textOrDefault("0").toDoubleOrNull() ?: 0.0
    // Never steps below zero; 2.3 becomes 2.
    if (t <= 0) return
    setText((ceil(t) - 1).toInt().toString())
}

fun EditText.moveCursorToEnd() {
    setSelection(this@moveCursorToEnd.length())
}
