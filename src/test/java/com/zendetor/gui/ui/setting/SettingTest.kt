/*
 * Runs the settings screen as the home opens it and checks what its rows do. The three link rows
 * start view intents. Currency, language and appearance change the fiat coin, app locales and
 * night mode, and these changes show on a freshly opened home. The experimental ERC-4337 switch
 * moves the home to the smart account, which a WalletConnect approval then deploys through the fee
 * choice. openSettings keeps the home's controller for the last test, and tapRow finds a row by
 * text in a screen's first list. Tests that change process-wide state undo it in finally blocks.
 */
package com.zendetor.gui.ui.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.walletconnect.AaDeployFragment
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import com.zendetor.api.ledger.Ledgers
import com.zendetor.base.CurrencyEnum
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.WalletTestBase
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.ui.dialog.aafee.AAFeeChoiceActivity
import com.zendetor.gui.ui.setting.appearance.AppearenceActivity
import com.zendetor.gui.ui.setting.currency.CurrencyUnitActivity
import com.zendetor.gui.ui.setting.experimental.ExperimentalActivity
import com.zendetor.gui.ui.setting.language.LanguageActivity
import com.zendetor.gui.ui.wallet.WalletMainActivity
import com.zendetor.gui.ui.wallet_connect.WalletConnectDialogActivity
import com.zendetor.walletconnect.ParticleWalletConnect
import com.zendetor.walletconnect.domain.ParticleWalletDelegate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The settings screen as the home's settings button opens it.
class SettingTest : WalletTestBase() {
    /**
     * Set by openSettings; the ERC-4337 test reads the home's address label through it and later
     * destroys the home.
     */
    private lateinit var home: ActivityController<WalletMainActivity>

    private fun openSettings(): ActivityController<SettingActivity> {
        PNRouter.navigatorWallet()
        // nextStartedActivity takes and consumes the intent the router started, so each build uses
        // the newest intent once.
        home = Robolectric.buildActivity(WalletMainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        click(home.get().findViewById(R.id.ivSetting))
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** Taps the row of the list on [screen] that shows [text]. */
    private fun tapRow(screen: FragmentActivity, text: String) {
        // The first RecyclerView in a depth-first walk of the window's views is taken as the list.
        val list = listOf(screen.window.decorView).flatMap { all(it) }.filterIsInstance<RecyclerView>().first()
        // Waits until some attached row shows the text.
        idleUntil { (0 until list.childCount).any { text in texts(list.getChildAt(it)) } }
        click((0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) })
    }

    /**
     * Pre-order and depth-first: the view itself, then each child's subtree in child order.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun communityPrivacyAndTermsRowsOpenTheirPages() {
        startWallet(GENESIS)
        val settings = openSettings().get()
        assertEquals(app.getString(R.string.pn_row_community), settings.findViewById<TextView>(R.id.tvConnectUs).text.toString())
        // Each of the three rows must start an ACTION_VIEW intent, and their data strings are
        // collected in row order.
        val pages = listOf(R.id.tvConnectUs, R.id.rlPrivacy, R.id.rlTerms).map {
            click(settings.findViewById(it))
            shadowOf(app).nextStartedActivity.also { page -> assertEquals(Intent.ACTION_VIEW, page.action) }.dataString
        }
        assertEquals(listOf("https://community.example/invite",
            "https://docs.wallet.example/resources/terms-and-conditions/privacy-policy",
            "https://docs.wallet.example/resources/terms-and-conditions/terms-of-use"), pages)
    }

    /** What the device does on AppCompat's per-app locales (Robolectric's LocaleManager only keeps them):
     *  the app's screens from now on take that locale's resources. */
    private fun deviceAppliesTheAppLocales() =
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales().toLanguageTags())

    @Test
    fun currencyLanguageAndAppearanceApply() {
        startWallet(GENESIS)
        val settings = openSettings().get()
        try {
            click(settings.findViewById(R.id.rlCurrency))
            tapRow(launched(CurrencyUnitActivity::class.java), "JPY")
            // Picking JPY sets the fiat coin at once.
            assertEquals(CurrencyEnum.JPY, ParticleNetwork.getFiatCoin())

            click(settings.findViewById(R.id.rlLanguage))
            tapRow(launched(LanguageActivity::class.java), "日本語")
            // Japanese is stored as AppCompat's application locale with the tag ja.
            assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags())
            // Applies that locale so that screens created from here on load Japanese resources.
            deviceAppliesTheAppLocales()

            click(settings.findViewById(R.id.rlAppearance))
            val appearance = launched(AppearenceActivity::class.java)
            tapRow(appearance, settings.getString(R.string.pn_appearence_dark))
            // Choosing dark sets AppCompat's default night mode to yes and closes the appearance
            // screen.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertTrue(appearance.isFinishing)
            launched(AppearenceActivity::class.java) // the screen restarts in the new theme

            // the home, opened again, shows the total in yen, and its settings show the choices
            PNRouter.navigatorWallet()
            val again = launched(WalletMainActivity::class.java)
            // 2 ETH at 450000 JPY each is 900000, shown as ¥900,000.
            idleUntil { again.findViewById<TextView>(R.id.tvBalance).text.toString() == "¥900,000" }
            assertTrue("送金" in texts(again.window.decorView)) // the home's Send, in Japanese
            click(again.findViewById(R.id.ivSetting))
            val japanese = launched(SettingActivity::class.java)
            val shown = texts(japanese.window.decorView)
            // The new settings screen shows the choices in Japanese; if the check fails, the
            // message lists the texts found.
            assertTrue(shown.toString(), shown.containsAll(listOf("JPY", "日本語", "ダーク", "言語")))

            // English brings the English back
            click(japanese.findViewById(R.id.rlLanguage))
            tapRow(launched(LanguageActivity::class.java), "English")
            deviceAppliesTheAppLocales()
            // Once English is applied, a new settings screen shows the row label Language again.
            assertTrue(texts(Robolectric.buildActivity(SettingActivity::class.java).setup().get().window.decorView).contains("Language"))
        } finally {
            // Application locales and the default night mode are process-wide AppCompat state, so
            // they are reset even when an assertion fails, keeping later tests from inheriting
            // them.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun erc4337ModeShowsTheSmartAccountAndDeploysThroughTheFeeChoice() {
        val me = startWallet(GENESIS)
        val settings = openSettings().get()
        // The smart account address the home should show while the mode is on.
        val smart = ParticleNetwork.biconomyService.getSmartAddress(me)!!
        click(settings.findViewById(R.id.rlExperimental))
        val experimental = launched(ExperimentalActivity::class.java)
        val toggle = experimental.findViewById<View>(R.id.iv4337Mode)
        // The switch's parent holds exactly one text, the mode's name, and the screen shows its
        // title once.
        assertEquals(listOf(app.getString(R.string.pn_row_erc4337_mode)), texts(toggle.parent as View)) // named beside the switch
        assertEquals(1, texts(experimental.window.decorView).count { it == app.getString(R.string.pn_title_experimental) })
        val address = home.get().findViewById<TextView>(R.id.tvAddress)
        try {
            click(toggle)
            // Each tap flips the mode, and the home's address label follows: the smart address
            // when on, the plain address when off. Three taps leave the mode on for the connection
            // below.
            idleUntil { ParticleNetwork.isBiconomyModeEnable() && address.text.toString() == smart }
            click(toggle)
            idleUntil { !ParticleNetwork.isBiconomyModeEnable() && address.text.toString() == me }
            click(toggle)
            idleUntil { ParticleNetwork.isBiconomyModeEnable() }

            // a dApp connects over WalletConnect: the smart account is deployed first, its fee chosen
            home.pause().stop().destroy() // a local wallet's home leaves WalletConnect proposals to the test
            // The dApp proposes a session for personal_sign on eip155:1, and the wallet connects
            // to its pairing URI.
            val uri = SignClient.propose(Sign.Model.AppMetaData("Demo DApp", "", "https://dapp.example", emptyList(), null),
                mapOf("eip155" to Sign.Model.Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), emptyList())))
            ParticleWalletConnect.connect(uri)
            // Waits up to 5 seconds for the proposal from this dApp's URL, skipping any other
            // event in the flow.
            val proposal = runBlocking { withTimeout(5000) { ParticleWalletDelegate.wcEventModels.first { it is Sign.Model.SessionProposal && it.url == "https://dapp.example" } } }
            val dialog = Robolectric.buildActivity(WalletConnectDialogActivity::class.java,
                Intent(app, WalletConnectDialogActivity::class.java).putExtra("DATA_KEY", Gson().toJson(proposal))).setup().get()
            idleUntil { dialog.supportFragmentManager.fragments.isNotEmpty() }
            val approve = dialog.supportFragmentManager.fragments[0]
            click(approve.requireView().findViewById(R.id.btConnect))
            lateinit var deploy: AaDeployFragment
            // In smart account mode, connecting first shows the deploy fragment inside the
            // approval fragment.
            idleUntil { approve.childFragmentManager.fragments.filterIsInstance<AaDeployFragment>().firstOrNull()?.also { deploy = it }?.view != null }
            click(deploy.requireView().findViewById(R.id.btDeploy))
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            val fee = launched(AAFeeChoiceActivity::class.java)
            idleUntil { fee.supportFragmentManager.fragments.isNotEmpty() }
            // Confirms the fee choice and hands its result back to the dialog, which carries on
            // with the deploy and the approval.
            click(fee.supportFragmentManager.fragments[0].requireView().findViewById(R.id.btSend))
            returnResult(dialog, fee)
            // answerTo becomes non-null once the wallet has answered the proposal.
            idleUntil { SignClient.answerTo(uri) != null }
            assertTrue(Ledgers.evm(1).isDeployed(smart))
            val session = SignClient.answerTo(uri) as Sign.Model.Session
            // The session's single account is the smart address in CAIP-10 form,
            // eip155:1:<address>.
            assertEquals(listOf("eip155:1:$smart"), session.namespaces.getValue("eip155").accounts)
        } finally {
            // Smart account mode is switched off even on failure, so later tests start without it.
            ParticleNetwork.biconomyService.disableBiconomyMode()
        }
    }

    companion object {
        /**
         * 2 ETH on chain 1 with a 20 gwei base fee; 3000 USD and 450000 JPY per ETH give the yen
         * total checked above.
         */
        val GENESIS = """{"evm": [{"chainId": 1, "baseFeeGwei": "20",
            "accounts": {"$ADDRESS": {"native": "2000000000000000000"}},
            "prices": {"native": {"usd": 3000.0, "jpy": 450000.0}}}]}"""
    }
}
