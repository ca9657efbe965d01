package com.zendetor.gui.ui.setting.language

import android.view.View
import com.zendetor.base.LanguageEnum
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.j3
import com.walletconnect.y3
import com.walletconnect.y4

class LanguageActivity : BaseActivity<y4>(R.layout.pn_activity_language) {

    val adapter: j3 by lazy {
        j3()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun initView() {
        super.initView()

        binding.b.setNavigationOnClickListener {
            onBackClick(it)
        }
        binding.a.adapter = adapter
        // Every LanguageEnum value is listed in declaration order; the whole list is refreshed
        // because it was replaced outright.
        adapter.a = LanguageEnum.values().asList()
        adapter.notifyDataSetChanged()

        adapter.b = object : y3 {
            override fun a(languageEnum: LanguageEnum, position: Int) {
                // After the language change every row is rebound, not just the tapped one.
                ParticleNetwork.setLanguage(languageEnum, true)
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object

}
