/*
 * Three fee modes, Native, Gasless and Token, with ordinals 0 to 2.
 */
package com.walletconnect;

public enum FeeMode2 {
  Native,
  Gasless,
  Token,
}
