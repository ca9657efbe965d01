/*
 * Retrofit suspend endpoints: one fetches the dapps list, the other fetches user info for a
 * project app UUID, passing the token as a query parameter.
 */
package com.walletconnect

import com.zendetor.base.model.SecurityAccountResp
import com.zendetor.gui.api.data.DAppsItem
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AppInfoApi {
    @GET("/dapps")
    suspend fun dapps(): List<DAppsItem>?


    /**
     * get user simple info
     */
    @GET("/apps/{projectAppUuid}/user-simple-info")
    suspend fun userInfo(@Path(value = "projectAppUuid") projectAppUuid: String, @Query("token") token: String): SecurityAccountResp?
}
