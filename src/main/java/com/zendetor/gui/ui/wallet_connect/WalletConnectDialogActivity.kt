/*
 * Shows ConnectApproveFragment as a bottom sheet over a dialog-style layout and passes on the
 * DATA_KEY string extra from the launching intent. GlobalFlags.enabled is true from onCreate until
 * onDestroy. Tapping the root layout finishes the activity. If isSchemeComeIn was set, onDestroy
 * clears it and moves the whole task to the back.
 */
package com.zendetor.gui.ui.wallet_connect

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendetor.gui.R
import com.zendetor.gui.ui.wallet.viewmodel.isSchemeComeIn
import com.zendetor.gui.ui.wallet.viewmodel.resetSchemeComeIn
import com.walletconnect.ConnectApproveFragment
import com.walletconnect.GlobalFlags

class WalletConnectDialogActivity : FragmentActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalFlags.enabled = true
        setContentView(R.layout.pn_activity_common_dialog)

        findViewById<RelativeLayout>(R.id.rlMain).setOnClickListener {
            finish()
        }

        // Without the extra, onCreate returns early, leaving an empty dialog that closes on tap
        // while GlobalFlags.enabled stays true until destroy.
        val dataKey = intent.getStringExtra("DATA_KEY") ?: return
        val fragment: BottomSheetDialogFragment = ConnectApproveFragment()
        val bundle = Bundle()
        bundle.putString("DATA_KEY", dataKey)
        fragment.arguments = bundle
        // After recreation the fragment manager restores the sheet itself, so showing it again
        // would stack a duplicate.
        if (savedInstanceState == null) fragment.show(supportFragmentManager, "javaClass")
    }


    override fun onDestroy() {
        super.onDestroy()
        GlobalFlags.enabled = false
        if (isSchemeComeIn) {
            resetSchemeComeIn()
            moveTaskToBack(true)
        }
    }
}
