// Stand-in for the SDK maker's com.connect.common.ConnectManager: the context the adapters work in.
package com.connect.common

import android.content.Context
import com.zendetor.base.ParticleNetwork

object ConnectManager {
    fun getContext(): Context = ParticleNetwork.context
}
