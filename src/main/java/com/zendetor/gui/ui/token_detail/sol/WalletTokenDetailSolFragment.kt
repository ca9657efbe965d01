/*
 * Shows a detail screen for one token: a header with its balance, fiat value and symbol, action
 * buttons, and four transaction-history tabs filtered by status. initView takes the token address
 * from the TokenDetailViewModel, which is shared with the host activity, and asks that view model
 * to load the token info. It then builds a ViewPager with one WalletTokenTransFilterFragment per
 * status and a MagicIndicator tab strip bound to it. setObserver passes each emitted
 * TokenInfoJoinSplTokenRates to bindTokenRates, which fills the header. The click handlers and the
 * observer read the lateinit tokenAddress, so initView must run before either of them.
 */
package com.zendetor.gui.ui.token_detail.sol

import com.zendetor.gui.ParticleWallet.openBuy
import com.zendetor.gui.ParticleWallet.getEnableSwap
import com.zendetor.gui.ParticleWallet.getEnablePay
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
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
import com.zendetor.gui.ui.token_detail.WalletTokenTransFilterFragment
import com.zendetor.gui.utils.Constants
import com.walletconnect.FormatUtils
import com.walletconnect.FragmentTabPagerAdapter
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.ReceiveWalletFragment
import com.walletconnect.isNativeAddress
import com.walletconnect.TokenDetailBinding3
import com.walletconnect.TokenOptionsDialogFragment
import com.walletconnect.BaseBindingFragment
import com.walletconnect.TokenDetailViewModel
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import java.math.BigInteger

class WalletTokenDetailSolFragment : BaseBindingFragment<TokenDetailBinding3>(R.layout.pn_fragment_wallet_token_detail_sol),
    ViewPager.OnPageChangeListener {
    lateinit var tokenAddress: String
    /**
     * These titles are indexed 0 to 3 in the same order that initView adds the status fragments.
     * TabTitleAdapter turns a title's index into the pager position, so reordering one list
     * without the other attaches labels to the wrong history.
     */
    val tabTitles by lazy {
        arrayOf(
            getString(R.string.pn_all),
            getString(R.string.pn_out),
            getString(R.string.pn_txt_in),
            getString(R.string.pn_txt_failed)
        )
    }

    companion object {
        @JvmField
        var instanceCount = 0
        /**
         * Fills the header from one emitted row. The rate falls back to 0.0 when getRate() is
         * null, so the fiat line shows a zero value instead of failing.
         */
        fun bindTokenRates(fragment: WalletTokenDetailSolFragment, rates: TokenInfoJoinSplTokenRates) {
            fragment.binding.setTokenRates(rates)
            fragment.binding.tvTitle.text = FormatUtils.formatAmount(
                rates.tokenInfo.amount,
                rates.tokenInfo.decimals,
                "",
                "",
                9
            )
            fragment.binding.tvTitleRight.text = FormatUtils.formatRateAmount(
                rates.getRate() ?: 0.0,
                rates.tokenInfo.amount,
                rates.tokenInfo.decimals,
                "≈${ParticleNetwork.getFiatCoin(ParticleNetwork).symbol}",
                ""
            )

            // Picks the first non-empty source: tokenInfo.tokenSymbol, then getSymbol(), then the
            // address. A 44-character address with neither symbol shows only its first 5
            // characters, while an address of 5 characters or fewer is shown whole.
            val tokenSymbol = if (!TextUtils.isEmpty(rates.tokenInfo.tokenSymbol)) {
                rates.tokenInfo.tokenSymbol!!
            } else if (!TextUtils.isEmpty(rates.getSymbol())) {
                rates.getSymbol()!!
            } else if (rates.tokenInfo.address.length > 5) {
                rates.tokenInfo.address.substring(0, 5)
            } else {
                rates.tokenInfo.address
            }
            fragment.binding.tvSubtitle.text = tokenSymbol
        }
    }

    /**
     * activityViewModels scopes this instance to the host activity, which is how recordsParams set
     * outside this fragment reach initView.
     */
    private val viewModel: TokenDetailViewModel by activityViewModels()
    private var pagerAdapter: FragmentTabPagerAdapter<BaseBindingFragment<*>>? = null
    override fun initView() {
        // Fall back to the native SOL token when no token address was passed
        val params = viewModel.recordsParams
        tokenAddress = if (params != null && !TextUtils.isEmpty(params.tokenAddress)) {
            params.tokenAddress
        } else {
            Constants.solAddress
        }
        // The header fills in later, when tokenInfoLiveData emits and the observer from
        // setObserver runs.
        viewModel.loadTokenInfo(tokenAddress)
        binding.setWalletInfo(viewModel)

        // Each tab gets its own filter fragment for the same tokenAddress and differs only in the
        // TransStatus passed.
        pagerAdapter = FragmentTabPagerAdapter<BaseBindingFragment<*>>(this)
        pagerAdapter!!.addFragment(
            WalletTokenTransFilterFragment.newInstance(
                tokenAddress,
                TransStatus.ALL
            ), tabTitles[0]
        )
        pagerAdapter!!.addFragment(
            WalletTokenTransFilterFragment.newInstance(
                tokenAddress,
                TransStatus.OUT
            ), tabTitles[1]
        )
        pagerAdapter!!.addFragment(
            WalletTokenTransFilterFragment.newInstance(
                tokenAddress,
                TransStatus.IN
            ), tabTitles[2]
        )
        pagerAdapter!!.addFragment(
            WalletTokenTransFilterFragment.newInstance(
                tokenAddress,
                TransStatus.FAILED
            ), tabTitles[3]
        )

        binding.viewPager.adapter = pagerAdapter
        // This fragment registers itself as the page listener, but its three callbacks below are
        // empty.
        binding.viewPager.addOnPageChangeListener(this)

        binding.magicIndicator.setBackgroundColor(requireContext().getColor(R.color.pnBackgroundColor));
        val commonNavigator = CommonNavigator(requireContext())
        // With adjust mode on, and getTitleWeight returning 1 for each index, the four titles
        // split the strip width equally.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(TabTitleAdapter(tabTitles, binding.viewPager))

        binding.magicIndicator.setNavigator(commonNavigator)
        // This forwards ViewPager scroll and selection events to the indicator, so the tab
        // highlight follows swipes as well as taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        // Enabled state and visibility are set independently. On a non-mainnet chain with pay
        // enabled, the buy button is shown but disabled.
        binding.btTab1.isEnabled = ParticleNetwork.getChainInfo().isMainnet
        if (ParticleNetwork.getEnablePay()) {
            binding.btTab1.visibility = View.VISIBLE
        } else {
            binding.btTab1.visibility = View.GONE
        }
        // Swap requires both the swap check and the DApp-swap check on the current chain.
        // getEnableSwap alone decides whether the button is shown at all.
        binding.btTab4.isEnabled =
            ParticleNetwork.getChainInfo().isSupportedSwap() && ParticleNetwork.getChainInfo()
                .isSupportedDAppSwap()
        if (ParticleNetwork.getEnableSwap()) {
            binding.btTab4.visibility = View.VISIBLE
        } else {
            binding.btTab4.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // isNativeAddress is true for this address.
        if (tokenAddress.isNativeAddress()) {
            binding.ivAction.visibility = View.INVISIBLE
        }
    }

    /**
     * These three callbacks are required by ViewPager.OnPageChangeListener and react to no page
     * events.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun setListeners() {
        // Each handler reads tokenAddress when it is clicked, so it always uses the address
        // resolved in initView.
        binding.btTab1.setOnSafeClickListener {
            ParticleNetwork.openBuy(requireActivity())
        }

        // Back closes the whole host activity rather than popping this fragment.
        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }

        binding.btTab3.setOnSafeClickListener {
            // Opens the send route for this token. It passes an empty second argument and a zero
            // BigInteger in WalletSendParams.
            PNRouter.build(
                RouterPath.TokenSend,
                WalletSendParams(tokenAddress, "", BigInteger.valueOf(0))
            ).navigation()
        }

        binding.btTab2.setOnSafeClickListener {
            ReceiveWalletFragment.show(
                requireActivity().supportFragmentManager,
                ReceiveData(tokenAddress)
            )
        }
        binding.btTab4.setOnSafeClickListener {
            startActivity(
                SwapActivity.createIntent(
                    requireContext(), SwapConfig(tokenAddress, "", "")
                )
            )
        }
        // The options dialog gets the address through its arguments bundle under the
        // "tokenAddress" key. It also gets a TokenHideAction holding this fragment as its action
        // listener.
        binding.ivAction.setOnSafeClickListener {
            val dialog = TokenOptionsDialogFragment()
            val bundle = Bundle()
            bundle.putString("tokenAddress", tokenAddress)
            dialog.arguments = bundle
            dialog.tokenActionListener = TokenHideAction(this)
            dialog.show(requireActivity().supportFragmentManager, "")
        }

    }

    override fun setObserver() {
        // Passing the fragment as the LifecycleOwner stops delivery once the fragment is
        // destroyed. Each emission rewrites the whole header through bindTokenRates.
        viewModel.tokenInfoLiveData.observe(this) {
            bindTokenRates(this, it)
        }
        lifecycleScope.launch {
            DBService.splTokenDao.getImageURI(ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), tokenAddress)
        }
    }

    /**
     * Builds one tab title per entry in tabTitles. Tapping a title sets the pager to the same
     * index, which keeps tabs and pages aligned only while both lists share their order.
     */
    class TabTitleAdapter(private val tabTitles: Array<String>, private val viewPager: ViewPager) : CommonNavigatorAdapter(){
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.setText(tabTitles.get(index))
            // ColorTransitionPagerTitleView blends between the secondary and primary text colors
            // as the pager scrolls between neighbouring tabs.
            simplePagerTitleView.setNormalColor(context.getColor(R.color.pnTextColorSecondary))
            simplePagerTitleView.setSelectedColor(context.getColor(R.color.pnTextColorPrimary))
            simplePagerTitleView.setTextSize(18f)
            simplePagerTitleView.setTypeface(simplePagerTitleView.typeface, Typeface.BOLD)
            simplePagerTitleView.setOnClickListener {
                viewPager.currentItem = index
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // The dp sizes are converted to pixels for the current screen density: a 20dp by 3dp
            // line drawn 5dp from the bottom.
            indicator.lineWidth = ConvertUtils.dp2px(20f).toFloat()
            indicator.lineHeight = ConvertUtils.dp2px(3f).toFloat()
            indicator.mode = 1
            indicator.yOffset = ConvertUtils.dp2px(5f).toFloat()
            indicator.setColors(context.getColor(R.color.pnColorAccent))
            return indicator
        }

        override fun getTitleWeight(context: Context?, index: Int): Float {
            return 1f
        }
    }
}
