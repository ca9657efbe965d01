/*
 * Returns the host activity's view model store for a fragment; requireActivity throws when the
 * fragment is not attached.
 */
package com.walletconnect

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

object ViewModelStoreUtil {
    @JvmStatic
    fun getActivityViewModelStore(fragment: Fragment, key: String): ViewModelStore {
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
