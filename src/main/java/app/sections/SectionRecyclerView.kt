/*
 * One section's scrolling list, backed by its own UserTeamAdapter; setUsers and setTeams forward
 * there, and init attaches it with a vertical LinearLayoutManager.
 */
package app.sections

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.subscriber.ui.SectionType
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.User

/**
 * Has no AttributeSet constructor, so it cannot be inflated from XML; the lint warning is
 * suppressed.
 */
@SuppressLint("ViewConstructor")
class SectionRecyclerView(
    context: Context,
    type: SectionType,
    private val users: List<Any>,
    onItemClick: (Any) -> Unit
) : RecyclerView(context) {

    private val adapter = UserTeamAdapter(type, users, onItemClick)

    fun setTeams(teams: List<Team>) {
        adapter.setTeams(teams)
    }

    fun setUsers(users: List<User>) {
        adapter.setUsers(users)
    }

    init {
        setAdapter(adapter)
        layoutManager = LinearLayoutManager(context)
    }
}
