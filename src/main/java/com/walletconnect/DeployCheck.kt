/*
 * Decides whether session approval can go ahead at once or must wait for the account to be
 * deployed. It asks the Biconomy service about the EOA address. A deployed account goes straight
 * to approveSession(), and otherwise a deploy dialog is shown, whose DeployCallback approves on
 * success.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet

class DeployCheck(
    private val owner: ConnectApproveFragment,
) {
    suspend fun check() {
        val isDeploy = ParticleNetwork
            .biconomyService
            .isDeploy(ParticleNetwork.getEOAPublicAddress());
        if (isDeploy) {
            owner.approveSession()
        } else {
            val aaDeployFragment = AaDeployFragment()
            aaDeployFragment.aaDeployCallback = DeployCallback(owner)
            try {
                // The dialog is shown only while the owner fragment is attached to an activity,
                // and otherwise nothing happens.
                owner.activity?.run {
                    aaDeployFragment.show(owner.childFragmentManager, "javaClass")
                }
            } catch (e: Exception) {
            }
        }
    }
}
