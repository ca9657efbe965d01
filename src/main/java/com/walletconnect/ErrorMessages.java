/*
 * Concatenates a string and an object's string form; a null on either side is printed as null.
 */
package com.walletconnect;

public final class ErrorMessages {

    public static String concat(String left, Object right) {
        return left + right;
    }
}
