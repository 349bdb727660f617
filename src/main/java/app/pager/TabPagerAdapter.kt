/*
 * Pages one ScheduleFragment2 per TabItem, in array order, and titles each page with that tab's
 * string resource.
 */
package app.pager

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.contacts.ui.ScheduleFragment2
import app.mapper3.TabItem

class TabPagerAdapter(
    private val resources: Resources,
    fm: FragmentManager,
    private val tabs: Array<TabItem>
) : FragmentPagerAdapter(fm) {

    override fun getCount() = tabs.size

    /**
     * Builds a fresh fragment for the tab at this position whenever the pager asks for one.
     */
    override fun getItem(position: Int): ScheduleFragment2 {
        return ScheduleFragment2.newInstance(tabs[position])
    }

    override fun getPageTitle(position: Int): String {
        return resources.getString(tabs[position].titleResId)
    }
}
