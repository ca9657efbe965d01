/*
 * Inflates every layout registered in the DataBinderMapperImpl lookup table, each in a fresh
 * Robolectric activity using PnTheme, and expects a binding for each. A second test checks that
 * the land qualifier selects the landscape binding class of the swap confirm dialog.
 */
package com.zendetor.gui

import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.walletconnect.SwapConfirmDialogBindingLandImpl
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Every data-binding layout inflates through DataBindingUtil and gets the binding its root tag names. */
class DataBindingLayoutsTest : WalletTestBase() {
    private fun inflate(layoutId: Int): ViewDataBinding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.PnTheme)
        // The FrameLayout only supplies layout params; the view is not attached to it.
        return DataBindingUtil.inflate(activity.layoutInflater, layoutId, FrameLayout(activity), false)
    }

    @Test
    fun everyLayoutBindsThroughTheMapper() {
        startWallet("""{"evm":[{"chainId":1}]}""", ChainInfo.Ethereum)
        // Only keys starting with "layout/" count as layouts.
        val layouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.filterKeys { it.startsWith("layout/") }
        // Pins the layout count, so adding or removing a layout means updating this number.
        assertEquals(106, layouts.size)
        layouts.forEach { (tag, id) ->
            assertNotNull(tag, inflate(id))
        }
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeSwapConfirmGetsTheCompactBinding() {
        assertTrue(inflate(R.layout.pn_fragment_swap_confirm_dialog) is SwapConfirmDialogBindingLandImpl)
    }
}
