/*
 * Interceptor that lets a route through only while a wallet is logged in, and otherwise interrupts
 * with a "not login" error.
 */
package com.zendetor.gui.router

import com.zendetor.gui.ParticleWallet.isWalletLogin
import androidx.annotation.Keep

import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet

@Keep
class LoginInterceptor : Interceptor {
    override fun process(metadata: RouterMeta): InterceptorResult {
        if (ParticleNetwork.isWalletLogin()){
            return InterceptorResult.Continue(metadata)
        }else{
            return InterceptorResult.Interrupt(Throwable("not login"))
        }
    }

    override fun priority(): Int {
        // In PNRouter's descending sort, 1000 puts this ahead of any interceptor with a lower
        // priority.
        return 1000
    }
}
