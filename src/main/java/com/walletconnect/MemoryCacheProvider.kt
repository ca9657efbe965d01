package com.walletconnect

import android.content.Context
import coil.memory.MemoryCache

/**
 * Each invoke builds a new cache instance; nothing is reused between calls.
 */
class MemoryCacheProvider(private val context: Context) : (() -> MemoryCache) {
    override fun invoke(): MemoryCache {
        return MemoryCache.Builder(context)
            // Set the max size to 25% of the app's available memory.
            .maxSizePercent(0.25)
            .build()
    }
}
