/*
 * Shows one EVM token's detail screen. initView takes the token address from the shared activity
 * view model, asks it to load token info, and builds a four-tab pager of transaction lists
 * filtered by all, out, in and failed, linked to a MagicIndicator tab strip. setListeners wires
 * the buy, send, receive, swap, back and options actions, each of which except buy and back passes
 * the token address on. setObserver rebinds the header each time tokenInfoLiveData emits. Because
 * tokenAddress is lateinit and is read by the click handlers and by setObserver, initView must
 * assign it before those run.
 */
package com.zendetor.gui.ui.token_detail.evm

import com.zendetor.gui.ParticleWallet.openBuy
import com.zendetor.gui.ParticleWallet.getEnableSwap
import com.zendetor.gui.ParticleWallet.getEnablePay
import android.content.Context
import android.os.Bundle
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.db.table.TransStatus
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isSupportedBuy
import com.zendetor.base.isSupportedDAppSwap
import com.zendetor.base.isSupportedSwap
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.router.PNRouter
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.receive.ReceiveData
import com.zendetor.gui.ui.send.WalletSendParams
import com.zendetor.gui.ui.swap.SwapActivity
import com.zendetor.gui.ui.swap.SwapConfig
import com.zendetor.gui.ui.token_detail.WalletTokenTransFilterEvmFragment
import com.zendetor.gui.utils.Constants
import com.walletconnect.BaseBindingFragment
import com.walletconnect.FormatUtils
import com.walletconnect.FragmentTabPagerAdapter
import com.walletconnect.ReceiveWalletFragment
import com.walletconnect.TokenDetailBinding2
import com.walletconnect.TokenDetailViewModel
import com.walletconnect.TokenOptionsDialogFragment
import com.walletconnect.isNativeAddress
import com.walletconnect.setOnSafeClickListener
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import java.math.BigInteger

class WalletTokenDetailEvmFragment :
    BaseBindingFragment<TokenDetailBinding2>(R.layout.pn_fragment_wallet_token_detail_evm),
    ViewPager.OnPageChangeListener {

    /**
     * Builds the tab strip's views: one bold title per entry in tabTitles and a single line
     * indicator. Tapping a title sets the pager to that same index, so the order of tabTitles must
     * match the order in which fragments are added to the pager.
     */
    class TabPagerAdapter(
        private val tabTitles: Array<String>,
        private val viewPager: ViewPager
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tabTitles.size
        }

        /**
         * The title's colour shifts from the secondary text colour to black as its tab becomes
         * selected.
         */
        override fun getTitleView(context: Context, i: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.text = tabTitles[i]
            simplePagerTitleView.setNormalColor(context.getColor(R.color.pnTextColorSecondary))
            simplePagerTitleView.setSelectedColor(context.getColor(R.color.pn_black))
            simplePagerTitleView.textSize = ConvertUtils.dp2px(5.5f).toFloat()
            simplePagerTitleView.setTypeface(simplePagerTitleView.typeface, Typeface.BOLD)
            simplePagerTitleView.setOnClickListener(View.OnClickListener { viewPager.currentItem = i })
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.lineWidth = ConvertUtils.dp2px(20f).toFloat()
            linePagerIndicator.lineHeight = ConvertUtils.dp2px(3f).toFloat()
            linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            linePagerIndicator.yOffset = ConvertUtils.dp2px(5f).toFloat()
            linePagerIndicator.setColors(context.getColor(R.color.pnColorAccent))
            return linePagerIndicator
        }

        /**
         * Every tab gets weight 1, so with adjust mode on the four titles split the strip's width
         * evenly.
         */
        override fun getTitleWeight(context: Context?, index: Int): Float {
            return 1.0f
        }
    }

    /**
     * Holds the chain id seen at the last onResume. It stays null until the first resume, so the
     * first resume can never close the screen.
     */
    private var chainId: Long? = null

    /**
     * Holds either the address from recordsParams or Constants.NATIVE when params are null or the
     * address is empty.
     */
    lateinit var tokenAddress: String

    private val viewModel by activityViewModels<TokenDetailViewModel>()

    /**
     * Reads the lazy tabTitles, which calls getString on first access, so it is only usable once
     * the fragment has a context.
     */
    val titles: Array<String>
        get() = tabTitles

    override fun initView() {
        val params = viewModel.recordsParams
        // Example: if params is null, or its tokenAddress is null or "", the result is
        // Constants.NATIVE. The !! relies on TextUtils.isEmpty treating null as empty.
        tokenAddress = if (params != null && !TextUtils.isEmpty(params.tokenAddress)) {
            params.tokenAddress!!
        } else {
            Constants.NATIVE
        }
        viewModel.loadTokenInfo(tokenAddress)
        binding.setViewModel(viewModel)
        // The four filter fragments are added in the same order as the tabTitles indices 0 to 3,
        // so each index pairs a title with its TransStatus.
        val adapter = FragmentTabPagerAdapter<BaseBindingFragment<*>>(this)
        pagerAdapter = adapter
        adapter.addFragment(
            WalletTokenTransFilterEvmFragment.newInstance(tokenAddress, TransStatus.ALL),
            titles[0]
        )
        adapter.addFragment(
            WalletTokenTransFilterEvmFragment.newInstance(tokenAddress, TransStatus.OUT),
            titles[1]
        )
        adapter.addFragment(
            WalletTokenTransFilterEvmFragment.newInstance(tokenAddress, TransStatus.IN),
            titles[2]
        )
        adapter.addFragment(
            WalletTokenTransFilterEvmFragment.newInstance(tokenAddress, TransStatus.FAILED),
            titles[3]
        )
        binding.viewPager.adapter = adapter
        // The fragment registers itself for page changes, but its three callbacks below have empty
        // bodies.
        binding.viewPager.addOnPageChangeListener(this)
        binding.magicIndicator.setBackgroundColor(requireContext().getColor(R.color.pnBackgroundColor))
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = TabPagerAdapter(titles, binding.viewPager)
        binding.magicIndicator.navigator = commonNavigator
        // bind forwards pager scroll events to the indicator, so the strip follows swipes. Taps on
        // titles drive the pager the other way through TabPagerAdapter.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        // Tappability and visibility are decided separately: getEnablePay decides whether the
        // button is shown at all, while mainnet plus buy support decides whether it can be tapped.
        // For example, on a testnet with pay enabled, the button is visible but disabled.
        binding.buyButton.isEnabled = ParticleNetwork.chainInfo.isMainnet
                && ParticleNetwork.chainInfo.isSupportedBuy()
        if (ParticleNetwork.getEnablePay()) {
            binding.buyButton.visibility = View.VISIBLE
        } else {
            binding.buyButton.visibility = View.GONE
        }
        // Swap is tappable if either the built-in or the DApp swap is supported; getEnableSwap
        // alone decides whether it is shown.
        binding.swapButton.isEnabled = ParticleNetwork.chainInfo.isSupportedSwap() || ParticleNetwork.chainInfo.isSupportedDAppSwap()
        if (ParticleNetwork.getEnableSwap()) {
            binding.swapButton.visibility = View.VISIBLE
        } else {
            binding.swapButton.visibility = View.GONE
        }

        // For the native token the options icon is made INVISIBLE rather than GONE, so it keeps
        // its layout space, and its dialog can only be opened for non-native tokens.
        if (tokenAddress.isNativeAddress()) {
            binding.optionsIcon.visibility = View.INVISIBLE
        }
    }

    override fun setListeners() {
        binding.buyButton.setOnSafeClickListener {
            ParticleNetwork.openBuy(requireActivity())
        }
        binding.backButton.setOnClickListener {
            requireActivity().finish()
        }
        // Opens the send route with this token preselected, an empty second field and a zero
        // amount.
        binding.sendButton.setOnSafeClickListener {
            PNRouter.build(
                RouterPath.TokenSend, WalletSendParams(
                    tokenAddress, "", BigInteger.valueOf(0)
                )
            ).navigation()
        }
        binding.receiveButton.setOnSafeClickListener {
            ReceiveWalletFragment.show(
                requireActivity().supportFragmentManager, ReceiveData(tokenAddress)
            )
        }
        // Opens swap with this token as the first SwapConfig value and the other two values empty.
        binding.swapButton.setOnSafeClickListener {
            startActivity(
                SwapActivity.createIntent(
                    requireContext(), SwapConfig(
                        tokenAddress, "",
                        ""
                    )
                )
            )
        }
        binding.optionsIcon.setOnSafeClickListener {
            // The dialog gets the address in its arguments under the key "tokenAddress", and a
            // HideTokenAction bound to this fragment as its listener. It is shown with an empty
            // tag.
            TokenOptionsDialogFragment().apply {
                arguments = Bundle().apply { putString("tokenAddress", tokenAddress) }
                tokenActionListener = HideTokenAction(this@WalletTokenDetailEvmFragment)
            }.show(requireActivity().supportFragmentManager, "")
        }

    }

    override fun setObserver() {
        // Observes with this fragment as lifecycle owner. Each value produced after loadTokenInfo
        // in initView replaces the header contents.
        viewModel.tokenInfoLiveData.observe(this) { tokenJoin: TokenInfoJoinSplTokenRates ->
            bindTokenInfo(
                tokenJoin
            )
        }
        lifecycleScope.launch {
            DBService.splTokenDao.getImageURI(
                ParticleNetwork.chainName,
                ParticleNetwork.chainId,
                tokenAddress
            )
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Fills the amount, fiat value and title from one joined token row. It is called for every
     * emission, so it sets all three fields each time.
     */
    private fun bindTokenInfo(tokenInfo: TokenInfoJoinSplTokenRates) {
        binding.setTokenInfo(tokenInfo)
        binding.tokenAmountText.text = FormatUtils.formatAmount(
            tokenInfo.tokenInfo.amount, tokenInfo.tokenInfo.decimals,
            "", "", 9
        )
        // A null rate becomes 0.0, so the fiat line is formatted as a zero value rather than
        // failing on the !!.
        binding.usdText.text =
            FormatUtils.formatRateAmount(
                if (tokenInfo.rate == null) 0.0 else tokenInfo.rate!!,
                tokenInfo.tokenInfo.amount, tokenInfo.tokenInfo.decimals,
                "≈" + ParticleNetwork.getFiatCoin(ParticleNetwork).symbol, ""
            )
        // The title falls back in order: tokenSymbol, then symbol, then the address cut to its
        // first 5 characters. For example, with both symbols empty, "0xAbCdEf12" shows as "0xAbC",
        // while an address of 5 characters or fewer is shown whole.
        binding.titleText.text = if (!TextUtils.isEmpty(tokenInfo.tokenInfo.tokenSymbol)) {
            tokenInfo.tokenInfo.tokenSymbol
        } else if (!TextUtils.isEmpty(tokenInfo.symbol)) {
            tokenInfo.symbol
        } else if (tokenInfo.tokenInfo.address.length > 5)
            tokenInfo.tokenInfo.address.substring(0, 5)
        else tokenInfo.tokenInfo.address
    }

    companion object {
        var tabIndex = 0
    }

    /**
     * The order here fixes both the tab labels and, through titles, which TransStatus fragment
     * each label sits over.
     */
    private val tabTitles by lazy {
        arrayOf(
            getString(R.string.pn_all),
            getString(R.string.pn_out),
            getString(R.string.pn_txt_in),
            getString(R.string.pn_txt_failed)
        )
    }
    /**
     * Set in initView to the adapter that holds the four filter fragments; null before then.
     */
    private var pagerAdapter: FragmentTabPagerAdapter<BaseBindingFragment<*>>? = null

    override fun onResume() {
        super.onResume()
        // Example: the first resume on chain 1 stores 1. If the chain is switched to 56 elsewhere,
        // the next resume sees 1 != 56 and finishes the activity rather than keep showing what
        // initView loaded under the earlier chain.
        if (chainId != null && chainId != ParticleNetwork.chainInfo.id) {
            requireActivity().finish()
        }
        chainId = ParticleNetwork.chainInfo.id
    }
}
