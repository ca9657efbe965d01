/*
 * Catches uncaught exceptions process-wide, writes a text report and then hands the crash to the
 * handler that was installed before. init must run first: it records the context and the previous
 * handler and installs this one. On a crash, collectDeviceInfo fills the shared infos map with the
 * app version and every Build field. saveCrashInfo2File then adds the account and the full cause
 * chain, logs it, and writes it under pnCacheDirectory/exception/<versionName>.
 */
package com.zendetor.gui.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.annotation.Keep
import com.zendetor.base.ParticleNetwork
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 用于捕获异常日志
 */
@Keep
class CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * A weak reference, so holding the handler for the whole process does not keep the context
     * alive.
     */
    private var mContext: WeakReference<Context>? = null
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Entries accumulate across calls, and a later collection overwrites keys of the same name.
     */
    private val infos: MutableMap<String, String> = HashMap()
    private val formatter: DateFormat = SimpleDateFormat("yyyyMMdd_HHmmss_SSS")
    private var mAccount: String = "-"
    /**
     * Counts reports in this process so that two crashes in the same millisecond still get
     * distinct file names.
     */
    private var fileNum = 0


    companion object {
        private var INSTANCE: CrashHandler? = null
        private const val EXCEPTION_FOLDER_NAME = "exception"

        @JvmStatic
        fun getInstance(): CrashHandler? {
            if (INSTANCE == null) {
                synchronized(CrashHandler::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = CrashHandler()
                    }
                }
            }
            return INSTANCE
        }

        /**
         * Prefers the external cache directory and falls back to internal cacheDir when it is
         * null, then appends /pn. The directory is not created here.
         */
        val pnCacheDirectory: String
            get() {
                val externalFilesDir = ParticleNetwork.context.externalCacheDir
                var cacheDir: String? = null
                cacheDir = if (externalFilesDir == null) {
                    ParticleNetwork.context.cacheDir.path
                } else {
                    externalFilesDir.path
                }
                val cacheDirectory = File("$cacheDir/pn")
                return cacheDirectory.absolutePath
            }
    }

    /**
     * handleException dereferences mContext with !!, so this must be called before any uncaught
     * exception reaches the handler.
     */
    fun init(context: Context) {
        mContext = WeakReference(context)
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 设置用户account
     */
    fun setAccount(account: String) {
        mAccount = account
    }


    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // handleException returns true for every non-null Throwable, so after the report the
        // previous handler always receives the crash, if one existed.
        if (handleException(ex)) {
            // 已处理
            mDefaultHandler?.uncaughtException(thread, ex)
        }
    }

    /**
     * 自定义错误处理,收集错误信息.
     *
     * @param ex 产生的异常
     * @return true:表示处理了异常, false:表示未处理
     */
    private fun handleException(ex: Throwable?): Boolean {
        ex ?: return false
        collectDeviceInfo(mContext!!.get())
        saveCrashInfo2File(mContext!!.get(), ex)
        return true
    }

    /**
     * 收集设备参数信息
     */
    fun collectDeviceInfo(ctx: Context?) {
        try {
            val pm = ctx!!.packageManager
            val pi = pm.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
            if (pi != null) {
                // A null versionName is stored as the text "null", and versionCode is turned into
                // its decimal string.
                val versionName = if (pi.versionName == null) "null" else pi.versionName
                val versionCode = pi.versionCode.toString() + ""
                infos["versionName"] = versionName
                infos["versionCode"] = versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // The Build fields are static, so field[null] reads them without an instance. Any field
        // that cannot be read is skipped silently.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                infos[field.name] = field[null].toString()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex 异常类型
     * @return 返回文件名称
     */
    private fun saveCrashInfo2File(context: Context?, ex: Throwable): String? {
        // The third crash in a process yields a name like Ex-<time>_3.txt. MessageFormat adds
        // grouping separators to larger counts, for example 1,000.
        val curNum = ++fileNum
        val time = formatter.format(Date())
        val fileName = MessageFormat.format("Ex-{0}_{1}.txt", time, curNum)
        val sb = StringBuffer()
        for ((key, value) in infos) {
            sb.append("$key=$value\n")
        }
        sb.append("email=$mAccount\n")
        sb.append("\n")
        val writer: Writer = StringWriter()
        val printWriter = PrintWriter(writer)
        ex.printStackTrace(printWriter)
        var cause = ex.cause
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        val result = writer.toString()
        sb.append(result)
        Log.e("CrashHandler", "App crash,file name:$fileName ,log：\n$sb")
        try {
            // The file is written only when external storage reports mounted. Even so, fileName is
            // returned when nothing was written.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val path: String =
                    pnCacheDirectory
                // A null context throws IllegalStateException here, which the catch below logs
                // before returning null.
                checkNotNull(context)
                val appVersion: String = try {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                        .versionName
                } catch (e: Exception) {
                    "no version name"
                }
                // The report goes to <cache>/pn/exception/<versionName>, or to a "no version name"
                // folder when the lookup fails.
                val fileDir = File(path, "$EXCEPTION_FOLDER_NAME/$appVersion")
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                // use closes the stream even if write throws.
                FileOutputStream(File(fileDir.absolutePath, fileName)).use { fos ->

                    //String.toByteArray() 和 ByteArray.toString() 可能会引起编码问题，这里显示指定utf-8
                    val str = sb.toString()
                    fos.write(str.toByteArray(Charsets.UTF_8))
                }
            }
            return fileName
        } catch (e: Exception) {
            Log.e("CrashHandler", "Failed to write crash file $fileName", e)
        }
        return null
    }
}
