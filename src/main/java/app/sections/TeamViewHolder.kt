/*
 * Binds a team row based on whether the team already appears in the shared subscriber request
 * list. A team that is already subscribed gets a suffixed label, the listLabel colour, no border
 * and no click handling. Any other team gets a bordered label in primaryText colour that calls
 * onClick.
 */
package app.sections

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.strings.TextDecoder
import app.util.getThemeColor
import com.evmelin.android.R
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.Team

class TeamViewHolder(itemView: View, private val subscriberRequests: MutableList<SubscriberRequest>) : RecyclerView.ViewHolder(itemView) {
    private val teamNameView: TextView = itemView.requireViewById(R.id.item_text)

    fun bindTeam(team: Team, onClick: (Team) -> Unit) {
        // The list is read on every bind, so changes to it show up when rows are rebound.
        if (subscriberRequests.any { it.hasTeam(team.id) }) {
            // Cleared so that a recycled row keeps no handler from an earlier team.
            itemView.setOnClickListener(null)
            val teamAlreadySubscribed = "${team.name}${TextDecoder.decode("jgxhA")}${itemView.context.getString(
                R.string.already_subscribed_text)}"
            teamNameView.text = teamAlreadySubscribed
            teamNameView.setTextColor(getThemeColor(R.attr.listLabel, itemView.context))
            teamNameView.background = null

        } else {
            itemView.setOnClickListener { onClick(team) }
            teamNameView.text = team.name
            val borderBg = R.drawable.recipient_border_bg
            teamNameView.background =  ContextCompat.getDrawable(itemView.context, borderBg)
            teamNameView.setTextColor(getThemeColor(R.attr.primaryText, itemView.context))
        }
    }
}
