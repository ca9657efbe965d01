/*
 * Lists every LanguageEnum value under a toolbar and applies the one the user picks. The adapter
 * is created on first use in initView, filled with all values, and given a listener that hands the
 * choice to ParticleNetwork.setLanguage. The toolbar's navigation icon closes the screen.
 */
package com.zendetor.gui.ui.setting.language

import android.view.View
import com.zendetor.base.LanguageEnum
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.LanguageListAdapter
import com.walletconnect.LanguageListener
import com.walletconnect.RecyclerToolbarBinding3

class LanguageActivity : BaseActivity<RecyclerToolbarBinding3>(R.layout.pn_activity_language) {

    val adapter: LanguageListAdapter by lazy {
        LanguageListAdapter()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun initView() {
        super.initView()

        binding.toolbar.setNavigationOnClickListener {
            onBackClick(it)
        }
        binding.recyclerView.adapter = adapter
        adapter.languages = LanguageEnum.values().asList()
        adapter.notifyDataSetChanged()

        adapter.listener = object : LanguageListener {
            override fun onLanguageChanged(languageEnum: LanguageEnum, position: Int) {
                ParticleNetwork.setLanguage(languageEnum, true)
                // Redraws every row, not just the tapped one, so all rows reflect the newly
                // applied language.
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object

}
