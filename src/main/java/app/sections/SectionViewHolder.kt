/*
 * Wraps one SectionRecyclerView page and forwards user or team lists to it when SectionAdapter
 * binds.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.User

class SectionViewHolder(private val recycler: SectionRecyclerView) : RecyclerView.ViewHolder(recycler) {
    fun setTeams(teams: List<Team>) {
        recycler.setTeams(teams)
    }

    fun setUsers(users: List<User>) {
        recycler.setUsers(users)
    }
}
