/*
 * Tells the page in the fragment's browser which wallet address is connected, but only when the
 * key-value store reports the URL's host as approved under the DeepBrowserApprovedAddress key. The
 * address is put in a one-element list, serialized to JSON, and passed as a quoted string to
 * window.ethereum.onConnect on EVM chains or to window.solana.onConnect otherwise.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.google.gson.Gson
import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ui.browser.DAppBrowserFragment
import java.net.URL

class ConnectEventLambda(val fragment: DAppBrowserFragment, val url: String) {

    suspend operator fun invoke() {
        // check is current approved
        val isCurrentApproved = DBService.getKvDao().isWebsiteApproved(
            KVType.DeepBrowserApprovedAddress.getValue(), try {
                URL(url).host
            } catch (e: Exception) {
                // A URL that fails to parse prints its stack trace, and the approval lookup still
                // runs with an empty host.
                e.printStackTrace()
                ""
            }
        )

        if (isCurrentApproved) {
            // For an address 0xab, Gson yields ["0xab"], so the script becomes
            // window.ethereum.onConnect('["0xab"]').
            val candidateAddressJSArrayString = Gson().toJson(
                arrayListOf(
                    ParticleNetwork.getWalletAddress()
                )
            )

            if (ParticleNetwork.getChainInfo().isEvmChain()) {
                fragment.binding.browser
                    .evaluateJavascript(
                        "window.ethereum.onConnect('$candidateAddressJSArrayString')",
                        null
                    )
            } else {
                fragment.binding.browser
                    .evaluateJavascript(
                        "window.solana.onConnect('$candidateAddressJSArrayString')",
                        null
                    )
            }
        }
    }
}
