/*
 * Shows the receive-wallet dialog. It reads a ReceiveData extra keyed by RouterPath.TokenReceive,
 * inflates a shared dialog layout and shows ReceiveWalletFragment over it. Tapping the rlMain
 * container closes the activity.
 */
package com.zendetor.gui.ui.receive

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.zendetor.gui.R
import com.zendetor.gui.router.RouterPath
import com.walletconnect.ReceiveWalletFragment

class WalletReceiverActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val receiveData = intent.getParcelableExtra<ReceiveData>(RouterPath.TokenReceive.toString())
        setContentView(R.layout.pn_activity_common_dialog)
        val container:RelativeLayout = findViewById<RelativeLayout>(R.id.rlMain)
        container.setOnClickListener {
            closeActivity(this , it)
        }
        // The fragment is shown only on first creation, because after recreation the fragment
        // manager restores the existing fragment and showing it again would add a duplicate.
        if (savedInstanceState == null) ReceiveWalletFragment.show(supportFragmentManager, receiveData)
    }

    companion object{
        fun closeActivity(activity: WalletReceiverActivity,view: View?){
            activity.finish()
        }
    }
}
