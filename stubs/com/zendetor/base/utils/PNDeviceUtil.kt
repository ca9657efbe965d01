// Stand-in for the SDK maker's com.zendetor.base.utils.PNDeviceUtil: device state the code reads.
package com.zendetor.base.utils

import android.content.res.Configuration
import com.zendetor.base.ParticleNetwork

object PNDeviceUtil {
    /** The app's current configuration is in night mode. */
    val isNightMode: Boolean
        get() = (ParticleNetwork.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}
