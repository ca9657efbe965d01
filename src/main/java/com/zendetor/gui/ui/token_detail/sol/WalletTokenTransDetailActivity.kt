/*
 * Shows one TransInfo record that arrives as an intent extra, and lets the user open a Solana
 * transaction query for it in a browser. createIntent stores the record under the same "key" extra
 * that initView reads back. The query click listener uses the lateinit transInfo, which only
 * initView assigns.
 */
package com.zendetor.gui.ui.token_detail.sol

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.utils.QueryType
import com.walletconnect.QueryUrlBuilder
import com.walletconnect.AbstractWalletTokenTransDetailBinding
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.TransInfoBindingAdapters

class WalletTokenTransDetailActivity : BaseActivity<AbstractWalletTokenTransDetailBinding>(R.layout.pn_activity_wallet_token_trans_detail) {
    private lateinit var transInfo: TransInfo

    companion object {
        fun createIntent(context: Context, transInfo: TransInfo): Intent {
            return Intent(
                context,
                WalletTokenTransDetailActivity::class.java
            ).putExtra("key", transInfo)
        }
    }

    override fun initView() {
        // The cast throws if the extra is missing or is not a TransInfo, so the activity relies on
        // being started through createIntent.
        transInfo = intent.getParcelableExtra<Parcelable>("key") as TransInfo
        binding.setTransInfo(transInfo)
        TransInfoBindingAdapters.setTransAmountText(binding.tvUiamount, transInfo, 9)
    }

    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        binding.rlQuery.setOnSafeClickListener {
            // Builds the transaction query URL from the record's signature and hands it to
            // BrowserUtils to open.
            val url = QueryUrlBuilder.solanaQueryUrl(QueryType.Tx, transInfo.signature)
            val uri = Uri.parse(url)
            BrowserUtils.loadURI(this, uri)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

}
