/*
 * Renders the QR bitmap on the Default dispatcher and hands it to Coil to show in the host's icon
 * view. Any failure is printed, not rethrown.
 */
package com.walletconnect

import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrCodeLoader(private val data: String, private val host: ReceiveWalletFragment) {

    suspend fun load() {
        try {
            val bitmap = withContext(Dispatchers.Default) { QrCodeBitmapTask(data).render()
            }
            with(host.binding.icon) {
                Coil.imageLoader(context)
                    .enqueue(ImageRequest.Builder(context).data(bitmap).target(this).build())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
