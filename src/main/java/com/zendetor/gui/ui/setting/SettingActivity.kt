/*
 * Builds the settings screen, which is a list of rows that each open another screen, a router path
 * or a web page. initView hides three rows once, based on the ParticleWalletSetting flags.
 * setListeners wires the click actions. onResume runs each time the screen returns to the front,
 * so it refreshes the labels and the rest of the row visibility from ParticleNetwork and
 * ParticleWallet, picking up changes made in the child screens. iconView is a marker that is
 * visible only when the wallet passes isParticleOrAuthCoreWallet and SecurityStatusManager reports
 * that the two passwords are not both set.
 */
package com.zendetor.gui.ui.setting

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.connect.common.IParticleConnectAdapter
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.ThemeEnum
import com.zendetor.base.isSupportedERC4337
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.setting.appearance.AppearenceActivity
import com.zendetor.gui.ui.setting.connected_site.ConnectedSiteActivity
import com.zendetor.gui.ui.setting.currency.CurrencyUnitActivity
import com.zendetor.gui.ui.setting.experimental.ExperimentalActivity
import com.zendetor.gui.ui.setting.language.LanguageActivity
import com.zendetor.gui.ui.setting.manage_wallet.ManageWalletActivity
import com.zendetor.gui.utils.WalletUtils
import com.walletconnect.isParticleOrAuthCoreWallet
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.SettingsPageBinding
import com.walletconnect.SecurityStatusManager
import kotlinx.coroutines.launch

/**
 * Rows are named by position (rowFirst to rowTen), not by purpose, so setListeners is where each
 * row is tied to its destination.
 */
class SettingActivity : BaseActivity<SettingsPageBinding>(R.layout.pn_activity_setting) {


    /**
     * onResume never touches rowSecond, rowThird or rowFive, so their visibility comes only from
     * these flags.
     */
    override fun initView() {
        binding.tvLanguageName.text = "V 1.0.1"
        // Each flag controls one row: isManageWalletHidden controls rowThird, hideLanguage
        // controls rowSecond and hideAppearance controls rowFive. GONE also removes the row's
        // space.
        if (ParticleWalletSetting.isManageWalletHidden) {
            binding.rowThird.visibility = View.GONE
        } else {
            binding.rowThird.visibility = View.VISIBLE
        }
        if (ParticleWalletSetting.hideLanguage) {
            binding.rowSecond.visibility = View.GONE
        } else {
            binding.rowSecond.visibility = View.VISIBLE
        }
        if (ParticleWalletSetting.hideAppearance) {
            binding.rowFive.visibility = View.GONE
        } else {
            binding.rowFive.visibility = View.VISIBLE
        }
    }

    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(this, it)
        }
        binding.rowFirst.setOnSafeClickListener {
            PNRouter.build(RouterPath.AddressBook).navigation()
        }
        binding.rowFourth.setOnSafeClickListener {
            startActivity(Intent(this, CurrencyUnitActivity::class.java))
        }
        binding.rowThird.setOnSafeClickListener {
            val intent = Intent(this, ManageWalletActivity::class.java)
            // Passes canEdit as a boolean extra set to true to the wallet management screen.
            intent.putExtra("canEdit", true)
            startActivity(intent)
        }
        binding.rowFour.setOnSafeClickListener {
            startActivity(Intent(this, ConnectedSiteActivity::class.java))
        }
        binding.rowSecond.setOnSafeClickListener {
            startActivity(Intent(this, LanguageActivity::class.java))
        }
        binding.rowFive.setOnSafeClickListener {
            startActivity(Intent(this, AppearenceActivity::class.java))
        }
        binding.rowSix.setOnSafeClickListener {
            // The cast assumes the adapter for this wallet implements IParticleConnectAdapter.
            // rowSix is visible only for wallets that pass isParticleOrAuthCoreWallet in onResume.
            val wallet = ParticleWallet.wallet!!
            (WalletUtils.getConnectAdapter(wallet) as IParticleConnectAdapter).openAccountAndSecurity(
                WalletErrorCallback(this)
            )
            // Hides the marker before the security screen reports anything, so it stays hidden
            // until the next onResume recomputes it.
            binding.iconView.visibility = View.INVISIBLE
            // The coroutine is tied to this activity, so it is cancelled if the activity is
            // destroyed first. The passwords' state is stored as the server reports it.
            if (ParticleWallet.wallet.isParticleOrAuthCoreWallet()) {
                lifecycleScope.launch {
                    SecurityStatusManager.saveSecurityStatus()
                }
            }
        }
        binding.tvContent.setOnSafeClickListener {
            val intent = Intent()
            // The action string equals Intent.ACTION_VIEW, so the system picks an app able to show
            // the https URI.
            intent.action = "android.intent.action.VIEW"
            val content_url = Uri.parse("https://community.example/invite")
            intent.data = content_url
            startActivity(intent)
        }
        binding.rowNine.setOnSafeClickListener {
            startActivity(Intent(this, ExperimentalActivity::class.java))
        }
        binding.rowSeven.setOnSafeClickListener {
            // Unlike tvContent, these two pages open through BrowserUtils.loadURI rather than a
            // plain VIEW intent.
            BrowserUtils.loadURI(this, Uri.parse("https://docs.wallet.example/resources/terms-and-conditions/privacy-policy"))
        }
        binding.rowTen.setOnSafeClickListener {
            BrowserUtils.loadURI(this, Uri.parse("https://docs.wallet.example/resources/terms-and-conditions/terms-of-use"))
        }
    }

    override fun onResume() {
        super.onResume()
        binding.tvCountryName.text = ParticleNetwork.getFiatCoin().toString()
        binding.tvCurrency.text = ParticleNetwork.getLanguage().value
        binding.tvAddressDisplay.text =
            when (ParticleNetwork.getAppearence()) {
                ThemeEnum.LIGHT -> getString(R.string.pn_appearence_light)
                ThemeEnum.DARK -> getString(R.string.pn_appearence_dark)
                else -> getString(R.string.pn_appearence_follow_system)
            }


        // rowFour needs all three conditions. For example, an EVM chain with WalletConnect support
        // still hides the row when the wallet fails isParticleOrAuthCoreWallet.
        // isSupportWalletConnect is called inside with(ParticleWallet) so it resolves in that
        // scope.
        if (with(ParticleWallet) { ParticleNetwork.isSupportWalletConnect() } && ParticleNetwork.getChainInfo().isEvmChain && ParticleWallet.wallet.isParticleOrAuthCoreWallet()) binding.rowFour.visibility =
            View.VISIBLE
        else binding.rowFour.visibility = View.GONE
        // Runs in a coroutine because SecurityStatusManager.hasBothPasswordsSet() is called from one. The result is applied after
        // onResume has returned.
        lifecycleScope.launch {
            val wallet = ParticleWallet.wallet
            // INVISIBLE keeps the view's space. Returning here means SecurityStatusManager.hasBothPasswordsSet() is never called in
            // this case.
            if (!wallet.isParticleOrAuthCoreWallet()){
                binding.iconView.visibility = View.INVISIBLE
                return@launch
            }
            val hasBoth = SecurityStatusManager.hasBothPasswordsSet()
            // If only one password is set, hasBoth is false and the marker shows.
            if (!hasBoth) {
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.INVISIBLE
            }
        }
        // This is the same wallet check the marker coroutine uses, so the security row and its
        // marker share one condition.
        if (ParticleWallet.wallet.isParticleOrAuthCoreWallet()) {
            binding.rowSix.visibility = View.VISIBLE
        } else {
            binding.rowSix.visibility = View.GONE
        }

        // rowNine needs both ERC-4337 support on the current chain and isBiconomyServiceEnable
        // returning true. Failing either hides it.
        if (ParticleNetwork.getChainInfo().isSupportedERC4337() && ParticleNetwork.isBiconomyServiceEnable() ) {
            binding.rowNine.visibility = View.VISIBLE
        } else {
            binding.rowNine.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Closes the given activity. The toolbar's navigation icon calls this.
         */
        fun onBackClick(settingActivity: SettingActivity, it: View) {
            settingActivity.finish()
        }

    }
}
