package com.walletconnect

import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.service.DBService
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData

// Forgets the approved address of the request's origin and answers the request with an empty result.
class DeleteApprovedAddressLambda(private val request: RequestData, private val handler: DeepConnectRequestHandler) {
    /**
     * The stored address is deleted before the response is posted, so the page never gets a reply
     * while the entry still exists.
     */
    suspend operator fun invoke() {
        DBService.kvDao.deleteItem(KVType.DeepBrowserApprovedAddress.value, request.origin)
        val responseData = ResponseData(request.id, null)
        val responseJson = handler.gson.toJson(responseData)
        handler.postResponse(request, responseJson)
    }
}
