/*
 * Holds fragments and their titles for a ViewPager and tracks the fragment shown as the current
 * page. startUpdate captures the ViewPager on the pager's first update. Before that, addFragment
 * only appends; after it, addFragment also notifies the change and resets the offscreen limit.
 * With offscreenAll true every page stays alive; otherwise the limit is one page on each side.
 */
package com.walletconnect

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

class FragmentTabPagerAdapter<F : Fragment> : FragmentPagerAdapter {

    val items = ArrayList<F>()
    val titles = ArrayList<CharSequence>()
    private var viewPager: ViewPager? = null

    var currentFragment: F? = null
    var offscreenAll = true

    /**
     * Only the current page's fragment is moved to RESUMED; the others stay at STARTED.
     */
    constructor(manager: FragmentManager) : super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {}
    constructor(fragment: Fragment) : this(fragment.childFragmentManager)


    override fun getItem(position: Int): F {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter tags fragments by this id, so each fragment's hashCode identifies
        // its page.
        return items[position].hashCode().toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // The unchecked cast assumes every page object the pager passes is an F.
        if (currentFragment !== `object`) {
            currentFragment = `object` as F
        }

    }


    @JvmOverloads
    fun addFragment(fragment: F, title: CharSequence? = null) {
        items.add(fragment)
        // A null title is stored as "" so titles stays index-aligned with items for getPageTitle.
        titles.add(title ?: "")

        if (viewPager == null) return
        notifyDataSetChanged()
        viewPager?.offscreenPageLimit = if (offscreenAll) items.size else 1
    }


    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
        if (container is ViewPager) {
            viewPager = container
            container.offscreenPageLimit = if (offscreenAll) items.size else 1
        }
    }

}
