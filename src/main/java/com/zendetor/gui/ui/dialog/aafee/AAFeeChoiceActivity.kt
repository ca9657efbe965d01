/*
 * Shows a fee-quote choice sheet from inside a dialog-styled activity. A caller gets its intent
 * from the shared Launcher, which puts the FeeQuotesResult under the "FeeQuotesResult" extra.
 * onCreate reads it back under that same key and passes it to AAFeeChoiceFragment through its
 * arguments, so the two keys must stay the same.
 */
package com.zendetor.gui.ui.dialog.aafee

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.gui.R
import com.walletconnect.AAFeeChoiceFragment

class AAFeeChoiceActivity : FragmentActivity() {

    companion object {
        /**
         * JvmField makes this a plain static field for Java callers.
         */
        @JvmField
        val launcher: Launcher = Launcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pn_activity_common_dialog)

        // Tapping the root layout closes the activity.
        findViewById<RelativeLayout>(R.id.rlMain).setOnClickListener {
            this@AAFeeChoiceActivity.finish()
        }

        // If the extra is missing, no sheet is shown and only the empty layout remains.
        val feeQuotesResult = intent.getParcelableExtra<FeeQuotesResult>("FeeQuotesResult")
        feeQuotesResult?.run {
            val fragment: BottomSheetDialogFragment = AAFeeChoiceFragment()
            val bundle = Bundle()
            bundle.putParcelable("FeeQuotesResult", this)
            fragment.arguments = bundle
            fragment.show(
                supportFragmentManager,
                "javaClass"
            )
        }
    }

    class Launcher {

        fun createIntent(context: Context, feeQuotesResult: FeeQuotesResult): Intent {
            val intent = Intent(context, AAFeeChoiceActivity::class.java)
            intent.putExtra("FeeQuotesResult", feeQuotesResult)
            return intent
        }

    }
}
