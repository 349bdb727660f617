/*
 * Binds a user row against the shared subscriber request list. A user who already has a request is
 * shown with a suffixed label, the listLabel colour, no background and no click listener. Any
 * other user is shown with the bordered background and primaryText colour, and tapping the row
 * calls onClick.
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
import com.evmelin.api.v2.resources.User

class UserViewHolder(itemView: View, private val subscriberRequests: MutableList<SubscriberRequest>) : RecyclerView.ViewHolder(itemView) {
    private val userNameView: TextView = itemView.requireViewById(R.id.item_text)

    fun bindUser(user: User, onClick: (User) -> Unit) {
        // The check runs on every bind against the mutable list, so rebinding reflects requests
        // added or removed since.
        if (subscriberRequests.any { it.hasUser(user.id) }) {
            // Removes any listener left from the user this recycled row showed before.
            itemView.setOnClickListener(null)
            val userAlreadySubscribed = "${user.name}${TextDecoder.decode("jgxQ")}${itemView.context.getString(
                R.string.already_subscribed_text)}"
            userNameView.text = userAlreadySubscribed
            userNameView.setTextColor(getThemeColor(R.attr.listLabel, itemView.context))
            userNameView.background = null

        } else {
            itemView.setOnClickListener { onClick(user) }
            userNameView.text = user.name
            val borderBg = R.drawable.recipient_border_bg
            userNameView.background =  ContextCompat.getDrawable(itemView.context, borderBg)
            userNameView.setTextColor(getThemeColor(R.attr.primaryText, itemView.context))
        }
    }
}
