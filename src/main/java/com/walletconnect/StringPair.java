/*
 * Mutable holder for two strings, set by the constructor and freely reassignable.
 */
package com.walletconnect;

public class StringPair {
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first;
    public String second;
}
