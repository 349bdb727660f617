/*
 * Keeps a TabLayout and a ViewPager2 in step both ways. Selecting a tab calls the callback and
 * moves the pager, and a page change selects the matching tab.
 */
package app.util

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

fun bindTabsToPager(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    onTabSelected: (TabLayout.Tab) -> Unit
) {
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            // This also runs when the user swipes pages, because the page callback selects the
            // tab.
            onTabSelected(tab)
            viewPager.setCurrentItem(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    })

    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Selecting the tab that is already selected only reaches onTabReselected, which does
            // nothing.
            tabLayout.getTabAt(position)?.select()
        }
    })
}
