/*
 * Builds and launches a routed screen. The constructor stores the path and an optional Parcelable,
 * and the with* methods fill one RouterMeta bundle and its flags. A navigation overload then runs
 * the registered interceptors, and push starts the class that PNRouter maps to the path. All state
 * lives on this instance, so extras and flags must be set before navigation is called. An
 * interceptor can stop the chain, in which case nothing is launched and the callback gets
 * onInterrupt instead of onArrival.
 */
package com.zendetor.gui.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.annotation.Keep
import com.blankj.utilcode.util.LogUtils
import com.zendetor.base.ParticleNetwork
import java.io.Serializable

/**
 * 路由器
 */
@Keep
class RouterNavigation(
    val path: RouterPath,
    val params: Parcelable? = null
) {

    /**
     * When true, navigation skips every interceptor and pushes directly.
     */
    private var ignoreInterceptor: Boolean = false
    private var metadata: RouterMeta = RouterMeta(path)
    /**
     * Set by navigation from its argument or, when that is null, from
     * ParticleNetwork.getContext(); push reads it.
     */
    private var context: Context ?= null
    /**
     * Zero means a plain start; any other value selects startActivityForResult, which needs an
     * Activity context.
     */
    private var requestCode: Int = 0

    init {
        if (null != params) {
            // The constructor's Parcelable is stored under the path's string form, so the target
            // must read it with that key.
            metadata.bundle.putParcelable(metadata.path.toString(), params)
        }
    }

    private fun push() {
        // The Intent carries every extra collected so far, including any that interceptors added
        // to the same metadata.
        val intent = Intent(context, PNRouter.getRouterClass(metadata.path)).putExtras(metadata.bundle)
        if (context is Activity) {
            intent.addFlags(metadata.flags)
            if (0 == requestCode) {
                context?.startActivity(intent)
            } else {
                (context!! as Activity).startActivityForResult(intent, requestCode)
            }
        } else {
            // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is OR-ed onto
            // the caller's flags.
            intent.addFlags(metadata.flags or Intent.FLAG_ACTIVITY_NEW_TASK)
            // Results can only return to an Activity, so a nonzero requestCode throws here before
            // anything starts.
            if (0 != requestCode) {
                throw RuntimeException("context must instance of Activity")
            }
            context?.startActivity(intent)
        }
    }

    /**
     * 是否忽略拦截器
     */
    fun ignoreInterceptor(ignored: Boolean): RouterNavigation {
        ignoreInterceptor = ignored
        return this
    }

    /**
     * 附加String
     */
    fun withString(key: String, value: String): RouterNavigation {
        metadata.bundle.putString(key, value)
        return this
    }

    /**
     * 附加Int
     */
    fun withInt(key: String, value: Int): RouterNavigation {
        metadata.bundle.putInt(key, value)
        return this
    }

    fun withIntArray(key: String, value: IntArray): RouterNavigation {
        metadata.bundle.putIntArray(key, value)
        return this
    }

    /**
     * 附加Short
     */
    fun withShort(key: String, value: Short): RouterNavigation {
        metadata.bundle.putShort(key, value)
        return this
    }

    fun withShortArray(key: String, value: ShortArray): RouterNavigation {
        metadata.bundle.putShortArray(key, value)
        return this
    }

    /**
     * 附加Float
     */
    fun withFloat(key: String, value: Float): RouterNavigation {
        metadata.bundle.putFloat(key, value)
        return this
    }

    fun withFloatArray(key: String, value: FloatArray): RouterNavigation {
        metadata.bundle.putFloatArray(key, value)
        return this
    }

    /**
     * 附加Long
     */
    fun withLong(key: String, value: Long): RouterNavigation {
        metadata.bundle.putLong(key, value)
        return this
    }

    fun withLongArray(key: String, value: LongArray): RouterNavigation {
        metadata.bundle.putLongArray(key, value)
        return this
    }

    /**
     * 附加Double
     */
    fun withDouble(key: String, value: Double): RouterNavigation {
        metadata.bundle.putDouble(key, value)
        return this
    }

    fun withDoubleArray(key: String, value: DoubleArray): RouterNavigation {
        metadata.bundle.putDoubleArray(key, value)
        return this
    }

    /**
     * 附加Byte
     */
    fun withByte(key: String, value: Byte): RouterNavigation {
        metadata.bundle.putByte(key, value)
        return this
    }

    fun withByteArray(key: String, value: ByteArray): RouterNavigation {
        metadata.bundle.putByteArray(key, value)
        return this
    }

    /**
     * 附加可序列化对象
     */
    fun withParcelable(key: String, value: Parcelable): RouterNavigation {
        metadata.bundle.putParcelable(key, value)
        return this
    }

    /**
     * 附加序列化对象
     */
    fun withSerializable(key: String, value: Serializable): RouterNavigation {
        metadata.bundle.putSerializable(key, value)
        return this
    }

    /**
     * 设置标识
     */
    fun withFlag(flags: Int): RouterNavigation {
        // Replaces any flags set earlier instead of merging, so OR several flags together in one
        // call.
        metadata.flags = flags
        return this
    }

    /**
     * 跳转
     */
    fun navigation() {
        // Passes a null context, so the SDK context is used; when that is not an Activity, the
        // route starts in a new task.
        navigation(null, 0, null)
    }

    /**
     * 跳转
     */
    fun navigation(context: Activity) {
        navigation(context, 0, null)
    }

    /**
     * 跳转
     */
    fun navigation(context: Activity, requestCode: Int) {
        navigation(context, requestCode, null)
    }

    /**
     * 跳转
     */
    fun navigation(context: Activity, callback: NavigationCallback) {
        navigation(context, 0, callback)
    }

    /**
     * 跳转
     */
    fun navigation(callback: NavigationCallback) {
        navigation(null, 0, callback)
    }

    /**
     * 跳转
     */
    fun navigation(context: Context? = null, requestCode: Int = 0, callback: NavigationCallback? = null) {
        ParticleNetwork.assertSdkInitialize()
        if (context == null) {
            this.context = ParticleNetwork.getContext()
        } else {
            this.context = context
        }
        this.requestCode = requestCode

        // The callback's onArrival is called only after push has returned.
        if (ignoreInterceptor) {
            push()
            if (callback != null) {
                callback.onArrival(metadata)
            }
        } else {
            val interceptors = PNRouter.getRouterInterceptors()
            if (interceptors.isEmpty()) {
                push()
                callback?.onArrival(metadata)
                return
            }
            // Interceptors run in list order on the same metadata, so later ones and push see
            // earlier changes. Push runs once, after the last interceptor returns Continue; with
            // three interceptors, that happens when i is 2.
            for (i in 0 until interceptors.size) {
                val result = interceptors[i].process(metadata)
                if (result is InterceptorResult.Continue) {
                    if (i == interceptors.size - 1) {
                        push()
                        callback?.onArrival(metadata)
                    }
                } else {
                    // Any result that is not Continue is treated as Interrupt: the error is logged
                    // and sent to onInterrupt, and the remaining interceptors are skipped.
                    val interruptResult = result as InterceptorResult.Interrupt
                    LogUtils.e("ParticleNetworkGUI", "PNRouter Interrupt: $path", interruptResult.error)
                    callback?.onInterrupt(metadata, interruptResult.error)
                    return
                }
            }
        }
    }
}
