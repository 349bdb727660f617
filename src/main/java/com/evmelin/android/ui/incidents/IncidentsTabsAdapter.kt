package com.evmelin.android.ui.incidents

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui6.BaseResourceTabAdapter
import com.evmelin.api.v2.resources.User

/**
 * The open-incidents tabs: the incidents assigned to the user ("mine"), those of the user's teams
 * (only when the account has teams and the user is on one) and all of the account's.
 */
class IncidentsTabsAdapter(
    fm: FragmentManager,
    private val currentUser: User?,
    hasTeams: Boolean,
    mineTitle: String,
    myTeamsTitle: String,
    allTitle: String
) : BaseResourceTabAdapter(
    fm,
    hasTeams,
    currentUser?.teams,
    arrayOf(mineTitle, myTeamsTitle, allTitle)
) {

    init {
        // Without teams the middle tab is left out, so the titles follow the tabs.
        if (resourceIds == null) {
            titles = arrayOf(mineTitle, allTitle)
        }
    }

    override fun getItem(position: Int): Fragment {
        val userIds = currentUser?.id?.let { arrayOf(it) }
        return when {
            position == 0 && userIds != null -> OpenIncidentsFragment.newInstance(userIds, null, FILTER_MINE)
            position == 1 && resourceIds != null -> OpenIncidentsFragment.newInstance(null, resourceIds, FILTER_TEAMS)
            else -> OpenIncidentsFragment.newInstance(FILTER_ALL)
        }
    }

    /** The tab's name in analytics. */
    fun getTabName(position: Int): String = getTabTitle(position)

    companion object {
        /** OpenIncidentsFragment's filter types (matchesFilter). */
        const val FILTER_MINE = 0
        const val FILTER_TEAMS = 1
        const val FILTER_ALL = 2
    }
}
