package com.walletconnect

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData whose value may be set from any thread: off the main thread the value is posted.
 */
open class MutableLiveValue<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }
}
