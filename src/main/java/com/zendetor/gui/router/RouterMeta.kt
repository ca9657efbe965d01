/*
 * Routing record holding the target path, a Bundle and Int flags, which default to a new empty
 * Bundle and 0.
 */
package com.zendetor.gui.router

import android.os.Bundle

import androidx.annotation.Keep

@Keep
data class RouterMeta(
    val path: RouterPath,
    var bundle: Bundle = Bundle(),
    var flags: Int = 0
)
