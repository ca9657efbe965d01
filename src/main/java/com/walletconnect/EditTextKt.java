/*
 * Returns an EditText's current text with leading and trailing whitespace removed.
 */
package com.walletconnect;

import android.widget.EditText;

import kotlin.text.StringsKt;

public final class EditTextKt {
    public static String getTrimmedText(EditText editText) {
        return StringsKt.trim(editText.getText().toString()).toString();
    }
}
