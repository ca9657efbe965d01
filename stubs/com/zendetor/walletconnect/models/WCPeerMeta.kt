// Stand-in for the SDK maker's com.zendetor.walletconnect.models.WCPeerMeta: how this wallet presents
// itself to WalletConnect dApps.
package com.zendetor.walletconnect.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WCPeerMeta(
    val projectUUID: String,
    val name: String,
    val icon: String,
    val url: String,
    val description: String,
    val redirect: String?,
) : Parcelable
