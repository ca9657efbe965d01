/*
 * Hosts the wallet main fragment and passes launch settings and connection links to it. Two intent
 * extras go into the view model: the return-to-login flag, which defaults to false, and the
 * display type, which defaults to 0. The intent's data URI goes to the fragment both at creation
 * and whenever a new intent reaches the running activity.
 */
package com.zendetor.gui.ui.wallet

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.wallet.viewmodel.WalletMainViewModel
import com.walletconnect.FragmentContainerBinding

/**
 * Wallet main page
 */
class WalletMainActivity : BaseActivity<FragmentContainerBinding>(
    R.layout.pn_activity_wallet_main,
) {
    private val walletMainViewModel: WalletMainViewModel by viewModels()
    lateinit var mainFragment: PnWalletMainFragment
    override fun initView() {
        mainFragment = binding.fragmentContainer.getFragment()

        val isNoWalletReturnToLogin = intent.getBooleanExtra("isNoWalletReturnToLogin", false)
        walletMainViewModel.noWalletReturnToLogin = isNoWalletReturnToLogin

        val displayType = intent.getIntExtra(RouterPath.Wallet.toString(), 0)
        walletMainViewModel.display = displayType

        val data: Uri? = intent?.data
        mainFragment.parseConnectData(data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val data: Uri? = intent?.data
        // The activity's stored intent is not replaced here, so only the new intent's URI is
        // parsed, and it may be null.
        mainFragment.parseConnectData(data)
    }

    companion object {
    }
}
