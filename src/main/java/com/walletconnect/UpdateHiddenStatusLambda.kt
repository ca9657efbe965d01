/*
 * Calling the object runs the token DAO's hidden-status update as a suspend call.
 */
package com.walletconnect

import com.zendetor.api.service.DBService

object UpdateHiddenStatusLambda {

    suspend operator fun invoke() {
        DBService.tokenInfoDao.updateHiddenStatus()
    }

}
