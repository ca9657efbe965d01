/*
 * Hosts a DAppBrowserFragment for the address in the "URL" extra, placing it in the binding's root
 * layout and keeping a reference to it. On destroy, it detaches the fragment's browser view from
 * its parent, clears it and destroys it before calling super, and only prints any exception this
 * raises.
 */
package com.zendetor.gui.ui.browser

import android.view.ViewGroup
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.RelativeLayoutBindingBase

class DAppBrowserActivity: BaseActivity<RelativeLayoutBindingBase>(R.layout.pn_activity_deep_browser){

    var fragment: DAppBrowserFragment? = null

    companion object{

    }

    override fun initView() {
        super.initView()
        // A missing extra yields null, which is handed to newInstance unchanged.
        val url = intent.getStringExtra("URL")
        val dAppBrowserFragment = DAppBrowserFragment.newInstance(url, false)
        fragment = dAppBrowserFragment
        supportFragmentManager.beginTransaction()
            .replace(binding.rootLayout.id, dAppBrowserFragment)
            .commit()

    }

    override fun onDestroy() {
        if (fragment != null){
            try {
                if (fragment?.binding?.browser != null) {
                    // The browser is taken out of the view tree before destroy is called on it.
                    val viewGroup = fragment?.binding?.browser?.parent as ViewGroup
                    viewGroup.removeView(fragment?.binding?.browser)
                    fragment?.binding?.browser?.removeAllViews()
                    fragment?.binding?.browser?.destroy()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        super.onDestroy()


    }
}
