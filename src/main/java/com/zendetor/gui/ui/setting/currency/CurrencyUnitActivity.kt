package com.zendetor.gui.ui.setting.currency

import com.zendetor.base.CurrencyEnum
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.m4
import com.walletconnect.x3
import com.walletconnect.y0

class CurrencyUnitActivity : BaseActivity<m4>(R.layout.pn_activity_currency) {
    val adapter by lazy { y0() }

    override fun initView() {
        super.initView()
        binding.b.setNavigationOnClickListener { finish() }
        binding.a.adapter = adapter
        // The list holds every CurrencyEnum value, in declaration order.
        adapter.a = CurrencyEnum.values().asList()
        adapter.notifyDataSetChanged()
        adapter.b = object : x3 {
            override fun a(currencyEnum: CurrencyEnum, position: Int) {
                // The choice is saved before the whole list is redrawn, so no row is drawn from
                // the old setting.
                ParticleNetwork.setFiatCoin(currencyEnum)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
    }

    override fun setObserver() {
        super.setObserver()
    }

    companion object
}
