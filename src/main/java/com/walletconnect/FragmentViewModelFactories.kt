/*
 * Returns the host activity's default ViewModel factory; requireActivity throws when the fragment
 * is detached.
 */
package com.walletconnect

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

object FragmentViewModelFactories {
    @JvmStatic
    fun viewModelFactory(fragment: Fragment): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory;
    }
}
