/*
 * Holds state for the wallet main screen and a process-wide flag, isSchemeComeIn, which
 * WalletConnectDialogActivity reads and clears through resetSchemeComeIn. isSetPwd is a live query
 * from the key-value DAO telling whether a payment password was set.
 */
package com.zendetor.gui.ui.wallet.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import com.zendetor.api.service.DBService
import com.zendetor.gui.ParticleWallet
import com.walletconnect.MutableLiveValue
import com.walletconnect.BaseViewModel
import com.walletconnect.SecurityStatusManager
import com.walletconnect.isParticleOrAuthCoreWallet
import kotlinx.coroutines.launch

@Keep
class WalletMainViewModel : BaseViewModel() {
    var isWalletConnectInit = false
    var loadingStatus = MutableLiveValue<Boolean>()
    var noWalletReturnToLogin: Boolean? = false

    var display = 0
    //查询用户是否设置过密码
    var isSetPwd=DBService.kvDao.liveDataHasSetPaymentPassword()


    /**
     * The callback runs only after saveSecurityStatus finishes inside viewModelScope. It is
     * skipped when isParticleOrAuthCoreWallet is false, and it is dropped if the view model is
     * cleared first.
     */
    fun updateSecurityStatus(callback: () -> Unit) {
        viewModelScope.launch {
            if (!ParticleWallet.wallet.isParticleOrAuthCoreWallet()) {
                return@launch
            }
            SecurityStatusManager.saveSecurityStatus()
            callback()
        }
    }
}

/**
 * A top-level mutable flag shared by every screen in the process; WalletConnectDialogActivity
 * checks it in onDestroy.
 */
@Keep
var isSchemeComeIn = false

@Keep
fun resetSchemeComeIn() {
    isSchemeComeIn = false
}
