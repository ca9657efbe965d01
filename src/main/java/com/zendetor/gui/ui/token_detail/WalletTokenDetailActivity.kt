/*
 * Hosts the token detail screen. It reads the transaction-record params from the launching intent
 * into an activity-scoped view model, then fills the container with either the EVM fragment or the
 * Sol fragment, chosen by ParticleNetwork.isEvmChain().
 */
package com.zendetor.gui.ui.token_detail

import androidx.activity.viewModels
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.token_detail.evm.WalletTokenDetailEvmFragment
import com.zendetor.gui.ui.token_detail.sol.WalletTokenDetailSolFragment
import com.walletconnect.LayoutBindingBase
import com.walletconnect.TokenDetailViewModel

class WalletTokenDetailActivity :
    BaseActivity<LayoutBindingBase>(R.layout.pn_activity_wallet_token_detail) {
    /**
     * Scoped to this activity, so the instance outlives the fragment replaced into the container.
     */
    val viewModel by viewModels<TokenDetailViewModel>()

    override fun initView() {
        // getParcelableExtra returns null when the extra is missing, so recordsParams can be null.
        viewModel.recordsParams = intent.getParcelableExtra(RouterPath.TokenTransactionRecords.toString())
        if (ParticleNetwork.isEvmChain()) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    WalletTokenDetailEvmFragment()
                ).commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    WalletTokenDetailSolFragment()
                ).commit()
        }
    }
}
