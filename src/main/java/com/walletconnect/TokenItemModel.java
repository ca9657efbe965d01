package com.walletconnect;

/**
 * Has no state of its own. It serves as the bindable mTokenModel type in HiddenTokenItemBinding.
 */
public final class TokenItemModel extends BaseViewModel {
}
