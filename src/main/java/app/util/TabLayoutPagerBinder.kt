package app.util

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

fun bindTabsToPager(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    onTabSelected: (TabLayout.g_2) -> Unit
) {
    // Selecting a tab moves the pager, and the page callback below selects the tab, keeping the
    // two in sync both ways.
    tabLayout.h(object : TabLayout.d_2 {
        override fun a(tab: TabLayout.g_2) {}

        override fun b(tab: TabLayout.g_2) {
            onTabSelected(tab)
            viewPager.setCurrentItem(tab.g())
        }

        override fun c(tab: TabLayout.g_2) {}
    })

    viewPager.g(object : ViewPager2.i_2() {
        override fun c(position: Int) {
            super.c(position)
            // The safe call skips a page position that has no matching tab.
            tabLayout.B(position)?.l()
        }
    })
}
