/*
 * Singleton navigation registry that maps RouterPath values to activity classes and holds an
 * interceptor list ordered by priority. Its init block adds the login interceptor and registers
 * six wallet screens once, on first access to the object. Callers start with build, which returns
 * a RouterNavigation, while getRouterClass and getRouterInterceptors expose the registry and the
 * chain inside the module. The navigator helpers bypass both the registry and the interceptors:
 * they show the login sheet, delegate the browser, or start activities straight from
 * ParticleNetwork.context.
 */
package com.zendetor.gui.router

import com.zendetor.gui.ParticleWallet.navigatorDAppBrowser
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager

import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ui.login.LoginOptFragment
import com.zendetor.gui.ui.login.LoginTypeCallBack
import com.zendetor.gui.ui.nft_detail.WalletNftDetailActivity
import com.zendetor.gui.ui.receive.WalletReceiverActivity
import com.zendetor.gui.ui.send.WalletSendActivity
import com.zendetor.gui.ui.setting.address_book.AddressBookActivity
import com.zendetor.gui.ui.swap.SwapActivity
import com.zendetor.gui.ui.swap.SwapConfig
import com.zendetor.gui.ui.token_detail.WalletTokenDetailActivity
import com.zendetor.gui.ui.wallet.WalletMainActivity

@Keep
object PNRouter {
    /**
     * Holds one class per path, because register refuses duplicates.
     */
    private var dict: MutableMap<RouterPath, Class<*>> = mutableMapOf()
    private var launcherResult: ActivityResultLauncher<Intent>? = null
    /**
     * Re-sorted by descending priority after each add, so index 0 is always the highest priority.
     */
    private var interceptors: MutableList<Interceptor> = mutableListOf()

    init {
        addInterceptor(LoginInterceptor())

        register(RouterPath.Wallet, WalletMainActivity::class.java)

        register(RouterPath.TokenSend, WalletSendActivity::class.java)
        register(RouterPath.TokenReceive, WalletReceiverActivity::class.java)
        register(RouterPath.TokenTransactionRecords, WalletTokenDetailActivity::class.java)
        register(RouterPath.NftDetails, WalletNftDetailActivity::class.java)
        register(RouterPath.AddressBook, AddressBookActivity::class.java)
    }

    private fun register(path: RouterPath, cls: Class<*>) {
        // A second call for a path already present, such as RouterPath.Wallet, throws instead of
        // overwriting the stored class.
        if (!dict.contains(path)) {
            dict[path] = cls
        } else {
            throw IllegalArgumentException("router path can not repeated registration")
        }
    }

    @JvmStatic
    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
        // Comparing o1 against o reverses the natural order, so priorities 10 and 1000 end up as
        // [1000, 10]; the sort is stable, so equal priorities keep their insertion order.
        if (interceptors.size > 1){
            interceptors.sortWith(Comparator { o, o1 -> o1.priority().compareTo(o.priority()) })
        }
    }

    /**
     * Both overloads only wrap the path, with or without Parcelable params, so an unregistered
     * path does not fail here.
     */
    @JvmStatic
    fun build(path: RouterPath): RouterNavigation {
        return RouterNavigation(path)
    }

    @JvmStatic
    fun build(path: RouterPath, params: Parcelable): RouterNavigation {
        return RouterNavigation(path, params)
    }

    internal fun getRouterClass(path: RouterPath): Class<*> {
        // An unregistered path throws IllegalArgumentException instead of yielding null.
        if (dict.contains(path)) {
            return dict[path]!!
        } else {
            throw IllegalArgumentException("router path not registered")
        }
    }

    internal fun getRouterInterceptors(): List<Interceptor> {
        // Returns the live, already sorted list itself, not a copy.
        return this.interceptors
    }

    fun navigatorLoginList(supportFragmentManager: FragmentManager, callback: LoginTypeCallBack){
        // Shows LoginOptFragment through the given FragmentManager and attaches callback to the
        // returned instance.
        LoginOptFragment
            .show(supportFragmentManager)
            .setCallBack(callback)
    }

    fun navigatorSwap(swapConfig: SwapConfig? = null){
        // Launching from ParticleNetwork.context rather than from an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; a null swapConfig is handed to createIntent unchanged.
        ParticleNetwork.context.startActivity(SwapActivity.createIntent(ParticleNetwork.context, swapConfig).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    fun navigatorDappBrowser(url: String = ""){
        // The url is forwarded unchanged.
        ParticleNetwork.navigatorDAppBrowser(url)
    }

    fun navigatorWallet(noWalletReturnToLogin: Boolean = false){
        // Opens the wallet screen directly, so LoginInterceptor never runs for this path.
        ParticleNetwork.context.startActivity(
            Intent(ParticleNetwork.context, WalletMainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The flag travels under the extra key "isNoWalletReturnToLogin".
                putExtra("isNoWalletReturnToLogin", noWalletReturnToLogin)
            }
        )
    }

}
