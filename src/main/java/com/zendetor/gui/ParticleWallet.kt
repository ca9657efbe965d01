/*
 * Holds process-wide wallet UI configuration as a singleton facade over ParticleNetwork. init runs
 * only once: it warms a WebView, installs a shared Coil image loader, then builds the supported
 * chain list and derives supportChainType from it. Feature switches are booleans in PrefUtils that
 * read as true when never written, and display options are forwarded to ParticleWalletSetting.
 * Most public calls come both as ParticleNetwork extensions and as plain wrappers that share the
 * same storage. The address getters read the wallet field, so setWalletInfo must run before them.
 */
package com.zendetor.gui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebView

import androidx.annotation.Keep

import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder

import com.connect.common.IConnectAdapter
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.ThemeEnum
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.base.isSupportedBuy
import com.zendetor.base.isTron
import com.zendetor.base.utils.PNDeviceUtil
import com.zendetor.base.utils.PrefUtils
import com.zendetor.base.utils.WebUrlBuilder
import com.zendetor.base.utils.toTronBase58
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.ui.browser.DAppBrowserActivity
import com.zendetor.gui.utils.Constants
import com.zendetor.gui.utils.WalletUtils
import com.zendetor.walletconnect.models.WCPeerMeta
import com.walletconnect.getWalletPublicAddress
import com.walletconnect.isParticleOrAuthCoreWallet
import com.walletconnect.MemoryCacheProvider
import com.walletconnect.ImageDiskCacheProvider
import com.walletconnect.HttpClientProvider

import network.particle.chains.ChainInfo

@Keep
object ParticleWallet {
    private var sdkInitialized = false

    /**
     * lateinit: reading it before init or setSupportChain has run initSupportType throws
     * UninitializedPropertyAccessException.
     */
    lateinit var supportChainType: SupportChainType
    /**
     * Null until setWalletInfo is called; getWalletAddress and getEOAPublicAddress dereference it
     * with !! and throw NullPointerException while it is null.
     */
    internal var wallet: WalletInfo? = null
    /**
     * A list supplied by the caller; when non-null it overrides both the mainnet filter and the
     * test-network setting in initSupportChain.
     */
    private var supportChain: List<ChainInfo>? = null
    /**
     * Empty until initSupportChain replaces it; the list is replaced as a whole, never edited in
     * place.
     */
    internal var supportChainInfos: List<ChainInfo> = ArrayList()

    @JvmStatic
    fun init(context: Context, supportChain: List<ChainInfo>? = null): ParticleWallet {
        // A repeated call returns at once and ignores its supportChain argument; setSupportChain
        // is the way to change the list afterwards.
        if (sdkInitialized) {
            return this
        }
        // Set before any setup work, so if a later step throws, the flag stays true and the next
        // init call returns early without retrying.
        sdkInitialized = true
        // Create and immediately destroy a WebView during initialization; failures are ignored
        try {
            WebView(context.applicationContext).destroy()
        } catch (e: Exception) {
        }
        WalletUtils.initWalletChain()

        // From API 28 (P) ImageDecoderDecoder decodes animated images; older devices fall back to
        // GifDecoder, and SVG is added on every version. respectCacheHeaders(false) keeps images
        // cached even when HTTP headers say not to.
        val imageLoader = ImageLoader.Builder(context.applicationContext).components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
            add(SvgDecoder.Factory())
        }
            .memoryCache(MemoryCacheProvider(context.applicationContext))
            .diskCache(ImageDiskCacheProvider(context.applicationContext))
            .okHttpClient(HttpClientProvider)
            .crossfade(true)
            .respectCacheHeaders(false)
            .build()
        // Replaces Coil's process-wide default loader, so every Coil request in the app uses this
        // configuration.
        Coil.setImageLoader(imageLoader)

        setSupportChain(supportChain)
        initNighMode()
        return this
    }

    private fun initNighMode() {
        // Assigning the property to itself leaves the value unchanged; its only possible effect is
        // running the appearence setter once with the current value.
        ParticleNetwork.appearence = ParticleNetwork.appearence
    }

    @JvmStatic
    fun setSupportChain(supportChain: List<ChainInfo>?) {
        // Must be stored before initSupportChain reads it, and supportChainType is derived
        // afterwards from the resulting list.
        this.supportChain = supportChain
        initSupportChain(ParticleWalletSetting.isShowTestNetwork())
        initSupportType()
    }

    @JvmStatic
    private fun initSupportChain(isShowTestNetwork: Boolean = false) {
        // An explicit list always wins, so the test-network flag has no effect while supportChain
        // is non-null.
        val supportChainInfos = if (supportChain != null) {
            // With assertions disabled an empty list passes, supportChainInfos becomes empty, and
            // initSupportType then yields EVM.
            assert(supportChain!!.isNotEmpty())
            supportChain!!
        } else if (isShowTestNetwork) {
            ChainInfo.getAllChains().toList()
        } else {
            ChainInfo.getAllChains().filter { it.isMainnet }
        }
        this.supportChainInfos = supportChainInfos
    }

    private fun initSupportType() {
        // Any chain that is not isEvmChain sets hasSol. For example, [EVM chain, non-EVM chain]
        // gives EVMSOL, [non-EVM] gives SOL, and an empty list or only EVM chains gives EVM.
        var hasSol = false
        var hasEvm = false
        supportChainInfos.forEach {
            if (it.isEvmChain) {
                hasEvm = true
            } else {
                hasSol = true
            }
        }
        supportChainType = if (hasSol && hasEvm) SupportChainType.EVMSOL else if (hasSol) SupportChainType.SOL else SupportChainType.EVM
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.setPayDisabled(isDisabled: Boolean) {
        // assertWalletSDKInit checks nothing when assertions are off, so this write can happen
        // before init.
        assertWalletSDKInit()
        // Stored inverted, so setPayDisabled(true) writes false; getEnablePay reads true if
        // nothing was ever written.
        PrefUtils.setSettingBoolean(Constants.KEY_ENABLE_PAY, !isDisabled)
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.getEnablePay(): Boolean {
        assertWalletSDKInit()
        return PrefUtils.getSettingBoolean(Constants.KEY_ENABLE_PAY, true)
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.setSwapDisabled(isDisabled: Boolean) {
        assertWalletSDKInit()
        PrefUtils.setSettingBoolean(Constants.KEY_ENABLE_SWAP, !isDisabled)
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.getEnableSwap(): Boolean {
        assertWalletSDKInit()
        return PrefUtils.getSettingBoolean(Constants.KEY_ENABLE_SWAP, true)
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.openBuy(activity: Activity) {
        assertWalletSDKInit()
        // Rejects testnets and chains that fail isSupportedBuy by throwing before any browser is
        // opened.
        if (!chainInfo.isMainnet || chainInfo.isSupportedBuy().not()) {
            throw RuntimeException("not support buy ${chainInfo.name} on ${chainInfo.id} network")
        }
        // The amount is null, and the theme SYSTEM resolves to "dark" or "light" from the device
        // night mode; other themes pass their own value.
        BrowserUtils.loadURI(
            activity,
            WebUrlBuilder.buildBuyUrl(
                ParticleNetwork.getWalletAddressWithTron(),
                null,
                ParticleNetwork.fiatCoin.value,
                chainInfo.nativeCurrency.symbol,
                false,
                false,
                false,
                appearence.let { if (it == ThemeEnum.SYSTEM) {
                    if (PNDeviceUtil.isNightMode) "dark" else "light"
                } else it.value },
                language.locale.toString(),
                chainInfo.name
            )
        )
    }

    /**
     * Writes the same key as the plain setSupportWalletConnect, so both forms see each other's
     * value; there is no init check here.
     */
    @JvmStatic
    fun ParticleNetwork.setSupportWalletConnect(isEnable: Boolean) {
        PrefUtils.setSettingBoolean(Constants.KEY_ENABLE_PARTICLE_CONNECT, isEnable)
    }

    @JvmStatic
    fun ParticleNetwork.isSupportWalletConnect(): Boolean {
        // Reads true when the key was never written.
        return PrefUtils.getSettingBoolean(Constants.KEY_ENABLE_PARTICLE_CONNECT, true)
    }

    @JvmStatic
    fun ParticleNetwork.setSupportDappBrowser(isEnable: Boolean) {
        PrefUtils.setSettingBoolean(Constants.KEY_ENABLE_DEEP_BROWSER, isEnable)
    }

    @JvmStatic
    fun ParticleNetwork.isSupportDAppBrowser(): Boolean {
        return PrefUtils.getSettingBoolean(Constants.KEY_ENABLE_DEEP_BROWSER, true)
    }

    @JvmStatic
    fun ParticleNetwork.navigatorDAppBrowser(url: String = "") {
        assertWalletSDKInit()
        // FLAG_ACTIVITY_NEW_TASK is required by Android when starting an activity from a context
        // that is not an Activity. The empty default URL is still sent under the "URL" extra.
        this.context.startActivity(Intent(this.context, DAppBrowserActivity::class.java).apply {
            putExtra("URL", url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * Only forwards to ParticleWalletSetting; the plain wrapper further down calls this same
     * function.
     */
    @JvmStatic
    fun ParticleNetwork.displayTokenAddresses(tokenAddress: List<String>) {
        ParticleWalletSetting.setDisplayTokenAddresses(tokenAddress)
    }

    @JvmStatic
    fun ParticleNetwork.displayNFTContractAddresses(nftAddress: List<String>) {
        ParticleWalletSetting.setDisplayNFTContractAddresses(nftAddress)
    }

    @JvmStatic
    fun ParticleNetwork.priorityTokenAddresses(tokenAddress: List<String>) {
        ParticleWalletSetting.setPriorityTokenAddresses(tokenAddress)
    }

    @JvmStatic
    fun ParticleNetwork.priorityNFTContractAddresses(nftAddress: List<String>) {
        ParticleWalletSetting.setPriorityNFTContractAddresses(nftAddress)
    }

    /**
     * Each null argument falls back to the current state. For example, fiatCoin = null uses
     * ParticleNetwork.fiatCoin.value, and chainName = null uses chainInfo.name. Unlike openBuy,
     * this performs no mainnet or isSupportedBuy check.
     */
    @JvmStatic
    fun ParticleNetwork.navigatorBuy(
        activity: Activity, walletAddress: String? = null, chainName: String? = null, cryptoCoin: String? = null,
        fiatCoin: String? = null,
        fiatAmt: Int? = null
    ) {
        assertWalletSDKInit()
        BrowserUtils.loadURI(activity,
            WebUrlBuilder.buildBuyUrl(
                walletAddress ?: ParticleNetwork.getWalletAddressWithTron(),
                fiatAmt,
                fiatCoin ?: ParticleNetwork.fiatCoin.value,
                cryptoCoin ?: chainInfo.nativeCurrency.symbol,
                false,
                false,
                false,
                appearence.let { if (it == ThemeEnum.SYSTEM) {
                    if (PNDeviceUtil.isNightMode) "dark" else "light"
                } else it.value },
                language.locale.toString(),
                chainName ?: chainInfo.name
            )
        )
    }

    @JvmStatic
    fun ParticleNetwork.setSupportAddToken(isSupported: Boolean = true) {
        ParticleWalletSetting.setSupportedAddToken(isSupported)
    }

    @JvmStatic
    fun isParticleWallet(): Boolean {
        // The assert is skipped when assertions are off, and isParticleOrAuthCoreWallet then receives null.
        assert(wallet != null)
        return wallet.isParticleOrAuthCoreWallet()
    }

    @JvmStatic
    internal fun setWalletInfo(wallet: WalletInfo) {
        this.wallet = wallet
    }

    @JvmStatic
    suspend fun setWallet(wallet: WalletInfo) {
        WalletUtils.setWalletChain(wallet)
    }

    @JvmStatic
    suspend fun setWallet(address: String, adapter: IConnectAdapter) {
        // Builds a WalletInfo from the address and the connect adapter, then applies it like the
        // WalletInfo overload.
        WalletUtils.setWalletChain(WalletUtils.createSelectedWallet(address, adapter))
    }

    @JvmStatic
    suspend fun setWallet(address: String, walletName: String) {
        WalletUtils.setWalletChain(WalletUtils.createSelectedWallet(address, walletName))
    }

    /**
     * Does the same as setShowManageWalletSetting.
     */
    @JvmStatic
    @Deprecated("use showManageWalletSetting")
    fun setShowManageWallet(isShow: Boolean) {
        assertWalletSDKInit()
        ParticleWalletSetting.showManageWallet(isShow)
    }

    @JvmStatic
    fun setShowManageWalletSetting(isShow: Boolean) {
        assertWalletSDKInit()
        ParticleWalletSetting.showManageWallet(isShow)
    }

    @JvmStatic
    fun setShowTestNetworkSetting(isShow: Boolean) {
        assertWalletSDKInit()
        ParticleWalletSetting.setShowTestNetwork(isShow)
        initSupportChain(isShow)
    }

    @JvmStatic
    fun hideMainBackIcon() {
        assertWalletSDKInit()
        ParticleWalletSetting.hideMainBackIcon()
    }

    @JvmStatic
    fun setShowLanguageSetting(show: Boolean = true) {
        assertWalletSDKInit()
        if (show) {
            ParticleWalletSetting.showLanguage()
        } else {
            ParticleWalletSetting.hideLanguage()
        }
    }

    @JvmStatic
    fun setShowAppearanceSetting(show: Boolean = true) {
        assertWalletSDKInit()
        if (show) {
            ParticleWalletSetting.showAppearance()
        } else {
            ParticleWalletSetting.hideAppearance()
        }
    }

    @JvmStatic
    fun particleWalletConnectInit(wcPeerMeta: WCPeerMeta) {
        assertWalletSDKInit()
        ParticleWalletSetting.setWcPeerMeta(wcPeerMeta)
    }

    @JvmStatic
    fun particleWalletConnectInit(
        walletConnectProjectUUID: String,
        name: String,
        url: String,
        description: String,
        icon: String,
        redirect: String?
    ) {
        // Arguments are reordered to the WCPeerMeta constructor order: project id, name, icon,
        // url, description, redirect.
        particleWalletConnectInit(
            WCPeerMeta(
                walletConnectProjectUUID,
                name,
                icon,
                url,
                description,
                redirect
            )
        )
    }

    /**
     * These non-extension wrappers delegate to the ParticleNetwork extensions, so both call styles
     * write the same settings.
     */
    @JvmStatic
    fun displayTokenAddresses(tokenAddress: List<String>) {
        ParticleNetwork.displayTokenAddresses(tokenAddress)
    }

    @JvmStatic
    fun displayNFTContractAddresses(nftAddress: List<String>) {
        ParticleNetwork.displayNFTContractAddresses(nftAddress)
    }

    @JvmStatic
    fun priorityTokenAddresses(tokenAddress: List<String>) {
        ParticleNetwork.priorityTokenAddresses(tokenAddress)
    }

    @JvmStatic
    fun priorityNFTContractAddresses(nftAddress: List<String>) {
        ParticleNetwork.priorityNFTContractAddresses(nftAddress)
    }

    @JvmStatic
    fun setSupportAddToken(isSupported: Boolean) {
        ParticleNetwork.setSupportAddToken(isSupported)
    }

    /**
     * Uses the same key and default as the extension form above.
     */
    @JvmStatic
    fun setSupportWalletConnect(isEnable: Boolean) {
        PrefUtils.setSettingBoolean(Constants.KEY_ENABLE_PARTICLE_CONNECT, isEnable)
    }

    @JvmStatic
    fun isSupportWalletConnect(): Boolean {
        return PrefUtils.getSettingBoolean(Constants.KEY_ENABLE_PARTICLE_CONNECT, true)
    }

    @JvmStatic
    fun setSupportDappBrowser(isEnable: Boolean) {
        PrefUtils.setSettingBoolean(Constants.KEY_ENABLE_DEEP_BROWSER, isEnable)
    }

    @JvmStatic
    fun isSupportDAppBrowser(): Boolean {
        return PrefUtils.getSettingBoolean(Constants.KEY_ENABLE_DEEP_BROWSER, true)
    }

    private fun assertWalletSDKInit() {
        // The message lambda is evaluated only when assertions are enabled and the flag is false;
        // otherwise the call does nothing.
        assert(sdkInitialized) { "ParticleWallet must be initialized" }
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.getWalletAddress(): String {
        // In Biconomy mode the smart address derived from the EOA is returned; the !! throws if
        // getSmartAddress gives null.
        val address = wallet!!.getWalletPublicAddress()
        return if (isBiconomyModeEnable) biconomyService.getSmartAddress(address)!! else address
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.getEOAPublicAddress(): String {
        // Always the wallet's own address, whatever the Biconomy setting.
        return wallet!!.getWalletPublicAddress()
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.getWalletAddressWithTron(): String {
        return with(getWalletAddress()) {
            // Only on Tron chains is the address, smart or EOA, converted to base58; on other
            // chains it is returned unchanged.
            if (chainInfo.isTron) this.toTronBase58() else this
        }
    }

    @JvmStatic
    @Keep
    fun ParticleNetwork.isWalletLogin(): Boolean {
        return WalletUtils.isWalletLogin()
    }

    @JvmStatic
    fun setWalletIcon(icon: String) {
        // Stored in ParticleWalletSetting with no init check.
        ParticleWalletSetting.setWalletIcon(icon)
    }
}
