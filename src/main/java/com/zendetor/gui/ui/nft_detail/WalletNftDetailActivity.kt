/*
 * Shows one NFT's details by reading NftDetailParams from the launching intent into the
 * activity-scoped NftDetailViewModel. It then puts an EVM or a Solana detail fragment into the
 * container, depending on ParticleNetwork.isEvmChain(). The screen closes itself when a NoOpHolder
 * event arrives on the main thread.
 */
package com.zendetor.gui.ui.nft_detail

import android.os.Bundle
import androidx.activity.viewModels
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.nft_detail.evm.EvmWalletNftDetailFragment
import com.zendetor.gui.ui.nft_detail.sol.SolWalletNftDetailFragment
import com.walletconnect.NftDetailViewModel
import com.walletconnect.NoOpHolder
import com.walletconnect.RelativeLayoutBinding2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletNftDetailActivity :
    BaseActivity<RelativeLayoutBinding2>(R.layout.pn_activity_wallet_nft_detail) {

    private val viewModel by viewModels<NftDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // initState is called before super.onCreate, so its effects are in place before the base
        // activity's own creation steps.
        initState()
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The extra is keyed by the string form of RouterPath.NftDetails. The !! throws if the
        // intent lacks it, so every launch must supply the params.
        viewModel.nftDetailParams = intent.getParcelableExtra(RouterPath.NftDetails.toString())!!
        if (ParticleNetwork.isEvmChain()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, EvmWalletNftDetailFragment())
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SolWalletNftDetailFragment())
                .commit()
        }
    }

    /**
     * Any NoOpHolder delivered to this subscriber finishes the activity, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishNftDetailEvent(event: NoOpHolder) {
        finish()
    }

}
