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

    private val userIds = currentUser?.id?.let { arrayOf(it) }

    /**
     * Each tab's filter, in order: "mine" only with a signed-in user, "my teams" only when the
     * account has teams and the user is on one, "all" always.
     */
    private val filters: List<Int> = listOfNotNull(
        FILTER_MINE.takeIf { userIds != null },
        FILTER_TEAMS.takeIf { resourceIds != null },
        FILTER_ALL
    )

    init {
        titles = filters.map {
            when (it) {
                FILTER_MINE -> mineTitle
                FILTER_TEAMS -> myTeamsTitle
                else -> allTitle
            }
        }.toTypedArray()
    }

    override fun getItem(position: Int): Fragment = when (filters[position]) {
        FILTER_MINE -> OpenIncidentsFragment.newInstance(userIds, null, FILTER_MINE)
        FILTER_TEAMS -> OpenIncidentsFragment.newInstance(null, resourceIds, FILTER_TEAMS)
        else -> OpenIncidentsFragment.newInstance(FILTER_ALL)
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
