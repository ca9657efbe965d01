/*
 * Shows the address book as a two-page ViewPager, with an address book page and a wallets page,
 * under a MagicIndicator tab strip. Callers build the launch Intent with createIntent. initView
 * copies that boolean extra into the activity-scoped ToggleState view model, then wires the pager,
 * the navigator and their two-way binding. dispatchTouchEvent writes the screen position of each
 * touch-down into AddressBookFragment's shared menuAnchorPoint before the touch reaches any child
 * view.
 */
package com.zendetor.gui.ui.setting.address_book

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.setting.address_book.fragment.AddressBookFragment
import com.zendetor.gui.ui.setting.address_book.fragment.AddressBookWalletFragment
import com.walletconnect.FragmentTabPagerAdapter
import com.walletconnect.AbstractTabPagerBinding
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.ToggleState
import com.walletconnect.BaseBindingFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class AddressBookActivity : BaseActivity<AbstractTabPagerBinding>(R.layout.pn_activity_address_book),
    ViewPager.OnPageChangeListener {
    companion object Launcher {
        /**
         * The flag is stored under RouterPath.AddressBook.toString(), the same key initView reads,
         * so an Intent built without this method falls back to false.
         */
        fun createIntent(activity: Activity, enabled: Boolean): Intent {
            return Intent(activity, AddressBookActivity::class.java).apply {
                putExtra(RouterPath.AddressBook.toString(), enabled)
            }
        }
    }

    /**
     * Scoped to this activity by viewModels, so the instance survives configuration changes;
     * initView sets enabled on it once per view setup.
     */
    private val viewModel by viewModels<ToggleState>()
    private var pagerAdapter: FragmentTabPagerAdapter<BaseBindingFragment<*>>? = null
    /**
     * Lazy so getString runs only after the activity has resources. Index 0 is the address book
     * and index 1 the wallets, matching the order of the addFragment calls and the TabAdapter
     * indices.
     */
    val tabTitles by lazy {
        arrayOf(
            getString(R.string.pn_address_book),
            getString(R.string.pn_my_wallets)
        )
    }

    override fun initView() {
        val enabled = intent.getBooleanExtra(RouterPath.AddressBook.toString(), false)
        viewModel.enabled = enabled
        //设置ViewPager
        pagerAdapter = FragmentTabPagerAdapter(supportFragmentManager)
        // The call order fixes each page's index: the address book page is page 0 and the wallets
        // page is page 1.
        pagerAdapter!!.addFragment(AddressBookFragment(), tabTitles[0])
        pagerAdapter!!.addFragment(AddressBookWalletFragment(), tabTitles[1])
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(this)


        binding.magicIndicator.setBackgroundColor(getColor(R.color.pnBackgroundColor))
        val commonNavigator = CommonNavigator(baseContext)
        // A pivot of 0.25 keeps the selected title near the left quarter of the strip when the
        // strip scrolls.
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = TabAdapter(tabTitles, binding.viewPager)
        binding.magicIndicator.navigator = commonNavigator

        // Pager scrolls drive the indicator's colors and line through this binding, while title
        // taps in TabAdapter drive the pager back, so each side stays in step.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun setListeners() {
        binding.close.setOnSafeClickListener { finish() }
    }

    override fun setObserver() {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Only ACTION_DOWN is recorded, and it is recorded before super dispatches, so the anchor
     * already holds the raw screen coordinates (not view-local ones) when child click handlers
     * run.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            AddressBookFragment.menuAnchorPoint.x = ev.rawX.toInt()
            AddressBookFragment.menuAnchorPoint.y = ev.rawY.toInt()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Builds one title per entry in tabTitles, plus the shared underline indicator.
     */
    class TabAdapter(
        private val tabTitles: Array<String>,
        private val viewPager: ViewPager
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            colorTransitionPagerTitleView.text = tabTitles[index]
            colorTransitionPagerTitleView.normalColor =
                context.getColor(R.color.pnTextColorSecondary)
            colorTransitionPagerTitleView.selectedColor = context.getColor(R.color.pnTextColorPrimary)
            // Text size 18, bold, with grey text that fades to the primary color as its page
            // becomes selected.
            colorTransitionPagerTitleView.textSize = 18f
            colorTransitionPagerTitleView.setTypeface(
                colorTransitionPagerTitleView.typeface,
                Typeface.BOLD
            )
            // A tap selects the matching page; index is captured per title, so title 1 always
            // opens page 1.
            colorTransitionPagerTitleView.setOnClickListener {
                viewPager.currentItem = index
            }
            return colorTransitionPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            // dp2px converts for screen density; for example, 3dp at density 3.0 gives 9px.
            linePagerIndicator.lineWidth = ConvertUtils.dp2px(20f).toFloat()
            linePagerIndicator.lineHeight = ConvertUtils.dp2px(3f).toFloat()
            linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            linePagerIndicator.yOffset = ConvertUtils.dp2px(0f).toFloat()
            linePagerIndicator.setColors(context.getColor(R.color.pnColorAccent))
            return linePagerIndicator
        }

        override fun getTitleWeight(context: Context?, index: Int): Float {
            // Every index gets the same weight, so neither tab is favored over the other.
            return 1f
        }
    }
}
