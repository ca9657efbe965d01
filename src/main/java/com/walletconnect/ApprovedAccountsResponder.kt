/*
 * Answers a web page's account request. It checks whether the requesting origin is stored as
 * approved, replies with the current wallet address if it is and with an empty list if not, and
 * posts the JSON reply through the bridge under the request's id.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.blankj.utilcode.util.LogUtils
import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload

class ApprovedAccountsResponder(
    private val request: RequestData,
    private val bridge: Web3Bridge
) {
    suspend fun respond() {
        val isApproved =
            DBService.kvDao.isWebsiteApproved(KVType.DeepBrowserApprovedAddress.value, request.origin,)

        LogUtils.d("isApproved: $isApproved")
        val payload: ArrayList<String> =
            if (isApproved) arrayListOf(ParticleNetwork.getWalletAddress()) else ArrayList()
        val responseData = ResponseData(
            request.id,
            ResponsePayload(payload as MutableList<Any>)
        )
        val responseJson = bridge.gson.toJson(responseData)

        bridge.postResponse(request, responseJson)
    }
}
