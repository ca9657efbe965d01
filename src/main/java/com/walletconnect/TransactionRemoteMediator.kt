/*
 * Drives transaction paging for one token or for the native asset. The initialize method launches
 * an initial refresh only for the ALL status. The load method syncs the wallet's transactions from
 * the network. The callback brackets this work: start fires only when nothing is stored yet, and
 * finish fires on both success and failure.
 */
package com.walletconnect

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult

import com.zendetor.api.getEvm
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.db.table.TransStatus
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.data.network.FetchCallBack
import com.zendetor.gui.utils.Constants

@OptIn(ExperimentalPagingApi::class)
class TransactionRemoteMediator(
    private val address: String,
    private val callBack: FetchCallBack,
    private val transStatus: TransStatus
) : RemoteMediator<Int, TransInfoEvm>() {

    companion object {
        var counter = 0
    }
    override suspend fun initialize(): InitializeAction {

        if (transStatus != TransStatus.ALL){
            return InitializeAction.SKIP_INITIAL_REFRESH
        }
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }


    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, TransInfoEvm>
    ): MediatorResult {
        try {
            // Nothing is loaded before the first page.
            if (loadType == LoadType.PREPEND) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            // The stored list is read only to test whether it is empty. NATIVE selects all of the
            // wallet's transactions on the chain; any other address filters them by that mint.
            val list =  if (address == Constants.NATIVE){
                DBService.evmTransDao.getAllEvmTrans(ParticleNetwork.getWalletAddress(),ParticleNetwork.chainName,ParticleNetwork.chainId)
            }else{
                DBService.evmTransDao.getAllEvmTransByMint(ParticleNetwork.getWalletAddress(),ParticleNetwork.chainName,ParticleNetwork.chainId,address)
            }

            if (list.isEmpty()){
                callBack.start()
            }


            val isSuccess = fetchTransactions()
            callBack.finish()
            // fetchTransactions returns true whenever it does not throw, so a successful refresh
            // or append always ends pagination.
            return MediatorResult.Success(endOfPaginationReached = isSuccess)
        } catch (e: Exception) {
            callBack.finish()
            return MediatorResult.Error(e)
        }
    }
    /**
     * Fetches by wallet address alone, so the mint filter from the constructor does not narrow the
     * network request.
     */
    private suspend fun fetchTransactions():Boolean {
        ParticleNetwork.getEvm().getTransactionsByAddress(ParticleNetwork.getWalletAddress())
        return true
    }

}
