package com.zendetor.gui.ui.nft_detail.evm

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.nft_detail.NftDetailParams
import com.walletconnect.NftDetailViewModel
import com.walletconnect.RelativeLayoutBinding2
import com.walletconnect.NoOpHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvmWalletNftDetailSendActivity :
    BaseActivity<RelativeLayoutBinding2>(R.layout.pn_activity_wallet_nft_detail) {

    private val viewModel by viewModels<NftDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // State has to be set up before the base class creates the view
        initState()
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The sender must put the extra under the key RouterPath.NftDetails.toString().
        val params = intent.getParcelableExtra<Parcelable>(RouterPath.NftDetails.toString())
        // This throws if the extra is missing or is not NftDetailParams, so the screen cannot open
        // without them.
        viewModel.nftDetailParams = params!! as NftDetailParams

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, EvmWalletNftDetailSendFragment())
            .commit()
    }

    /**
     * Any NoOpHolder posted on the bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishNftDetailEvent(event: NoOpHolder) {
        finish()
    }
}
