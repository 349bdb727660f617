package app.incidentdetails

import androidx.fragment.app.FragmentPagerAdapter
import app.ui6.BaseTabbedFragment
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.evmelin.api.v2.resources.IncidentLegacy

/**
 * The incident details screen (IncidentDestinations.createIncidentTab's destination): the
 * incident's tabs (IncidentTabsAdapter: TRIAGE is IncidentDetailsFragment, the others
 * IncidentDetailsFragment2), opened on the tab the arguments name. The pages share one
 * IncidentDetailsViewModel, scoped to this fragment.
 */
class IncidentDetailsTabsFragment : BaseTabbedFragment() {

    private val args: IncidentDetailsArgs by lazy { IncidentDetailsArgs.fromBundle(requireArguments()) }

    override fun createPagerAdapter(): FragmentPagerAdapter =
        IncidentTabsAdapter(IncidentTab.values().toList(), requireContext(), args.incidentId, null, args.section, childFragmentManager)

    override fun setUpTabs() {
        viewPager.currentItem = IncidentTab.values().indexOf(args.tab)
    }

    override fun onPageSelected(position: Int) {}

    /** The incident shown (its triage page's, once loaded; null before). */
    fun getIncident(): IncidentLegacy? =
        childFragmentManager.fragments.filterIsInstance<IncidentDetailsFragment>().firstNotNullOfOrNull { it.getIncident() }
}
