// Stand-in for the maker's app-info API server (`/dapps`, `/apps/{projectAppUuid}/user-simple-info`):
// a small HTTP server on this machine (the JDK's com.sun.net.httpserver) that answers every GET that
// carries basic auth with the JSON data file at the same path under a directory
// (`/dapps` -> `<dir>/dapps.json`, `/apps/U/user-simple-info` -> `<dir>/apps/U/user-simple-info.json`).
// The directory is named by the setting `wallet.appinfo.dir`; start() points the API base URL
// setting (NetworkUtil.SETTING_API_BASE_URL) at the server, so the code's URL stays as written.
package com.zendetor.api.appinfo

import com.sun.net.httpserver.HttpServer
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.NetworkUtil
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

object AppInfoServer {
    const val SETTING_DIR = "wallet.appinfo.dir"
    private var server: HttpServer? = null

    /** Serves [dir] on [port] (0 = any free port) of the loopback address; returns the base URL. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(dir: File = File(ParticleNetwork.getSetting(SETTING_DIR) ?: error("setting $SETTING_DIR is not set")), port: Int = 0): String {
        stop()
        val root = dir.canonicalFile
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex ->
            val file = File(root, ex.requestURI.path.trim('/') + ".json").canonicalFile
            val (code, body) = when {
                ex.requestMethod != "GET" -> 405 to """{"error":"method not allowed"}"""
                ex.requestHeaders.getFirst("Authorization")?.startsWith("Basic ") != true -> 401 to """{"error":"unauthorized"}"""
                !file.path.startsWith(root.path + File.separator) || !file.isFile -> 404 to """{"error":"not found"}"""
                else -> 200 to file.readText()
            }
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        s.start()
        server = s
        val url = "http://127.0.0.1:${s.address.port}"
        ParticleNetwork.putSetting(NetworkUtil.SETTING_API_BASE_URL, url)
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
