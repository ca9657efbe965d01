package com.walletconnect

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The default [CreationExtras] of the Activity hosting this Fragment.
 */
val Fragment.requireCreationExtras: CreationExtras
    get() = requireActivity().defaultViewModelCreationExtras
