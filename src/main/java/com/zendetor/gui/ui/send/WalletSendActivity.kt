/*
 * Hosts the token send flow. It stores the WalletSendParams extra on TokenInfoViewModel, then puts
 * WalletEvmSendFragment or WalletSolSendFragment into the container depending on
 * ParticleNetwork.isEvmChain().
 */
package com.zendetor.gui.ui.send

import androidx.activity.viewModels
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.ui.send.fragment.WalletSolSendFragment
import com.walletconnect.AbstractFrameBinding
import com.walletconnect.TokenInfoViewModel

class WalletSendActivity : BaseActivity<AbstractFrameBinding>(R.layout.pn_activity_wallet_send) {
    /**
     * Scoped to this activity, so fragments that use activityViewModels get this same instance and
     * its sendParams.
     */
    val viewModel by viewModels<TokenInfoViewModel>()

    override fun initView() {
        // Set before the fragment transaction runs so the fragment can read it; it is null if the
        // extra is absent.
        viewModel.sendParams = intent.getParcelableExtra<WalletSendParams>(RouterPath.TokenSend.toString())
        if (ParticleNetwork.isEvmChain()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WalletEvmSendFragment()).commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WalletSolSendFragment()).commit()
        }
    }
}
