package com.zendetor.gui.ui.wallet.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import com.zendetor.api.service.DBService
import com.zendetor.gui.ParticleWallet
import com.walletconnect.ad
import com.walletconnect.ag
import com.walletconnect.w
import com.walletconnect.xc
import kotlinx.coroutines.launch

@Keep
class WalletMainViewModel : w() {
    var isWalletConnectInit = false
    var loadingStatus = ad<Boolean>()
    var noWalletReturnToLogin: Boolean? = false

    var display = 0
    //查询用户是否设置过密码
    var isSetPwd=DBService.kvDao.liveDataHasSetPaymentPassword()


    fun updateSecurityStatus(callback: () -> Unit) {
        viewModelScope.launch {
            // If this check on ParticleWallet.wallet fails, the callback is never called.
            if (!ag.c(ParticleWallet.wallet)) {
                return@launch
            }
            xc.a.c()
            callback()
        }
    }
}

@Keep
var isSchemeComeIn = false

@Keep
fun resetSchemeComeIn() {
    isSchemeComeIn = false
}
