package com.walletconnect

/**
 * View model of the wallet's activity tab. The tab declares it lazily and never reads it, so it
 * holds no state.
 */
class WalletActivityViewModel : BaseViewModel()
