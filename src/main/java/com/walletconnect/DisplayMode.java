/*
 * Enumerates two display modes, NORMAL and HOME, with no fields or behaviour.
 */
package com.walletconnect;

public enum DisplayMode { NORMAL, HOME; }
