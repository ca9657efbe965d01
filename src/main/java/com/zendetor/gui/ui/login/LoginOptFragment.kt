/*
 * Presents a bottom sheet of login options. Each button forwards the user's choice to an optional
 * LoginTypeCallBack: account and social logins go out as LoginType values through onLoginType, and
 * wallet logins go out as MobileWCWalletName name strings through onLoginConnect. show stores a
 * dismiss-activity flag in the fragment arguments, and initView reads it back and hides the EVM or
 * Solana option group according to ParticleWallet.supportChainType. onDismiss then finishes the
 * hosting activity when that flag is set.
 */
package com.zendetor.gui.ui.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.SupportChainType
import com.walletconnect.BaseBindingBottomSheet
import com.walletconnect.LoginOptionsBaseBinding

@Keep
class LoginOptFragment : BaseBindingBottomSheet<LoginOptionsBaseBinding>(R.layout.pn_fragment_login_opt) {
    @Keep
    companion object {
        /**
         * This argument key is shared by show and initView for the dismiss-activity flag.
         */
        private const val KEY = "IsDismissActivity"

        fun show(
            fm: FragmentManager,
            isDismissActivity: Boolean = false,
        ): LoginOptFragment {
            val fragment = LoginOptFragment()
            val args = Bundle()
            // A Boolean stored this way is still read back by getBoolean in initView.
            args.putSerializable(KEY, isDismissActivity)
            fragment.arguments = args
            // The tag is the fixed string "javaClass", so every instance is added under the same
            // tag.
            fragment.show(fm, "javaClass")
            return fragment
        }
    }

    /**
     * This is null until setCallBack is called, and the listeners use safe calls, so taps made
     * before then are dropped.
     */
    private var callBack: LoginTypeCallBack? = null
    /**
     * initView replaces this with the value from arguments, which is null when there are no
     * arguments, and onDismiss treats null the same as false.
     */
    var isDismissActivity: Boolean? = false

    fun setCallBack(callBack: LoginTypeCallBack) {
        this.callBack = callBack
    }

    override fun initView() {
        super.initView()
        isDismissActivity = arguments?.getBoolean(KEY, false)
        try {
            // SOL hides the EVM group and EVM hides the Solana group, while any other value keeps
            // both groups visible.
            when (ParticleWallet.supportChainType) {
                SupportChainType.SOL -> {
                    binding.evmOptions.visibility = View.GONE
                }

                SupportChainType.EVM -> {
                    binding.solOptions.visibility = View.GONE
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Any exception here is only printed, so the sheet still opens with whatever
            // visibility had been applied before the failure.
            e.printStackTrace()
        }
    }

    override fun setListeners() {

        binding.closeButton.setOnClickListener {
            // dismissAllowingStateLoss lets the dismissal succeed even after the host has saved
            // its instance state.
            dismissAllowingStateLoss()
        }

        // None of the option buttons dismisses the sheet, so closing it after a choice is left to
        // the caller through hide.
        binding.emailLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.EMAIL)
        }
        binding.phoneLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.PHONE)
        }
        binding.googleLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.GOOGLE)
        }
        binding.facebookLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.FACEBOOK)
        }
        binding.twitterLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.TWITTER)
        }
        binding.appleLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.APPLE)
        }
        binding.discordLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.DISCORD)
        }
        binding.githubLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.GITHUB)
        }
        binding.twitchLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.TWITCH)
        }
        binding.microsoftLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.MICROSOFT)
        }
        binding.linkedinLogin.setOnClickListener {
            callBack?.onLoginType(LoginType.LINKEDIN)
        }
        // Wallet buttons pass the enum constant's name, and this private-key button sends the
        // EVMConnect name.
        binding.privateKeyLogin.setOnClickListener {
            callBack?.onLoginConnect(MobileWCWalletName.EVMConnect.name)
        }
        binding.metamaskLogin.setOnClickListener {
            callBack?.onLoginConnect(MobileWCWalletName.MetaMask.name)
        }
        binding.rainbowLogin.setOnClickListener {
            callBack?.onLoginConnect(MobileWCWalletName.Rainbow.name)
        }
        binding.trustLogin.setOnClickListener {
            callBack?.onLoginConnect(MobileWCWalletName.Trust.name)
        }
        binding.imTokenLogin.setOnClickListener {
            callBack?.onLoginConnect(MobileWCWalletName.ImToken.name)
        }
        binding.bitKeepLogin.setOnClickListener {
            callBack?.onLoginConnect(MobileWCWalletName.BitKeep.name)
        }
        binding.walletConnectLogin.setOnClickListener {
            callBack?.onLoginConnect(MobileWCWalletName.WalletConnect.name)
        }
        binding.phantomLogin.setOnClickListener {
            callBack?.onLoginConnect(MobileWCWalletName.Phantom.name)
        }

    }

    /**
     * This runs on every dismissal, including the close button and hide, so when the flag is true
     * the host activity closes together with the sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isDismissActivity == true) {
            activity?.finish()
        }
    }

    fun hide() {
        dismissAllowingStateLoss()
    }

}
