/*
 * Empty subclass of the androidx ViewModel, adding no state or behavior of its own.
 */
package com.walletconnect;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
