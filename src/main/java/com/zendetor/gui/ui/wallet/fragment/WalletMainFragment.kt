/*
 * Runs the wallet home screen: it shows the current chain, the address, the total fiat balance and
 * three tabs, and it routes each header button to send, buy, receive, swap, scan, settings or
 * chain change. initView records the wallet and calls initWalletData, which may look up a smart
 * account in a coroutine and then, when that coroutine completes, builds the tabs and starts
 * watching the token list. onResume repeats that path only when ParticleWallet.wallet no longer
 * equals currentWallet, and the EventBus chain and AA-mode events repeat it as well. The chain
 * picker and the QR scanner both return through the one launcher that setObserver registers.
 */
package com.zendetor.gui.ui.wallet.fragment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import coil.load
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.connect.common.IParticleConnectAdapter
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.db.table.KeyValue
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.ParticleNetwork.getFiatCoin
import com.zendetor.base.analytics.AnalyticsAction
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.analytics.value
import com.zendetor.base.isSupportedBuy
import com.zendetor.base.isSupportedDAppSwap
import com.zendetor.base.isSupportedSwap
import com.zendetor.base.model.AnalyticsBody
import com.zendetor.base.model.ResultCallback
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import com.zendetor.gui.ParticleWallet.getEnablePay
import com.zendetor.gui.ParticleWallet.getEnableSwap
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import com.zendetor.gui.ParticleWallet.isSupportDAppBrowser
import com.zendetor.gui.ParticleWallet.navigatorDAppBrowser
import com.zendetor.gui.ParticleWallet.openBuy
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.data.event.AAModeChangeEvent
import com.zendetor.gui.data.event.ChainChangeEvent
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.dialog.chain_change.ChainChangeActivity
import com.zendetor.gui.ui.nft_detail.WalletNftManageActivity
import com.zendetor.gui.ui.qr.ScanQrActivity
import com.zendetor.gui.ui.send.WalletSendParams
import com.zendetor.gui.ui.setting.SettingActivity
import com.zendetor.gui.ui.token_search.WalletSearchTokensActivity
import com.zendetor.gui.ui.wallet.viewmodel.WalletMainViewModel
import com.zendetor.gui.utils.Constants
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import com.walletconnect.BaseBindingFragment
import com.walletconnect.ChainSwitchCoroutine
import com.walletconnect.DisplayMode
import com.walletconnect.FormatUtils
import com.walletconnect.FragmentTabPagerAdapter
import com.walletconnect.ShimmerSwitcher
import com.walletconnect.SwapMode
import com.walletconnect.WalletHomeBinding
import com.walletconnect.getWalletPublicAddress
import com.walletconnect.isParticleOrAuthCoreWallet
import com.walletconnect.setOnSafeClickListener
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import network.particle.chains.ChainInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the ViewPager's page listener, so that onPageSelected can show or hide the
 * add-token icon for the current tab.
 */
class WalletMainFragment :
    BaseBindingFragment<WalletHomeBinding>(R.layout.pn_fragment_wallet_main),
    ViewPager.OnPageChangeListener {

    companion object {

        /**
         * It lives in the companion object, so every instance of this fragment shares one counter.
         */
        var pageCounter = 0
    }

    /**
     * This is assigned in setObserver, so a click that reaches launch() before then throws
     * UninitializedPropertyAccessException. The chain picker and the scanner both use it, and
     * onLauncherResult tells their results apart by result code.
     */
    private lateinit var launcherResult: ActivityResultLauncher<Intent>
    /**
     * It is lazy because getString needs an attached fragment. The index order (0 token, 1
     * collection, 2 activity) is the tab order that setupTabs, onPageSelected and the add-token
     * click all depend on.
     */
    private val tabTitles: Array<String> by lazy {
        arrayOf(
            getString(R.string.pn_token),
            getString(R.string.pn_collection),
            getString(R.string.pn_activity),
        )
    }


    /**
     * The owner is the host activity, so the same instance survives the fragment's view being
     * recreated and is shared with any other fragment in that activity that asks for this class.
     */
    private val viewModel: WalletMainViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * setupTabs replaces it with a new adapter on every call.
     */
    private var pagerAdapter: FragmentTabPagerAdapter<BaseBindingFragment<*>>? = null

    /**
     * onResume compares this with ParticleWallet.wallet using equals. A mismatch means the wallet
     * was switched elsewhere, and the wallet data is then reloaded.
     */
    var currentWallet: WalletInfo? = null

    /**
     * startDataCollection cancels this before each relaunch, so repeated calls never leave two
     * coroutines re-registering observers.
     */
    private var tokenListJob: Job? = null
    private var imageJob: Job? = null
    /**
     * This holds the shimmer that is currently running, if any, so the next loading change can
     * stop it.
     */
    private var shimmerHelper: ShimmerSwitcher? = null

    // LiveData for token list
    private var tokenLiveData: LiveData<List<TokenInfoJoinSplTokenRates>>? = null
    /**
     * This is the last non-zero balance text shown. null means nothing non-zero has been shown
     * yet, which is the only case where a zero balance is allowed through.
     */
    private var lastFiatValue: String? = null

    // LiveData observer
    private var tokenObserver = Observer<List<TokenInfoJoinSplTokenRates>> { tokenList ->
        // 在主线程中更新UI，并与上一次显示的值比较
        updateBalanceText(tokenList)
    }

    /**
     * This cancels the delayed wallet check started in onResume, so it cannot finish or redirect
     * the activity while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        resumeJob?.cancel()
    }

    private var resumeJob: Job? = null
    override fun onResume() {
        super.onResume()

        // After a 1000 ms wait, the selected wallet is read from the database. A wallet fills in
        // its name. No wallet either starts an activity by the action string below or finishes the
        // host activity.
        resumeJob = lifecycleScope.launch {
            // short delay before reading the selected wallet
            delay(1000)
            val wallet = DBService.getWalletInfoDao().getSelectedWallet()
            wallet?.let {
                try {
                    // The try means an exception from the view access is only printed and does not
                    // crash the coroutine.
                    binding.let { binding ->
                        binding.tvThird.text = it.name
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } ?: kotlin.run {
                try {
                    // A null flag counts as false, so only an explicit true takes the exit-intent
                    // path; everything else finishes the activity.
                    if (viewModel.noWalletReturnToLogin == true) {
                        try {
                            val intent = Intent().apply {
                                action = "network.particle.action.allwallet_exit"
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            requireContext().startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        requireActivity().finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // On the first resume after initView the two values are equal, so this reload runs only
        // after a wallet switch. It calls initWalletChain before initWalletData, the same order
        // initView uses.
        if (currentWallet != ParticleWallet.wallet) { // update
            LogUtils.d("onResume", "currWallet != ParticleWallet.wallet")
            currentWallet = ParticleWallet.wallet

            WalletUtils.initWalletChain()
            initWalletData()

            // This clears the zero-suppression baseline so that a new wallet with no balance can
            // display zero.
            lastFiatValue = null

            startDataCollection()
        }
        // These refreshes run on every resume, whether or not the wallet changed.
        updateChainInfo()
        updateSecurityIcon()

    }

    /**
     * The comparison is on strings. With symbol "$", once "$12.30" has been shown, a later "$0" is
     * ignored and "$12.30" stays on screen. A first-ever "$0" is shown because lastFiatValue is
     * null. Any non-zero value both shows and becomes the new baseline.
     */
    private fun updateBalanceText(tokenList: List<TokenInfoJoinSplTokenRates>) {
        val currentFiatValue = FormatUtils.formatTotalFiat(tokenList)
        val zeroValue = "${ParticleNetwork.getFiatCoin().symbol}0"
        if (currentFiatValue == zeroValue && lastFiatValue != null) {
            return
        }
        if (currentFiatValue != zeroValue) {
            lastFiatValue = currentFiatValue
        }
        binding.tvSecond.text = currentFiatValue
    }

    /**
     * On mainnets the " Mainnet" suffix is removed, so a fullname "X Mainnet" shows as "X".
     * Testnet names are shown unchanged.
     */
    private fun updateChainInfo() {
        binding.tvHeader.text =
            if (ParticleNetwork.getChainInfo().isMainnet) ParticleNetwork.getChainInfo().fullname.replace(
                " Mainnet",
                ""
            )
            else ParticleNetwork.getChainInfo().fullname
        // Coil loads the chain icon into the arrow view from the chain info's icon value.
        binding.ivArrowOne.load(ParticleNetwork.getChainInfo().icon)
    }


    private fun startDataCollection() {
        // 取消现有协程并启动新的协程
        tokenListJob?.cancel()
        // The old observer is removed first, then a new LiveData is fetched for the current
        // address, chain name and chain id. Each call therefore leaves exactly one source feeding
        // updateBalanceText. Observing with viewLifecycleOwner stops delivery when the view is
        // destroyed.
        tokenListJob = lifecycleScope.launch {
            // 移除旧的观察者
            tokenLiveData?.removeObserver(tokenObserver)

            // 获取新的LiveData
            tokenLiveData = DBService.getTokenInfoDao().getAllSelectedListLiveData(
                ParticleNetwork.getWalletAddress(),
                ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId()
            )

            // 设置新的观察者
            tokenLiveData?.observe(viewLifecycleOwner, tokenObserver)
        }

        // Cancelling first keeps at most one lookup of the image URI for Constants.solAddress on
        // the current chain running.
        imageJob?.cancel()
        imageJob = lifecycleScope.launch {
            val uri = DBService.getSplTokenDao().getImageURI(
                ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(),
                Constants.solAddress
            )

        }
    }

    override fun initView() {
        // The view model calls this back when the security status changes, and the icon is then
        // recomputed.
        viewModel.updateSecurityStatus {
            updateSecurityIcon()
        }

        // wallet setting icon
        ParticleWalletSetting.getWalletIcon()?.let {
            // The icon view is shown only when a wallet icon is configured; otherwise it is GONE.
            binding.ivSearch.visibility = View.VISIBLE
            binding.ivSearch.load(it)
        } ?: kotlin.run {
            binding.ivSearch.visibility = View.GONE
        }


        // This runs before initWalletData, the same order that onResume and onMessageEvent use.
        WalletUtils.initWalletChain()
        currentWallet = ParticleWallet.wallet
        initWalletData()

        // analytics
        currentWallet?.let {
            // Particle or AuthCore wallets log through logWithParticle. Other wallets send an
            // AnalyticsBody built from their own chain and address.
            if (it.isParticleOrAuthCoreWallet()) {
                AnalyticsService.logWithParticle(AnalyticsAction.OPEN_WALLET)
            } else {
                // If the wallet's chain id and name match no known chain, the analytics body uses
                // Ethereum.
                val chain = ChainInfo.getChain(it.chainId, it.chainName)
                    ?: ChainInfo.getEthereum()
                val body =
                    AnalyticsBody(
                        it.walletName,
                        chain.id,
                        it.getWalletPublicAddress(),
                        it.getWalletPublicAddress(),
                        AnalyticsAction.OPEN_WALLET.value()
                    )
                AnalyticsService.active(body)
            }
        }
    }

    /**
     * In Biconomy mode this first tries the synchronous smart-account lookup for the EOA address
     * and falls back to getSmartAccount when that returns null. invokeOnCompletion runs whether
     * the coroutine returns early, finishes, fails or is cancelled, so tabs and data collection
     * are always set up after it ends.
     */
    private fun initWalletData() {
        lifecycleScope.launch {

            if (ParticleNetwork.isBiconomyModeEnable()) {
                try {

                    ParticleNetwork.biconomyService.getSmartAccountSync(
                        ParticleNetwork.getEOAPublicAddress()
                    )?.let {
                        // Returning early still completes the job, so the completion handler below
                        // still builds the tabs.
                        return@launch
                    } ?: ParticleNetwork.biconomyService.getSmartAccount(
                        ParticleNetwork.getEOAPublicAddress()
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.invokeOnCompletion {
            // The handler can run after the view is gone, for example on cancellation, and any
            // exception from binding access is printed instead of thrown.
            try {
                setupTabs()
                startDataCollection()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Each call builds a new three-tab adapter, rebinds the indicator to the pager, and re-applies
     * every header control's visibility and enabled state from the current chain and settings.
     */
    private fun setupTabs() {
        pagerAdapter = FragmentTabPagerAdapter<BaseBindingFragment<*>>(this).apply {
            addFragment(WalletTokensFragment(), tabTitles[0])
            addFragment(WalletNFTSFragment(), tabTitles[1])
            addFragment(WalletActivityFragment(), tabTitles[2])
        }
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(this)
        binding.magicIndicator.setBackgroundColor(requireContext().getColor(R.color.pnBackgroundColor))

        // Set up the CommonNavigator
        val commonNavigator = CommonNavigator(context)
        // This is the scroll pivot of the common navigator, at a quarter of its width.
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = TabNavigatorAdapter(tabTitles, binding.viewPager)
        binding.magicIndicator.navigator = commonNavigator

        // Bind the MagicIndicator with the ViewPager
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // The address shown here is the same Tron-aware form that the copy card puts on the
        // clipboard.
        binding.tvFirst.text =
            ParticleNetwork.getWalletAddressWithTron()


        // The side card is visible only while Biconomy mode is on.
        if (ParticleNetwork.isBiconomyModeEnable()) {
            binding.cardSide.visibility = View.VISIBLE
        } else {
            binding.cardSide.visibility = View.GONE
        }
        // add token icon
        if (!ParticleWalletSetting.isSupportedAddToken()) {
            // INVISIBLE keeps the icon's space. onPageSelected never changes it when adding tokens
            // is unsupported.
            binding.ivLogo.visibility = View.INVISIBLE
        }

        // chain info
        updateChainInfo()

        // buy button
        if (ParticleNetwork.getChainInfo().isMainnet && ParticleNetwork.getChainInfo().isSupportedBuy()) {
            // Enabled state and visibility are set separately, so Buy can be visible but disabled,
            // for example on a testnet when pay is enabled.
            binding.btAddress.isEnabled = true
        } else {
            binding.btAddress.isEnabled = false
        }
        if (ParticleNetwork.getEnablePay()) {
            binding.btAddress.visibility = View.VISIBLE
        } else {
            binding.btAddress.visibility = View.GONE
        }

        // swap button
        if (ParticleNetwork.getChainInfo().isSupportedSwap() ||
            ParticleNetwork.getChainInfo().isSupportedDAppSwap()
        ) {
            // Swap is enabled if the chain supports either native swap or DApp swap. Its
            // visibility depends only on getEnableSwap.
            binding.btConfirm.isEnabled = true
        } else {
            binding.btConfirm.isEnabled = false
        }
        if (ParticleNetwork.getEnableSwap()) {
            binding.btConfirm.visibility = View.VISIBLE
        } else {
            binding.btConfirm.visibility = View.GONE
        }

        // chain change icon
        val supportChains =
            ParticleWallet.supportChainInfos.filter { chainInfo -> chainInfo.isMainnet }
        // The chain-change icon appears when there is more than one mainnet or testnets are shown.
        // The cardMain click checks the same condition, so a hidden icon also means a click does
        // nothing.
        if (supportChains.size > 1 || ParticleWalletSetting.isShowTestNetwork()) {
            binding.ivBottomIcon.visibility = View.VISIBLE
        } else {
            binding.ivBottomIcon.visibility = View.GONE
        }

        // The scan icon is tied to whether the chain supports WalletConnect.
        if (ParticleNetwork.getChainInfo().isSupportWalletConnect) {
            binding.ivArrowTwo.visibility = View.VISIBLE
        } else {
            binding.ivArrowTwo.visibility = View.GONE
        }
        if (ParticleNetwork.isSupportDAppBrowser()) {
            // Even with the DApp browser supported, the icon is hidden on Solana testnets.
            binding.ivTopIcon.visibility =
                if (ParticleNetwork.getChainInfo().isSolanaChain && !ParticleNetwork.getChainInfo().isMainnet) View.GONE else View.VISIBLE
        } else {
            binding.ivTopIcon.visibility = View.GONE
        }

    }

    override fun setListeners() {
        binding.ivBack.setOnSafeClickListener {
            requireActivity().finish()
        }
        // The back handler is always attached; this setting only hides the button.
        if (ParticleWalletSetting.isHideMainBackIcon()) {
            binding.ivBack.visibility = View.GONE
        }

        // 添加token
        binding.ivLogo.setOnSafeClickListener {
            // Tab 0 opens token search and tab 1 opens NFT management. On tab 2 the click does
            // nothing.
            if (binding.viewPager.currentItem == 0) {
                startActivity(
                    Intent(
                        requireActivity(),
                        WalletSearchTokensActivity::class.java
                    )
                )
            } else if (binding.viewPager.currentItem == 1) {
                startActivity(
                    Intent(
                        requireActivity(),
                        WalletNftManageActivity::class.java
                    )
                )
            }
        }
        // 发送token
        binding.btApprove.setOnSafeClickListener {
            // The check runs in lifecycleScope, so it is cancelled with the fragment's lifecycle.
            lifecycleScope.launch {
                TokenSendCheck().check()
            }
        }
        // 购买token
        binding.btAddress.setOnSafeClickListener {
            ParticleNetwork.openBuy(requireActivity())
        }
        // 接收token
        binding.btSwapToken.setOnSafeClickListener {
            PNRouter.build(RouterPath.TokenReceive)
                .navigation()
        }
        // swap token
        binding.btConfirm.setOnSafeClickListener {
            lifecycleScope.launch {
                SwapNavigationCheck().check()
            }
        }
        // 复制地址
        binding.cardSecond.setOnSafeClickListener {
            // A success toast always follows the copy call.
            ClipboardUtils.copyText(
                ParticleNetwork.getWalletAddressWithTron()
            )
            ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
        }
        // 设置
        binding.ivArrowThree.setOnSafeClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    SettingActivity::class.java
                )
            )
        }
        // 切换链
        binding.cardMain.setOnSafeClickListener {
            // This repeats setupTabs' visibility rule at click time, because settings may have
            // changed since the tabs were built.
            val supportChains =
                ParticleWallet.supportChainInfos.filter { chainInfo -> chainInfo.isMainnet }
            if (supportChains.size > 1 || ParticleWalletSetting.isShowTestNetwork()) {
                // The picker's CHAIN_CHANGE_RESULT_OK result comes back through onLauncherResult.
                launcherResult.launch(
                    ChainChangeActivity.createIntent(
                        requireContext(),
                        SwapMode.CHANGE,
                        ParticleNetwork.isBiconomyModeEnable()
                    )
                )
            }
        }
        // Scan
        binding.ivArrowTwo.setOnSafeClickListener {
            // The scanner is tagged with DisplayMode.HOME. A RESULT_OK from it is handled in
            // onLauncherResult as a send target.
            launcherResult.launch(Intent(requireContext(), ScanQrActivity::class.java).apply {
                putExtra("from", DisplayMode.HOME)
            })
        }
        // Dapp
        binding.ivTopIcon.setOnSafeClickListener {
            ParticleNetwork.navigatorDAppBrowser()
        }
    }

    override fun setObserver() {
        super.setObserver()

        // Fragment.registerForActivityResult throws once the fragment is past CREATED, so this
        // registration depends on setObserver being called before that point.
        launcherResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onLauncherResult(it)
            }

        // This observer is bound to the fragment's own lifecycle, unlike isSetPwd, which is bound
        // to the view's.
        viewModel.loadingStatus.observe(this) { isLoading ->
            updateLoadingShimmer(isLoading)
        }

        viewModel.isSetPwd.observe(viewLifecycleOwner) {
            updateSetPasswordBanner(it)
        }

    }

    /**
     * CHAIN_CHANGE_RESULT_OK is checked first, then RESULT_OK. Any other code, including a cancel,
     * is ignored.
     */
    private fun onLauncherResult(it: ActivityResult) {
        if (it.resultCode == Constants.CHAIN_CHANGE_RESULT_OK) {
            // The !! throws NullPointerException if a chain-change result carries no data or no
            // chain name.
            val chainName: String =
                it.data?.getStringExtra("CHAIN_CHANGE_CHAIN_NAME_RESULT")!!
            // getLongExtra returns 0 when the id extra is missing, so this !! fails only when data
            // itself is null.
            val chainId: Long = it.data?.getLongExtra(
                "CHAIN_CHANGE_CHAIN_ID_RESULT",
                0
            )!!
            // An unknown id and name pair falls back to Ethereum.
            val chain = ChainInfo.getChain(chainId, chainName)
                ?: ChainInfo.getEthereum()

            // This picks the connect adapter whose name equals the current wallet's name. If none
            // matches, the chain is not changed at all.
            val list =
                ParticleConnect.getAdapters().filter { it.getName() == ParticleWallet.wallet?.walletName }
            if (list.isNotEmpty()) {
                list.first().run {
                    // Particle Connect adapters switch the chain themselves, and
                    // ChainSwitchCoroutine runs only after success. Other adapters set the chain
                    // directly and run it immediately.
                    if (this is IParticleConnectAdapter) {
                        switchChain(
                            chain,
                            object : ResultCallback {
                                override fun success() {
                                    // The cast lets ChainSwitchCoroutine be passed as launch's
                                    // block, so it runs in this fragment's lifecycleScope.
                                    lifecycleScope.launch(
                                        block = (ChainSwitchCoroutine(chain, this@WalletMainFragment)
                                                as suspend CoroutineScope.() -> Unit)
                                    )
                                }

                                override fun failure() {
                                    ToastyUtil.showError(R.string.pn_failed)
                                }
                            })
                    } else {
                        ParticleNetwork.setChainInfo(chain)
                        lifecycleScope.launch(
                            block = (ChainSwitchCoroutine(chain, this@WalletMainFragment)
                                    as suspend CoroutineScope.() -> Unit)
                        )
                    }
                }
            }
        } // 处理扫码
        else if (it.resultCode == RESULT_OK) {
            // The scanned text may be null and is passed on unchanged as the recipient.
            val result = it.data?.getStringExtra("QR_SCAN_RESULT")
            // This opens a native-token send to the scanned value with an amount of 0.
            val params = WalletSendParams(
                Constants.NATIVE,
                result,
                BigInteger.valueOf(0)
            )
            PNRouter
                .build(RouterPath.TokenSend, params)
                .navigation()
        }
    }

    private fun updateSetPasswordBanner(it: KeyValue?) {
        // A stored value of "1" hides the banner. A null KeyValue or any other value shows it.
        if (it?.value == "1") {
            binding.ivClear.visibility = View.INVISIBLE
        } else {
            binding.ivClear.visibility = View.VISIBLE
        }
    }

    private fun updateLoadingShimmer(isLoading: Boolean) {
        if (isLoading) {
            // The previous shimmer is stopped before a new one is built, so two never run over
            // tvSecond at once.
            shimmerHelper?.stopShimmer() // 停止之前的Shimmer
            // This builds a 5000 ms shimmer at a 20-degree angle over the balance text, using the
            // skeleton layout.
            shimmerHelper = ShimmerSwitcher.Builder(binding.tvSecond)
                .setLayout(R.layout.pn_fragment_wallet_main_skeleton)
                .setDuration(5000)
                .setColor(ContextCompat.getColor(binding.tvSecond.context, R.color.shimmer_color))
                .setAngle(20).build().apply {
                    start()
                }
        } else {
            shimmerHelper?.stopShimmer() // 停止Shimmer
        }
    }

    private fun updateSecurityIcon() {
        try {
            // The security icon is shown only for Particle or AuthCore wallets. INVISIBLE keeps
            // its space, and the try only prints any exception.
            if (ParticleWallet.wallet.isParticleOrAuthCoreWallet()) {
                binding.flContent.visibility = View.VISIBLE
            } else {
                binding.flContent.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * This is empty because only page selection matters to this screen.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * This acts only when adding tokens is supported: the icon is visible on tabs 0 and 1 and GONE
     * on tab 2.
     */
    override fun onPageSelected(position: Int) {
        if (ParticleWalletSetting.isSupportedAddToken()) {
            binding.ivLogo.visibility =
                if (position == 0 || position == 1) View.VISIBLE else View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: ChainChangeEvent) {
        // 资产数据变化
        lastFiatValue = null

        // The name is refreshed asynchronously while the lines below run at once. Setting
        // currentWallet here stops the next onResume from reloading a second time. Chain init then
        // runs before initWalletData, as elsewhere.
        lifecycleScope.launch {
            val wallet = DBService.getWalletInfoDao().getSelectedWallet()
            wallet?.let {
                binding.let { binding ->
                    binding.tvThird.text = it.name
                }
            }
        }
        currentWallet = ParticleWallet.wallet

        WalletUtils.initWalletChain()
        initWalletData()

        updateChainInfo()

    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventAAMode(message: AAModeChangeEvent) {
        // This rebuilds tabs and data collection only; it neither resets lastFiatValue nor updates
        // the header.
        initWalletData()
    }


    /**
     * getCount and getTitleView both index into tabTitles, so the navigator shows exactly as many
     * titles as the array holds.
     */
    class TabNavigatorAdapter(var tabTitles: Array<String>, var viewPager: ViewPager) :
        CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val clipPagerTitleView = SimplePagerTitleView(context)
            clipPagerTitleView.text = tabTitles[index]
            clipPagerTitleView.normalColor =
                context.getColor(R.color.pnTextColorSecondary)
            clipPagerTitleView.selectedColor =
                context.getColor(R.color.pnTextColorPrimary)
            clipPagerTitleView.textSize = 18f
            clipPagerTitleView.setTypeface(clipPagerTitleView.typeface, Typeface.BOLD)
            // Tapping a title selects the page at the same index.
            clipPagerTitleView.setOnClickListener { viewPager.currentItem = index }
            return clipPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // dp values are converted to pixels for the current display density.
            indicator.lineWidth = ConvertUtils.dp2px(20f).toFloat() // 更新为20dp
            indicator.lineHeight = ConvertUtils.dp2px(3f).toFloat() // 根据需要调整高度
            indicator.mode = 1
            indicator.yOffset = ConvertUtils.dp2px(5f).toFloat() // 根据需要调整Y偏移
            indicator.setColors(context.getColor(R.color.pnColorAccent))
            return indicator
        }

    }


}
