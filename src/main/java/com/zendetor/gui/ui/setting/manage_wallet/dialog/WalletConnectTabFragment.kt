/*
 * A bottom sheet that offers two ways to connect a wallet: a QR code, or a pager of wallet
 * choices. On view setup it finds the EVM adapter named "WalletConnect" and starts a connect. A
 * success or an error goes to the callback and closes the sheet. The adapter's QR URI flow is
 * collected and each URI is drawn as a bitmap off the main thread. Two tab cards switch between
 * the QR layout and a one-page pager. The pager's child fragment copies `callback` when
 * `setListeners` runs, so the callback must be set before that.
 */
package com.zendetor.gui.ui.setting.manage_wallet.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.connect.common.ConnectCallback
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.wallet.connect.adapter.WalletConnectAdapter
import com.walletconnect.BaseBindingBottomSheet
import com.walletconnect.BaseBindingFragment
import com.walletconnect.FragmentTabPagerAdapter
import com.walletconnect.QrCardBinding
import com.walletconnect.QrCodeBitmapTask
import com.walletconnect.SmartAccountViewModel
import com.walletconnect.setOnSafeClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class WalletConnectTabFragment : BaseBindingBottomSheet<QrCardBinding>(R.layout.pn_fragment_wallet_connect_tab) {

    @Keep
    companion object

    val viewModel by activityViewModels<SmartAccountViewModel>()
    private var pagerAdapter: FragmentTabPagerAdapter<BaseBindingFragment<*>>? = null
    /**
     * May be null; every use goes through a safe call, so with no callback the connect result
     * simply goes unreported.
     */
    var callback: WallectConnectTabCallback? = null
    /**
     * Holds the render in progress, so a newer URI can cancel an older render before it overwrites
     * the image.
     */
    private var qrJob: Job? = null

    fun setConnectCallback(callback: WallectConnectTabCallback) {
        this.callback = callback
    }

    /**
     * Cancels any earlier render, draws the bitmap on `Dispatchers.Default`, then sets it on the
     * view from `lifecycleScope`. Any failure is printed and the previous image stays in place.
     */
    private fun generateQrCode(uri: String) {
        qrJob?.cancel()
        qrJob = lifecycleScope.launch {
            try {
                val bitmap = withContext(Dispatchers.Default) {
                    QrCodeBitmapTask(uri).render()
                }
                binding.ivQr.setImageBitmap(bitmap)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    override fun initView() {
        super.initView()
        // `first` throws if no adapter is named exactly "WalletConnect", and the cast throws if
        // that adapter is not a `WalletConnectAdapter`.
        val adapters = ParticleConnect.getAdapters(arrayOf(ChainType.EVM))
        val walletConnectAdapter =
            adapters.first { it.name == "WalletConnect" } as WalletConnectAdapter
        // view qr
        walletConnectAdapter.connect(null, object : ConnectCallback {
            override fun onConnected(account: Account) {
                callback?.onConnect(account, MobileWCWalletName.WalletConnect.name)
                // Uses the state-loss variant, so closing works even if the result arrives after
                // the fragment state was saved.
                dismissAllowingStateLoss()
            }

            override fun onError(error: ConnectError) {
                LogUtils.d("MetaMask error: $error")
                callback?.onConnectError(error)
                dismissAllowingStateLoss()
            }
        })

        // Starts with the QR tab shown as selected, matching the `btQr` click handler.
        binding.btQr.setCardBackgroundColor(resources.getColor(R.color.pnQRTabItem))
        binding.cardDesk.setCardBackgroundColor(resources.getColor(R.color.pnQRTabItemUnSelected))
        // generate QR code
        walletConnectAdapter.qrUriModel.onEach {
            generateQrCode(it)
        }.launchIn(lifecycleScope)
    }



    override fun setListeners() {
        super.setListeners()
        binding.btClose.setOnSafeClickListener{
            dismiss()
        }

        // Builds a pager with a single page whose argument `Key` is 0. The page gets the callback
        // value held at this moment, not later changes.
        pagerAdapter =
            FragmentTabPagerAdapter<BaseBindingFragment<*>>(childFragmentManager).apply {
                WalletConnectSecondAdapterFragment().apply {
                    setConnectCallback(this@WalletConnectTabFragment.callback)

                    arguments = Bundle().apply {
                        putInt(WalletConnectSecondAdapterFragment.Key, 0)
                    }
                }.also {
                    addFragment(it, null)
                }
            }
        binding.viewPager.adapter = pagerAdapter
        // The QR tab shows the QR layout and hides both the pager and the page-dot container. The
        // desk tab below does the reverse.
        binding.btQr.setOnClickListener {
            binding.llQr.visibility = View.VISIBLE
            binding.viewPager.visibility = View.INVISIBLE
            binding.btQr.setCardBackgroundColor(resources.getColor(R.color.pnQRTabItem))
            binding.cardDesk.setCardBackgroundColor(resources.getColor(R.color.pnQRTabItemUnSelected))
            binding.rlPointContainer.visibility = View.INVISIBLE
        }

        binding.cardDesk.setOnClickListener {
            binding.llQr.visibility = View.INVISIBLE
            binding.viewPager.visibility = View.VISIBLE
            binding.btQr.setCardBackgroundColor(resources.getColor(R.color.pnQRTabItemUnSelected))
            binding.cardDesk.setCardBackgroundColor(resources.getColor(R.color.pnQRTabItem))
            binding.rlPointContainer.visibility = View.VISIBLE
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPx: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Page 0 highlights the first dot, and any other position highlights the second.
                if (position == 0) {
                    binding.ivPoint2.setImageResource(R.drawable.pn_bg_connect_mobile_normal)
                    binding.ivPoint1.setImageResource(R.drawable.pn_bg_connect_mobile_selected)
                } else {
                    binding.ivPoint1.setImageResource(R.drawable.pn_bg_connect_mobile_normal)
                    binding.ivPoint2.setImageResource(R.drawable.pn_bg_connect_mobile_selected)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Both dot images start invisible, even when the desk tab shows their container.
        binding.ivPoint1.visibility = View.INVISIBLE
        binding.ivPoint2.visibility = View.INVISIBLE



    }

    /**
     * Closes the sheet with the state-loss variant, so calling it after state is saved does not
     * throw.
     */
    fun hide() {
        dismissAllowingStateLoss()
    }
}
