/*
 * Shows one switch for 4337 mode. initView loads the current state from
 * ParticleNetwork.isBiconomyModeEnable into is4337ModeOpen and draws the icon. Each click launches
 * a ToggleBiconomyJob, which writes that field and calls updateSwitchIcon to redraw the switch.
 */
package com.zendetor.gui.ui.setting.experimental

import androidx.lifecycle.lifecycleScope
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.ToolbarBinding
import kotlinx.coroutines.launch

class ExperimentalActivity : BaseActivity<ToolbarBinding>(R.layout.pn_activity_experimental) {
    /**
     * ToggleBiconomyJob writes this field directly, and updateSwitchIcon reads it to pick the
     * drawable.
     */
    var is4337ModeOpen = false

    override fun initView() {
        super.initView()
        is4337ModeOpen = ParticleNetwork.isBiconomyModeEnable()
        updateSwitchIcon()
    }

    override fun setListeners() {
        super.setListeners()
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.imageView.setOnSafeClickListener {
            // lifecycleScope cancels the suspending job when the activity is destroyed.
            lifecycleScope.launch {
                ToggleBiconomyJob(this@ExperimentalActivity).run()
            }
        }
    }

    override fun setObserver() {
        super.setObserver()
    }

    fun updateSwitchIcon() {
        if (is4337ModeOpen) {
            binding.imageView.setImageResource(R.drawable.pn_ic_switch_on)
        } else {
            binding.imageView.setImageResource(R.drawable.pn_ic_switch_off)
        }
    }

    companion object
}
