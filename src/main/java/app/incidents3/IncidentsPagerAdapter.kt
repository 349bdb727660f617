/*
 * Builds the two tab pages, handing the base adapter the all-teams flag and the current user's
 * teams, which are null when there is no user.
 */
package app.incidents3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui6.BaseResourceTabAdapter
import com.evmelin.api.v2.resources.User

class IncidentsPagerAdapter(
    fm: FragmentManager,
    currentUser: User?, includeAllTeams: Boolean,
    unresolvedTitle: String, resolvedTitle: String
) : BaseResourceTabAdapter(
    fm, includeAllTeams, currentUser?.teams,
    arrayOf(unresolvedTitle, resolvedTitle)
) {
    override fun getItem(position: Int): Fragment {
        // Only the first tab, and only when there are two or more titles, gets a fragment scoped
        // to resourceIds; every other position gets one with no ids.
        if (position == 0 && titles.size > 1) {
            return ResolvedIncidentsFragment.newInstance(resourceIds)
        }
        return ResolvedIncidentsFragment.newInstance()
    }
}
