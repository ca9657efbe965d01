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
import com.walletconnect.ag
import com.walletconnect.ef
import com.walletconnect.m5
import com.walletconnect.xc
import kotlinx.coroutines.launch

/**
 * Settings screen. Rows hidden by ParticleWalletSetting are decided once in initView. Values a
 * sub-screen can change are re-read in onResume on every return.
 */
class SettingActivity : BaseActivity<m5>(R.layout.pn_activity_setting) {


    override fun initView() {
        binding.q.text = "V 1.0.1"
        // GONE rather than INVISIBLE, so a hidden row leaves no empty gap in the list.
        if (ParticleWalletSetting.isManageWalletHidden) {
            binding.k.visibility = View.GONE
        } else {
            binding.k.visibility = View.VISIBLE
        }
        if (ParticleWalletSetting.hideLanguage) {
            binding.g.visibility = View.GONE
        } else {
            binding.g.visibility = View.VISIBLE
        }
        if (ParticleWalletSetting.hideAppearance) {
            binding.c.visibility = View.GONE
        } else {
            binding.c.visibility = View.VISIBLE
        }
    }

    override fun setListeners() {
        binding.l.setNavigationOnClickListener {
            onBackClick(this, it)
        }
        ef.a(binding.b) {
            PNRouter.build(RouterPath.AddressBook).navigation()
        }
        ef.a(binding.e) {
            startActivity(Intent(this, CurrencyUnitActivity::class.java))
        }
        ef.a(binding.k) {
            val intent = Intent(this, ManageWalletActivity::class.java)
            intent.putExtra("canEdit", true)
            startActivity(intent)
        }
        ef.a(binding.d) {
            startActivity(Intent(this, ConnectedSiteActivity::class.java))
        }
        ef.a(binding.g) {
            startActivity(Intent(this, LanguageActivity::class.java))
        }
        ef.a(binding.c) {
            startActivity(Intent(this, AppearenceActivity::class.java))
        }
        ef.a(binding.i) {
            val wallet = ParticleWallet.wallet!!
            (WalletUtils.getConnectAdapter(wallet) as IParticleConnectAdapter).openAccountAndSecurity(
                WalletErrorCallback(this)
            )
            // Cleared as soon as the account screen opens. onResume computes it again when this
            // screen comes back.
            binding.a.visibility = View.INVISIBLE
            // The coroutine is tied to this activity, so it is cancelled if the activity is
            // destroyed first.
            if (ag.c(ParticleWallet.wallet)) {
                lifecycleScope.launch {
                    xc.a.b()
                }
            }
        }
        ef.a(binding.n) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url = Uri.parse("https://community.example/invite")
            intent.data = content_url
            startActivity(intent)
        }
        ef.a(binding.f) {
            startActivity(Intent(this, ExperimentalActivity::class.java))
        }
        ef.a(binding.h) {
            BrowserUtils.loadURI(this, Uri.parse("https://docs.wallet.example/resources/terms-and-conditions/privacy-policy"))
        }
        ef.a(binding.j) {
            BrowserUtils.loadURI(this, Uri.parse("https://docs.wallet.example/resources/terms-and-conditions/terms-of-use"))
        }
    }

    /**
     * Re-read here, not in initView, so changes made in the currency, language or appearance
     * screens show on return.
     */
    override fun onResume() {
        super.onResume()
        binding.o.text = ParticleNetwork.getFiatCoin().toString()
        binding.p.text = ParticleNetwork.getLanguage().value
        binding.m.text =
            when (ParticleNetwork.getAppearence()) {
                ThemeEnum.LIGHT -> getString(R.string.pn_appearence_light)
                ThemeEnum.DARK -> getString(R.string.pn_appearence_dark)
                else -> getString(R.string.pn_appearence_follow_system)
            }


        // All three conditions must hold for the connected-sites row. It is checked again on every
        // resume.
        if (with(ParticleWallet) { ParticleNetwork.isSupportWalletConnect() } && ParticleNetwork.getChainInfo().isEvmChain && ag.c(ParticleWallet.wallet)) binding.d.visibility =
            View.VISIBLE
        else binding.d.visibility = View.GONE
        // Runs in a coroutine because xc.a.a() is called from one. The result is applied after
        // onResume has returned.
        lifecycleScope.launch {
            val wallet = ParticleWallet.wallet
            // INVISIBLE keeps the view's space. Returning here means xc.a.a() is never called in
            // this case.
            if (!ag.c(wallet)){
                binding.a.visibility = View.INVISIBLE
                return@launch
            }
            val hasBoth = xc.a.a()
            if (!hasBoth) {
                binding.a.visibility = View.VISIBLE
            } else {
                binding.a.visibility = View.INVISIBLE
            }
        }
        if (ag.c(ParticleWallet.wallet)) {
            binding.i.visibility = View.VISIBLE
        } else {
            binding.i.visibility = View.GONE
        }

        // Shown only when the current chain passes isSupportedERC4337() and the Biconomy service
        // is enabled.
        if (ParticleNetwork.getChainInfo().isSupportedERC4337() && ParticleNetwork.isBiconomyServiceEnable() ) {
            binding.f.visibility = View.VISIBLE
        } else {
            binding.f.visibility = View.GONE
        }
    }

    companion object {

        /**
         * The view argument is unused. Back always just finishes the activity.
         */
        fun onBackClick(settingActivity: SettingActivity, it: View) {
            settingActivity.finish()
        }

    }
}
