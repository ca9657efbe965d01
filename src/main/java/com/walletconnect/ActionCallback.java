/*
 * Callback contract for a two-button action, with one primary handler and one secondary handler.
 */
package com.walletconnect;

public interface ActionCallback {

   void onPrimaryAction();

   void onSecondaryAction();
}
