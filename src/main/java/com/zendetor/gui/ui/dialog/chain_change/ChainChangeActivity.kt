/*
 * Shows a dialog-styled activity that reads a SwapMode and a boolean from its launch intent and
 * passes both to ChainChangeFragment.show on the support fragment manager. Tapping the root layout
 * finishes the activity.
 */
package com.zendetor.gui.ui.dialog.chain_change

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.zendetor.gui.R
import com.walletconnect.ChainChangeFragment
import com.walletconnect.SwapMode

class ChainChangeActivity : FragmentActivity() {

    companion object Launcher {

        /**
         * These extra keys must match the ones read in onCreate, which reads the mode back with
         * getSerializableExtra.
         */
        fun createIntent(context: Context, changeType: SwapMode, isAAMode: Boolean): Intent {
            return Intent(context, ChainChangeActivity::class.java).apply {
                putExtra("ChainChangeType", changeType)
                putExtra("isAAMode", isAAMode)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pn_activity_common_dialog)

        val rlMain = findViewById<RelativeLayout>(R.id.rlMain)
        rlMain.setOnClickListener {
            finish()
        }

        val change = intent.getSerializableExtra("ChainChangeType") as SwapMode
        val other = intent.getBooleanExtra("isAAMode",false)

        // This runs only on first creation, because after recreation the fragment manager restores
        // its fragments itself and a second show would add a duplicate.
        if (savedInstanceState == null) ChainChangeFragment.show(supportFragmentManager,change,other)
    }


}
