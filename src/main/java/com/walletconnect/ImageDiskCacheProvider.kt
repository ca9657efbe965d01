/*
 * Builds a Coil disk cache in an image_cache folder under the app's files directory, capped at 512
 * MiB.
 */
package com.walletconnect

import android.content.Context

import coil.disk.DiskCache

class ImageDiskCacheProvider(private val context: Context) : () -> DiskCache {
    override fun invoke(): DiskCache {
        return DiskCache.Builder().directory(context.filesDir.resolve("image_cache"))
            .maxSizeBytes(512L * 1024 * 1024).build()
    }
}
