// Stand-in for the SDK maker's com.zendetor.base.ParticleNetwork: the host's setup (context,
// starting chain, project ids), the current chain, fiat / language / theme kept in preferences,
// and the settings the other stand-ins read. Members read both as property and as getter get a
// renamed JVM getter plus a plain getX() function (Java callers use the function).
package com.zendetor.base

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zendetor.base.ibiconomy.BiconomyService
import com.zendetor.base.utils.PrefUtils
import java.util.concurrent.ConcurrentHashMap
import network.particle.chains.ChainInfo

object ParticleNetwork {
    /** Setting: false turns the smart-account (ERC-4337) service off. */
    const val SETTING_AA_SERVICE = "wallet.aa.enabled"

    private const val KEY_FIAT = "pn_fiat_coin"
    private const val KEY_LANGUAGE = "pn_language"
    private const val KEY_THEME = "pn_appearence"

    private var appContext: Context? = null
    private var currentChain: ChainInfo = ChainInfo.Ethereum
    private var projectUUID = ""
    private var projectClientID = ""
    private var projectAppUUID = ""
    private val settings = ConcurrentHashMap<String, String>()

    /**
     * Host setup; must run before anything else. [settings] are the stand-ins' settings (base URLs,
     * genesis file, ...); a setting not given here is read from the System property of that name.
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context, chainInfo: ChainInfo, projectUUID: String = "", projectClientID: String = "",
        projectAppUUID: String = "", settings: Map<String, String> = emptyMap()
    ) {
        appContext = context.applicationContext ?: context
        currentChain = chainInfo
        this.projectUUID = projectUUID
        this.projectClientID = projectClientID
        this.projectAppUUID = projectAppUUID
        this.settings.putAll(settings)
    }

    @JvmStatic
    fun getSetting(key: String): String? = settings[key] ?: System.getProperty(key)

    @JvmStatic
    fun putSetting(key: String, value: String?) {
        if (value == null) settings.remove(key) else settings[key] = value
    }

    fun assertSdkInitialize() {
        check(appContext != null) { "ParticleNetwork.init(context, chainInfo) was not called" }
    }

    @get:JvmName("contextValue")
    val context: Context
        get() = getContext()

    fun getContext(): Context = appContext ?: throw IllegalStateException("ParticleNetwork is not initialized")

    @get:JvmName("chainInfoValue")
    @set:JvmName("chainInfoSet")
    var chainInfo: ChainInfo
        get() = currentChain
        set(value) {
            currentChain = value
        }

    fun getChainInfo(): ChainInfo = currentChain

    fun setChainInfo(chainInfo: ChainInfo) {
        currentChain = chainInfo
    }

    @get:JvmName("chainIdValue")
    val chainId: Long
        get() = currentChain.id

    fun getChainId(): Long = currentChain.id

    @get:JvmName("chainNameValue")
    val chainName: String
        get() = currentChain.name

    fun getChainName(): String = currentChain.name

    fun isEvmChain(): Boolean = currentChain.isEvmChain

    fun getProjectUUID(): String = projectUUID

    fun getProjectClientID(): String = projectClientID

    fun getProjectAppUUID(): String = projectAppUUID

    @get:JvmName("fiatCoinValue")
    @set:JvmName("fiatCoinSet")
    var fiatCoin: CurrencyEnum
        get() = getFiatCoin()
        set(value) = setFiatCoin(value)

    fun getFiatCoin(): CurrencyEnum =
        CurrencyEnum.values().firstOrNull { it.name == PrefUtils.getSettingString(KEY_FIAT, "") } ?: CurrencyEnum.USD

    /** Java-static call form `getFiatCoin(ParticleNetwork)` used by the code. */
    fun getFiatCoin(network: ParticleNetwork): CurrencyEnum = network.getFiatCoin()

    fun setFiatCoin(currency: CurrencyEnum) {
        PrefUtils.setSettingString(KEY_FIAT, currency.name)
    }

    @get:JvmName("languageValue")
    val language: LanguageEnum
        get() = getLanguage()

    fun getLanguage(): LanguageEnum {
        val stored = PrefUtils.getSettingString(KEY_LANGUAGE, "")
        return LanguageEnum.values().firstOrNull { it.name == stored } ?: LanguageEnum.fromLocale(java.util.Locale.getDefault())
    }

    /** Stores the language; [apply] also switches the app's locale through AppCompat. */
    fun setLanguage(language: LanguageEnum, apply: Boolean) {
        PrefUtils.setSettingString(KEY_LANGUAGE, language.name)
        if (apply) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(language.locale))
        }
    }

    /** The theme; setting it (even to the current value) applies it as AppCompat's night mode. */
    @get:JvmName("appearenceValue")
    @set:JvmName("appearenceSet")
    var appearence: ThemeEnum
        get() = getAppearence()
        set(value) = setAppearence(value)

    fun getAppearence(): ThemeEnum =
        ThemeEnum.values().firstOrNull { it.name == PrefUtils.getSettingString(KEY_THEME, "") } ?: ThemeEnum.SYSTEM

    fun setAppearence(theme: ThemeEnum) {
        PrefUtils.setSettingString(KEY_THEME, theme.name)
        AppCompatDelegate.setDefaultNightMode(theme.mode)
    }

    /** The smart-account (ERC-4337) service; its state says whether AA mode is on. */
    @get:JvmName("biconomyServiceValue")
    val biconomyService: BiconomyService by lazy { BiconomyService() }

    @JvmStatic
    fun getBiconomyService(): BiconomyService = biconomyService

    @get:JvmName("biconomyModeEnableValue")
    val isBiconomyModeEnable: Boolean
        get() = biconomyService.isBiconomyModeEnable

    @JvmStatic
    fun isBiconomyModeEnable(): Boolean = biconomyService.isBiconomyModeEnable

    /** Whether the smart-account service is offered at all (setting [SETTING_AA_SERVICE], default on). */
    fun isBiconomyServiceEnable(): Boolean = getSetting(SETTING_AA_SERVICE)?.toBoolean() ?: true
}
