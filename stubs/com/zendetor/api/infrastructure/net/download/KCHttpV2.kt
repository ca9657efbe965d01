// Stand-in for the maker's KCHttpV2 downloader: fetches a file through OkHttp into a directory,
// reporting progress (read, total, fraction 0..1) and the finished file on the main thread.
package com.zendetor.api.infrastructure.net.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

object KCHttpV2 {
    private val client by lazy { OkHttpClient() }

    suspend fun download(
        url: String,
        dirPath: String,
        onError: (Throwable) -> Unit,
        onProgress: (Long, Long, Float) -> Unit,
        onDone: (File) -> Unit,
    ) {
        val file = try {
            withContext(Dispatchers.IO) {
                client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                    if (!resp.isSuccessful) throw IOException("HTTP ${resp.code} for $url")
                    val body = resp.body ?: throw IOException("empty body for $url")
                    val total = body.contentLength()
                    val target = File(dirPath, url.substringBefore('?').substringAfterLast('/').ifEmpty { "download" })
                    target.parentFile?.mkdirs()
                    var read = 0L
                    body.byteStream().use { input ->
                        target.outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                read += n
                                val done = read
                                withContext(Dispatchers.Main) { onProgress(done, total, if (total > 0) done.toFloat() / total else 0f) }
                            }
                        }
                    }
                    target
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { onError(e) }
            return
        }
        withContext(Dispatchers.Main) { onDone(file) }
    }
}
