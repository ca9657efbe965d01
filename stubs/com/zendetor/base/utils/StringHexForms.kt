// Stand-in for the SDK maker's com.zendetor.base.utils extensions, in the other forms the code
// calls: `s.toDecimalInt` as a property, and `toHexStr(s)` / `gweiToHexStr(s)` in Java-static form.
package com.zendetor.base.utils

val String.toDecimalInt: Int
    get() = toDecimalInt()

fun toHexStr(s: String): String = s.toHexStr()

fun gweiToHexStr(s: String): String = s.gweiToHexStr()
