/*
 * Exposes NFT records for the current chain as paged LiveData. Each call to nftPagingData builds a
 * new Pager with pages of 20 and no placeholders. NftRemoteMediator fills the database, and
 * NftPagingSourceProvider supplies the database-backed source, so callers should keep the returned
 * LiveData rather than call the method repeatedly.
 */
package com.walletconnect

import androidx.paging.ExperimentalPagingApi
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.liveData
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.data.config.ParticleWalletSetting

class NftListViewModel : BaseViewModel() {

	@OptIn(ExperimentalPagingApi::class)
	fun nftPagingData(): LiveData<PagingData<NftInfo>> {
		return Pager(
			config = PagingConfig(pageSize = 20, enablePlaceholders = false),
			remoteMediator = NftRemoteMediator(),
			pagingSourceFactory = NftPagingSourceProvider
		).liveData
	}

	val nftEvents = MutableLiveValue<NftInfo>()

	object NftPagingSourceProvider :
		() -> PagingSource<Int, NftInfo> {
		override fun invoke(): PagingSource<Int, NftInfo> {
			// Settings are read on every invocation, so a new source after invalidation reflects
			// current settings. When both flags are true, the display-address filter wins over the
			// priority list.
			return when {
				ParticleWalletSetting.isDisplayNFTContractAddress -> {
					DBService.nftInfoDao.getPagingSourceByDisplayNFTContractAddress(
						ParticleNetwork.chainName,
						ParticleNetwork.chainId,
						ParticleWalletSetting.getDisplayNFTContractAddresses()
					)
				}

				ParticleWalletSetting.isPriorityNFTContractAddress -> {
					DBService.nftInfoDao.getPagingSourcePriorityNFTContractList(
						ParticleNetwork.chainName,
						ParticleNetwork.chainId,
						ParticleWalletSetting.getPriorityNFTContractAddresses()
					)
				}

				else -> {
					DBService.nftInfoDao.getPagingSource(
						ParticleNetwork.chainName,
						ParticleNetwork.chainId,
					)
				}
			}
		}
	}
}
