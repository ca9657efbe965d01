/*
 * Backs an NFT detail screen by keeping loading flags, loading one NftInfo from the local database
 * for the current chain, downloading a file with percentage progress, and recording a recent
 * address. Each load or download runs on viewModelScope and publishes its result through a
 * MutableLiveValue that the screen observes.
 */
package com.walletconnect

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.api.infrastructure.net.download.KCHttpV2
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ui.nft_detail.NftDetailParams
import java.io.File
import kotlinx.coroutines.launch

class NftDetailViewModel : BaseViewModel() {

    /**
     * This must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nftDetailParams: NftDetailParams

    val loading = ObservableField(false)

    val downloadedFile = MutableLiveValue<File>()
    val downloadProgress = MutableLiveValue<Int>()

    val nftInfo = MutableLiveValue<NftInfo>()
    val loadingState = MutableLiveValue<Boolean>()
    val hideEvent = MutableLiveValue<Boolean>()

    /**
     * Copies the flag into both the bound field and loadingState. hideEvent is only ever given
     * false, so it fires just when loading ends.
     */
    fun setLoading(load: Boolean) {
        this.loading.set(load)
        loadingState.value = load
        if (!load) {
            hideEvent.value = load
        }
    }

    fun download(url: String) {
        viewModelScope.launch {
            val path = ParticleNetwork.getContext().filesDir.path

            // The error callback only prints a stack trace, so observers get no value that signals
            // a failure.
            KCHttpV2.download(url, path, {
                it.printStackTrace()
            }, { _, _, progress ->
                // A non-positive progress is shown as complete
                if (progress <= 0) {
                    downloadProgress.value = 100
                } else {
                    // Progress is treated as a fraction: 0.427 becomes 42.7, and toInt truncates
                    // it to 42.
                    downloadProgress.value = (progress * 100).toInt()
                }
            }) {
                downloadedFile.value = it
            }
        }
    }

    fun loadNftByMint(mint: String) {
        viewModelScope.launch {
            // The lookup passes the current chain name and chain id along with the mint.
            nftInfo.value = DBService.getNftInfoDao().getNftByMint(
                ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(),
                mint
            )
        }
    }

    fun loadNftByMintAndTokenId(mint: String, tokenId: String) {
        viewModelScope.launch {
            nftInfo.value = DBService.getNftInfoDao().getNftByMintTokenId(
                ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(),
                mint,
                tokenId
            )
        }
    }

    fun refreshAssets(address: String) {
        viewModelScope.launch {
            RecentAddressStore.saveRecent(address)
        }
    }

    /**
     * Computed once when the view model is built, so later chain or mode changes are not
     * reflected.
     */
    val isEvmChainWithoutBiconomy = ParticleNetwork.isEvmChain() && !ParticleNetwork.isBiconomyModeEnable()

}
