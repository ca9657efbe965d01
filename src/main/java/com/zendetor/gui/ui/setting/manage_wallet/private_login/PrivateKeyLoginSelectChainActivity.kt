package com.zendetor.gui.ui.setting.manage_wallet.private_login

import android.content.Intent
import android.view.View
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.ef
import com.walletconnect.g5

class PrivateKeyLoginSelectChainActivity : BaseActivity<g5>(R.layout.pn_activity_private_key_login_select_chain) {
    override fun initView() {
        super.initView()
        // A missing extra reads as 0, so the first branch is the default.
        val index = intent.getIntExtra("KEY_CHAIN_INDEX", 0)
        if (index == 0) {
            binding.b.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden view's space, so the layout does not
            // shift.
            binding.a.visibility = View.INVISIBLE
        } else {
            binding.b.visibility = View.INVISIBLE
            binding.a.visibility = View.VISIBLE
        }
    }

    override fun setListeners() {
        super.setListeners()
        // Leaving without setResult returns RESULT_CANCELED to the caller.
        ef.a(binding.e) {
            finish()
        }
        // Both choices return RESULT_OK; only the boolean extra tells them apart.
        ef.a(binding.c) {
            val intent = Intent()
            intent.putExtra("PRIVATE_KEY_LOGIN_CHAIN_ISEVM", true)
            setResult(RESULT_OK, intent)
            finish()
        }
        ef.a(binding.d) {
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
