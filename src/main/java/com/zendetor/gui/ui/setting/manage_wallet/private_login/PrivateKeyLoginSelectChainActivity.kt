/*
 * Lets the user pick one of two rows and hands the pick back to the caller as an activity result.
 * The KEY_CHAIN_INDEX extra only chooses which header icon shows. The top row returns
 * PRIVATE_KEY_LOGIN_CHAIN_ISEVM true and the bottom row false, while the toolbar just finishes
 * without setting a result.
 */
package com.zendetor.gui.ui.setting.manage_wallet.private_login

import android.content.Intent
import android.view.View
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.ImageHeaderBinding

class PrivateKeyLoginSelectChainActivity : BaseActivity<ImageHeaderBinding>(R.layout.pn_activity_private_key_login_select_chain) {
    override fun initView() {
        super.initView()
        // A missing extra reads as 0, so callers that pass nothing get the more icon and no close
        // icon.
        val index = intent.getIntExtra("KEY_CHAIN_INDEX", 0)
        if (index == 0) {
            binding.ivMore.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden icon's space, so the header does not
            // shift.
            binding.ivClose.visibility = View.INVISIBLE
        } else {
            binding.ivMore.visibility = View.INVISIBLE
            binding.ivClose.visibility = View.VISIBLE
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.toolbarMain.setOnSafeClickListener {
            finish()
        }
        binding.rlTop.setOnSafeClickListener {
            val intent = Intent()
            intent.putExtra("PRIVATE_KEY_LOGIN_CHAIN_ISEVM", true)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.rlBottom.setOnSafeClickListener {
            val intent = Intent()
            intent.putExtra("PRIVATE_KEY_LOGIN_CHAIN_ISEVM", false)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun setObserver() {
        super.setObserver()
    }

    companion object {
    }
}
