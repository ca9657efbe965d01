/*
 * Runs after a connection is approved in a ConnectApproveSheet, and must be called from a
 * coroutine because it is a suspend function. It asks the Biconomy service whether the account for
 * the current EOA address is deployed. If it is, the sheet's primary action runs and the sheet
 * closes. Otherwise a deploy sheet is shown, and its callback does the same on success or shows an
 * error toast on failure.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import android.text.TextUtils
import com.connect.common.model.ConnectError
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.ToastyUtil

suspend fun deployCheckCoroutine(fragment: ConnectApproveSheet) {
    if (ParticleNetwork.getBiconomyService().isDeploy(
            ParticleNetwork.getEOAPublicAddress()
        )
    ) {
        // listener is optional; when it is null the sheet is still dismissed.
        // dismissAllowingStateLoss avoids an exception if the state has already been saved.
        fragment.listener?.onPrimaryAction()
        fragment.dismissAllowingStateLoss()
    } else {
        AaDeployFragment().also {
            it.aaDeployCallback = object : ConnectCallback2 {
                override fun onConnected(account: String?) {
                    fragment.listener?.onPrimaryAction()
                    fragment.dismissAllowingStateLoss()
                }

                // On failure the approve sheet stays open; TextUtils.isEmpty covers both a null
                // and an empty message, in which case "Deploy failed" is shown.
                override fun onConnectFailed(error: ConnectError) {
                    ToastyUtil.showError(
                        if (TextUtils.isEmpty(error.message)) "Deploy failed" else error.message
                    )
                }
            }
        }.show(
            fragment.childFragmentManager,
            "javaClass"
        )
    }
}
