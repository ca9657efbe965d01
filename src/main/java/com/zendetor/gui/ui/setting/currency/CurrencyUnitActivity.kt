/*
 * Lists every CurrencyEnum value in a RecyclerView. Picking a row passes that value to
 * ParticleNetwork.setFiatCoin and then redraws the whole list.
 */
package com.zendetor.gui.ui.setting.currency

import com.zendetor.base.CurrencyEnum
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.ToolbarListBinding
import com.walletconnect.CurrencySelectListener
import com.walletconnect.CurrencyListAdapter

class CurrencyUnitActivity : BaseActivity<ToolbarListBinding>(R.layout.pn_activity_currency) {
    val adapter by lazy { CurrencyListAdapter() }

    override fun initView() {
        super.initView()
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
        adapter.currencies = CurrencyEnum.values().asList()
        // The currency list is assigned in one go, so a full refresh is used instead of per-item
        // notifications.
        adapter.notifyDataSetChanged()
        adapter.listener = object : CurrencySelectListener {
            override fun onCurrencySelected(currencyEnum: CurrencyEnum, position: Int) {
                ParticleNetwork.setFiatCoin(currencyEnum)
                // The position argument is ignored, and every row is redrawn once the fiat coin
                // has changed.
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
