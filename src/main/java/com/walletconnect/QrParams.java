/*
 * Immutable pair of ARGB colors for a QR code's content and background, compared and hashed by
 * both values so that equal colors give equal objects.
 */
package com.walletconnect;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QrParams{
    @ColorInt
    public final int contentColor;
    @ColorInt
    public final int backgroundColor;

    public QrParams(@ColorInt int contentColor, @ColorInt int backgroundColor) {
        this.contentColor = contentColor;
        this.backgroundColor = backgroundColor;
    }

    @NotNull
    public String toString() {
        return "QrParams(contentColor=" + this.contentColor + ", backgroundColor=" + this.backgroundColor + ')';
    }

    /**
     * Combines both colors as content * 31 + background; with content 1 and background 2 the hash
     * is 1 * 31 + 2 = 33.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.contentColor);
        result = result * 31 + Integer.hashCode(this.backgroundColor);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QrParams)) {
            return false;
        } else {
            QrParams params = (QrParams)other;
            // Equality needs both colors to match exactly, which keeps it consistent with
            // hashCode.
            if (this.contentColor != params.contentColor) {
                return false;
            } else {
                return this.backgroundColor == params.backgroundColor;
            }
        }
    }
}
