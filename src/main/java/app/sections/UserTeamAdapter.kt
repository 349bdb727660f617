/*
 * Lists either users or teams, chosen by the fixed type. setUsers and setTeams each replace their
 * own list and refresh, and binding reads the list that matches type. Every row inflates the same
 * basic user layout. Each row also receives onItemClick and a fresh mutable list of the
 * SubscriberRequest entries found in users.
 */
package app.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.subscriber.ui.SectionType
import com.evmelin.android.R
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.User

class UserTeamAdapter(
    private val type: SectionType,
    private val users: List<Any>,
    private val onItemClick: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Users shown in USERS mode. This is separate from the users constructor list, which only
     * feeds SubscriberRequest entries to holders.
     */
    private val users2 = mutableListOf<User>()
    private val teams = mutableListOf<Team>()

    override fun getItemCount() =  users2.size + teams.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            SectionType.USERS -> (viewHolder as UserViewHolder).bindUser(users2[position], onItemClick)
            SectionType.TEAMS -> (viewHolder as TeamViewHolder).bindTeam(teams[position], onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            // filterIsInstance drops every entry in users that is not a SubscriberRequest; for
            // example, [User, request] yields a one-item list.
            SectionType.USERS -> UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_user_basic, parent, false), users.filterIsInstance<SubscriberRequest>().toMutableList())
            SectionType.TEAMS -> TeamViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_user_basic, parent, false), users.filterIsInstance<SubscriberRequest>().toMutableList())
        }
    }

    fun setTeams(teams: List<Team>) {
        this.teams.clear()
        this.teams.addAll(teams)
        notifyDataSetChanged()
    }

    fun setUsers(users: List<User>) {
        this.users2.clear()
        this.users2.addAll(users)
        notifyDataSetChanged()
    }
}
