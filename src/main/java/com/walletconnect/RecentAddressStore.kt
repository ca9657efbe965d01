/*
 * Keeps one recent address per chain type as JSON in preferences, under a key built from the
 * current chain type. saveRecent overwrites that entry with the current time. loadRecent rebuilds
 * a display label from the stored address and any saved name in the address database, and gives
 * null once the entry is an hour old.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.PrefUtils
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R

object RecentAddressStore {
  fun saveRecent(address: String) {
    val time = System.currentTimeMillis()
    // The label is left empty here because loadRecent builds it fresh on each read.
    val recentInfo = RecentAddress(time, address, "")
    PrefUtils.setSettingString("recent_${ParticleNetwork.getChainInfo().chainType}", GsonUtils.toJson(recentInfo))
  }

  suspend fun loadRecent(): RecentAddress? {
    // With nothing stored, the default empty string parses to null, so the function returns null.
    val recent = GsonUtils.fromJson<RecentAddress>(
        PrefUtils.getSettingString("recent_${ParticleNetwork.getChainInfo().chainType}", ""),
        RecentAddress::class.java
    ) ?: return null

    // The returned entry has time 0, and its label is the localized recent prefix plus the
    // middle-truncated address.
    var result: RecentAddress =
        RecentAddress(0, recent.address, "${ParticleNetwork.getContext().getString(R.string.pn_recent)}: ${recent.address.truncateMiddle()}")
    // The lookup is keyed by the current wallet address, the chain type and the stored address.
    val info = DBService.getAddressInfoDao()
        .getAddressInfoByAddress(
            ParticleNetwork.getWalletAddressWithTron(),
            ParticleNetwork.getChainInfo().chainType,
            recent.address
        )
    if (null != info) {
      // A blank name adds nothing except the trailing space before it.
      val name = if (TextUtils.isEmpty(info.name)) "" else "(${info.name})"
      result = RecentAddress(
          0,
          recent.address,
          "${ParticleNetwork.getContext().getString(R.string.pn_recent)}: ${recent.address.truncateMiddle()} $name"
      )
    }

    // the stored time is in milliseconds; recent entries expire after one hour
    return if ((System.currentTimeMillis() - recent.currTime) / 1000 < 1 * 60 * 60) {
      // An entry saved 3,599,000 ms ago gives 3599 and is returned. One saved 3,600,000 ms ago
      // gives 3600 and yields null.
      result
    } else null
  }
}
