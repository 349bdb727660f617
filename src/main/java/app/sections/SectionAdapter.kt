/*
 * Pages through sections of users and teams. Each adapter position builds a SectionRecyclerView
 * for one SectionType. setUsers and setTeams fill pending lists that are pushed into those pages
 * when they bind. Every page gets the constructor items and onItemClick. Scroll events from each
 * page go to onScrollChanged and to a relay exposed through getVisibility.
 */
package app.sections

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.subscriber.ui.SectionType
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.User
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import schedule.agenda.ScrollVisibilityListener

class SectionAdapter(
    private val items: List<Any>,
    private val onScrollChanged: (canScroll: Boolean) -> Unit,
    private val onItemClick: (Any) -> Unit
) : RecyclerView.Adapter<SectionViewHolder>() {
    /**
     * Latest lists from setUsers and setTeams, kept so pages that are created or rebound later
     * still receive them; each setter replaces the whole list.
     */
    private val pendingUsers = mutableListOf<User>()
    private val pendingTeams = mutableListOf<Team>()
    /**
     * Fed by every page's ScrollVisibilityListener; a PublishRelay delivers only the events
     * emitted after a subscriber attaches.
     */
    private val visibilitySubject = PublishRelay.create<Any>()

    override fun getItemCount() = SectionType.values().size

    // One page per section type, so the position doubles as the view type.
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(viewHolder: SectionViewHolder, position: Int) {
        when (position) {
            SectionType.USERS.ordinal -> viewHolder.setUsers(pendingUsers)
            SectionType.TEAMS.ordinal -> viewHolder.setTeams(pendingTeams)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        // View type 0 builds the users page, and any other view type builds the teams page.
        val sectionType = if (viewType == 0) SectionType.USERS else SectionType.TEAMS
        val sectionRecyclerView = SectionRecyclerView(parent.context, sectionType, items, onItemClick).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    // Reports whether the list is scrolled to its first item.
                    onScrollChanged((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0)
                }
            })
            addOnScrollListener(ScrollVisibilityListener(layoutManager as LinearLayoutManager, visibilitySubject))
        }

        return SectionViewHolder(sectionRecyclerView)
    }

    fun getVisibility(): Observable<Any> = visibilitySubject

    fun setTeams(teams: List<Team>) {
        pendingTeams.clear()
        pendingTeams.addAll(teams)
        // notifyDataSetChanged rebinds the bound pages, so onBindViewHolder passes the new list
        // down to each SectionViewHolder.
        notifyDataSetChanged()
    }

    fun setUsers(users: List<User>) {
        pendingUsers.clear()
        pendingUsers.addAll(users)
        notifyDataSetChanged()
    }
}
