/*
 * Supplies a view pager with one page per entry in tabs. Page count and titles come straight from
 * that list, and each page's fragment is built from the stored incident id, title and optional
 * section. The 1 passed to FragmentPagerAdapter is its resume-only-current-fragment behavior.
 */
package app.incidentdetails

import androidx.fragment.app.FragmentPagerAdapter
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab

open class IncidentTabsAdapter(
    private val tabs: List<IncidentTab>,
    private val context: Context,
    private val incidentId: String,
    private val incidentTitle: String?,
    private val section: IncidentSection?,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, 1) {
    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * Position must lie within the bounds of tabs; the tab's titleResId is resolved as a string
     * resource through the stored context.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return this.context.getString(tabs[position].titleResId)
    }

    override fun getItem(position: Int): Fragment {
        // A TRIAGE tab gets an IncidentDetailsFragment without the section. Every other tab gets
        // an IncidentDetailsFragment2 built with the same id, title and section.
        return if (tabs[position] == IncidentTab.TRIAGE) {
            IncidentDetailsFragment.newInstance(this.incidentId, this.incidentTitle)
        } else {
            IncidentDetailsFragment2.newInstance(this.incidentId, this.incidentTitle, this.section)
        }
    }
}
