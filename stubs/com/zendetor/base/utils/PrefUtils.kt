// Stand-in for the SDK maker's com.zendetor.base.utils.PrefUtils: settings kept in the app's
// SharedPreferences.
package com.zendetor.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.zendetor.base.ParticleNetwork

object PrefUtils {
    private const val FILE = "pn_wallet_settings"

    private val prefs: SharedPreferences
        get() = ParticleNetwork.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun setSettingBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getSettingBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun setSettingString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getSettingString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue
}
