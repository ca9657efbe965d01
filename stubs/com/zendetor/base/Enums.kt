// Stand-in for the SDK maker's com.zendetor.base CurrencyEnum, LanguageEnum and ThemeEnum
// (fiat currency, display language and theme choices kept by ParticleNetwork).
package com.zendetor.base

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/** [value] is the currency code the price data is keyed on. */
enum class CurrencyEnum(val symbol: String, val value: String) {
    USD("$", "usd"),
    CNY("¥", "cny"),
    JPY("¥", "jpy"),
    HKD("HK$", "hkd"),
    INR("₹", "inr"),
    KRW("₩", "krw"),
}

/** [value] is the name shown in the language list. */
enum class LanguageEnum(val value: String, val locale: Locale) {
    EN("English", Locale.ENGLISH),
    ZH_HANS("简体中文", Locale.SIMPLIFIED_CHINESE),
    ZH_HANT("繁體中文", Locale.TRADITIONAL_CHINESE),
    JA("日本語", Locale.JAPANESE),
    KO("한국어", Locale.KOREAN);

    companion object {
        fun fromLocale(locale: Locale): LanguageEnum =
            values().firstOrNull { it.locale == locale } ?: values().firstOrNull { it.locale.language == locale.language } ?: EN
    }
}

/** [value] is sent to web pages (buy page); [mode] is AppCompat's night mode. */
enum class ThemeEnum(val value: String, val mode: Int) {
    SYSTEM("system", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT("light", AppCompatDelegate.MODE_NIGHT_NO),
    DARK("dark", AppCompatDelegate.MODE_NIGHT_YES),
}
