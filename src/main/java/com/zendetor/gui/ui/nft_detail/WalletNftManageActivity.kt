/*
 * Lets the user toggle hiding of suspicious NFTs. Tapping the logo flips the ParticleWalletSetting
 * flag, redraws the switch image and posts an NFTRefreshEvent for other listeners. The icon is
 * also drawn once after creation, so it matches the current setting before any tap.
 */
package com.zendetor.gui.ui.nft_detail

import android.os.Bundle
import androidx.activity.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.data.event.NFTRefreshEvent
import com.walletconnect.NftDetailViewModel
import com.walletconnect.PlaceholderImageLoader
import com.walletconnect.ToolbarRecyclerBinding
import com.walletconnect.setOnSafeClickListener
import org.greenrobot.eventbus.EventBus

class WalletNftManageActivity :
    BaseActivity<ToolbarRecyclerBinding>(R.layout.pn_activity_wallet_nft_manage) {

   private val viewModel by viewModels<NftDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshToggleIcon()
    }

    override fun initView() {
        // nothing
    }

    override fun setListeners() {
        binding.logo.setOnSafeClickListener {
            // The flag is flipped first, so the redraw and the posted event both reflect the new
            // value.
            ParticleWalletSetting.isHideSuspiciousNFT = !ParticleWalletSetting.isHideSuspiciousNFT
            refreshToggleIcon()
            EventBus.getDefault().post(NFTRefreshEvent())
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Picks the on drawable while suspicious NFTs are hidden and the off drawable otherwise. It
     * then loads that drawable into the logo through Coil's image loader for the view's context.
     */
    fun refreshToggleIcon() {
        val imageView = binding.logo
        val logo = if (ParticleWalletSetting.isHideSuspiciousNFT) {
            R.drawable.pn_ic_switch_on
        } else {
            R.drawable.pn_ic_switch_off
        }
        val imageLoader = Coil.imageLoader(imageView.context)
        PlaceholderImageLoader.load(ImageRequest.Builder(imageView.context), logo, imageView, imageLoader)
    }

    companion object
}
