/*
 * Shows a bottom sheet for a host string passed in its arguments, alongside the current wallet's
 * name, identicon, shortened address and the host's favicon. Factory.newInstance stores the host
 * under "DATA_KEY", and initView reads it back into address. The primary button either launches
 * deployCheckCoroutine in Biconomy mode or calls the listener's primary action and dismisses. The
 * QR icon and copy button both call the secondary action and dismiss. FeatureFlags.enabled is set
 * in initView and cleared in onDestroy.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import kotlinx.coroutines.launch

class ConnectApproveSheet() :
    BaseBindingBottomSheet<WalletInfoBinding2>(R.layout.pn_fragment_connect_approve) {

    var listener: ActionCallback? = null
    var address: String? = null

    override fun initView() {
        super.initView()
        FeatureFlags.enabled = true

        // address is null unless the sheet came from Factory.newInstance; the favicon load below
        // would then throw, and that exception is caught and printed.
        address = arguments?.getString("DATA_KEY")
        binding.balanceText.text = address
        binding.identicon.setAddress(ParticleNetwork.getWalletAddress())
        binding.nameText.text = ParticleWallet.wallet!!.name
        binding.addressText.text = ParticleNetwork.getWalletAddress().truncateMiddle()

        try {
            val icon = binding.avatarImage
            icon.load(QueryUrlBuilder.faviconUrl(address!!)) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.pn_fav_empty)
                error(R.drawable.pn_fav_empty)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setListeners() {
        binding.qrIcon.setOnClickListener(::onCancelClick)
        binding.shareButton.setOnSafeClickListener {
            if (ParticleNetwork.isBiconomyModeEnable()) {
                lifecycleScope.launch {
                    deployCheckCoroutine(this@ConnectApproveSheet)
                }
            } else {
                // `also` runs the dismissal even when no listener is set, because the safe call
                // simply yields null.
                listener?.onPrimaryAction().also {
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.copyButton.setOnSafeClickListener {
            listener?.onSecondaryAction().also {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // The call is posted so that the sheet's parent view and its layout params exist
            // before the behavior is read.
            view?.post {
                setNotHideable()
            }
            // Together with isHideable set to false, this keeps back presses and outside taps from
            // closing the sheet and stops it from being swiped away.
            isCancelable = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FeatureFlags.enabled = false
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun setNotHideable() {
        // The sheet's content sits in a parent view whose CoordinatorLayout params carry the
        // BottomSheetBehavior.
        val dialog = view!!.parent as View
        val params = dialog.layoutParams as CoordinatorLayout.LayoutParams
        val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>?
        if (null != bottomSheetBehavior) {
            bottomSheetBehavior.isHideable = false
        }
    }

    private fun onCancelClick(view: View) {
        listener?.onSecondaryAction().also {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmField
        val factory: Factory = Factory()
    }

    class Factory {
        /**
         * The caller must show the returned sheet; this method only builds it and attaches the
         * host argument.
         */
        fun newInstance(fm: FragmentManager, host: String): ConnectApproveSheet {
            return ConnectApproveSheet().apply {
                val args = Bundle()
                args.putString("DATA_KEY", host)
                arguments = args
            }
        }
    }

}
