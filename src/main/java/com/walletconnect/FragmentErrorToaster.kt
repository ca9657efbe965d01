package com.walletconnect

import com.zendetor.gui.ui.send.fragment.WalletEvmSendFragment
import com.zendetor.gui.utils.ToastyUtil
import kotlin.jvm.internal.Intrinsics

object FragmentErrorToaster {
    // expression is the text reported when the resource string is null
    @JvmStatic
    fun showErrorFromResource(fragment: WalletEvmSendFragment, resId: Int, expression: String, util: ToastyUtil) {
        val string = fragment.getString(resId)
        // Throws a NullPointerException naming expression, so no toast appears for a null string.
        Intrinsics.checkNotNullExpressionValue(string, expression)
        util.showErrorLong(string)
    }
}
