/*
 * Shows the three theme options in a list and applies the one the user taps. initView wraps the
 * lazily built themeItems in an AppearanceAdapter and sends item clicks to onThemeItemClick. That
 * method saves the choice through ParticleNetwork, sets the AppCompat night mode and then
 * relaunches this screen so the new theme takes effect.
 */
package com.zendetor.gui.ui.setting.appearance

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.ThemeEnum
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.RecyclerToolbarBinding
import com.walletconnect.AppearanceAdapter
import com.walletconnect.ThemeItem

class AppearenceActivity : BaseActivity<RecyclerToolbarBinding>(R.layout.pn_activity_appearence) {

    lateinit var adaper: AppearanceAdapter

    /**
     * Adapter positions match list order (0 SYSTEM, 1 LIGHT, 2 DARK), so onThemeItemClick can
     * index this list directly with the clicked position.
     */
    private val themeItems: MutableList<ThemeItem> by lazy {
        val list = mutableListOf<ThemeItem>()
        list.add(ThemeItem(ThemeEnum.SYSTEM, R.string.pn_appearence_follow_system, 0))
        list.add(ThemeItem(ThemeEnum.LIGHT, R.string.pn_appearence_light, 1))
        list.add(ThemeItem(ThemeEnum.DARK, R.string.pn_appearence_dark, 1))
        list
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        adaper = AppearanceAdapter(themeItems)
        binding.rvList.adapter = adaper
        adaper.setOnItemClickListener { adapter, view, position ->
            onThemeItemClick(adapter, view, position)
        }
    }

    private fun onThemeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val newTheme = themeItems[position].themeEnum
        val currentTheme = ParticleNetwork.getAppearence()
        // Tapping the theme that is already active returns here, so no restart happens.
        if (newTheme == currentTheme) return
        ParticleNetwork.setAppearence(newTheme)
        AppCompatDelegate.setDefaultNightMode(newTheme.mode)
        this.adaper.notifyDataSetChanged()
        // restart the screen so the new theme is applied
        Intent(this, AppearenceActivity::class.java).apply {
            startActivity(this)
        }
        // Finishing the old instance after starting the new one leaves only the re-themed screen
        // on the back stack.
        finish()
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    override fun setListeners() {
        super.setListeners()
    }
}
