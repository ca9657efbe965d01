// Stand-in for the SDK maker's com.zendetor.base.browser.utils.auth.BrowserUtils: opens a page in
// the device's browser.
package com.zendetor.base.browser.utils.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri

object BrowserUtils {
    fun loadURI(activity: Activity, uri: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
