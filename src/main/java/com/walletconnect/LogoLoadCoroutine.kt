/*
 * Loads an icon into the receive fragment's chainIcon view. If there is no token address, or the
 * address is the native marker, it passes the current chain's icon URI and a new request builder
 * to CoilImageLoader.loadImage. Otherwise it enqueues a circle-cropped Coil request for the
 * token's stored image URI.
 */
package com.walletconnect

import android.text.TextUtils
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.utils.Constants
import kotlinx.coroutines.CoroutineScope

class LogoLoadCoroutine(private val fragment: ReceiveWalletFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = fragment.receiveData
        val imageView = fragment.binding.chainIcon

        if (data == null || TextUtils.isEmpty(data.tokenAddress) ||
            Constants.NATIVE.equals(data.tokenAddress)) {

            val uri = ParticleNetwork.getChainInfo().icon
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
            CoilImageLoader.loadImage(request, uri, imageView, imageLoader)
        } else {
            val address = data.tokenAddress
            // The URI is looked up by chain name, chain id and token address. The !! holds because
            // TextUtils.isEmpty has already rejected a null address.
            val uri = DBService.getSplTokenDao().getImageURI(ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), address!!)

            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .transformations(CircleCropTransformation())
                .placeholder(R.drawable.pn_ic_placeholder_circle)
                .error(R.drawable.pn_ic_token_normal)
                .data(uri)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }
}
