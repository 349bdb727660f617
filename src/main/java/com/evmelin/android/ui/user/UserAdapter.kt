package com.evmelin.android.ui.user

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.links.SessionProvider
import app.model8.ActionRequest
import app.model8.ShiftAssignees
import app.model8.UrgencyBadge
import app.model8.Warning
import app.util.IncidentSources
import app.util.IncidentTextFormatter
import com.evmelin.android.R
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter
import com.evmelin.api.v2.resources.AbstractPhoneContactMethod
import com.evmelin.api.v2.resources.ContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.User
import model.EmptyStateInfo
import model.FooterMessage

/**
 * The rows of a user picker page (app.pages.UsersFragment2) and of the user details screen
 * (UserFragment), one text row layout each: section headers and notices (ActionRequest rows, by
 * their text), the users to pick (ShiftAssignees: one user, or the users on call at one level) and
 * the details of one user: the user (name and email), contact methods, on-call shifts, notification
 * rules, urgency editors, warnings and the footer rows. Only rows that lead somewhere take a tap;
 * the shared listener finds the row by the position tag R.id.oncall_row_position, as the on-call
 * lists do.
 */
class UserAdapter(
    context: Context,
    sessionProvider: SessionProvider,
    incidentSources: IncidentSources,
    itemLayoutRes: Int,
    listener: View.OnClickListener
) : BaseRecyclerViewAdapter(context, sessionProvider, incidentSources, itemLayoutRes, listener) {

    /** The user whose details are listed: notification rules name its contact methods. */
    private var user: User? = null

    private var isCurrentUser = false

    /** Keeps [user] for the rows that refer to its contact methods. */
    fun setUser(user: User) {
        this.user = user
    }

    /**
     * Shows [user] at the head of the list (after the list was cleared for a new load), marked as
     * the signed-in user's own profile when [isCurrentUser].
     */
    fun updateUser(user: User, isCurrentUser: Boolean) {
        this.user = user
        this.isCurrentUser = isCurrentUser
        addItem(user)
    }

    override fun createItemViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder = RowHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as? RowHolder ?: return super.onBindViewHolder(holder, position)
        row.text.setTextColor(row.defaultColor)
        when (val item = getItem(position)) {
            is ShiftAssignees -> {
                // One user shows its name; an on-call level shows the level and its users.
                row.bind(item.ownerName
                    ?: context.getString(R.string.users_on_call_level, item.priority ?: 0, item.joinNames().orEmpty()), null)
                row.tappable(position)
            }
            is User -> {
                val email = item.email.orEmpty()
                row.bind(item.name, if (isCurrentUser) context.getString(R.string.user_details_you, email) else email)
                row.notTappable()
            }
            is ContactMethod -> {
                val address = if (item is AbstractPhoneContactMethod) IncidentTextFormatter.formatContactPhoneNumber(item) else item.address
                row.bind(item.label ?: item.summary, address)
                row.tappable(position)
            }
            is OnCall -> {
                val level = context.getString(R.string.user_details_on_call_level, item.escalationLevel ?: 0)
                row.bind(item.escalationPolicy?.summary, listOfNotNull(level, item.schedule?.summary).joinToString(" · "))
                row.tappable(position)
            }
            is NotificationRule -> {
                // The rule names its contact method by reference: the user's own contact method
                // gives its label and address when it is among the loaded ones.
                val reference = item.contactMethod
                val contactMethod = user?.contactMethods?.filterIsInstance<ContactMethod>()?.firstOrNull { it.id == reference?.id }
                row.bind(contactMethod?.label ?: reference?.summary, contactMethod?.address)
                row.notTappable()
            }
            is UrgencyBadge -> {
                row.bind(context.getString(item.level), context.getString(item.count))
                row.tappable(position)
            }
            is Warning -> {
                row.bind(context.getString(item.message), null)
                row.text.setTextColor(ContextCompat.getColor(context, item.color))
                row.tappable(position)
            }
            is FooterMessage -> {
                row.bind(context.getString(item.title), context.getString(item.message))
                row.tappable(position)
            }
            is EmptyStateInfo -> {
                row.bind(context.getString(item.message), null)
                row.notTappable()
            }
            else -> {
                // Headers, notices and separators (an ActionRequest without text) are not picked: a
                // recycled row loses its listener.
                row.bind((item as? ActionRequest)?.argument.orEmpty(), null)
                row.notTappable()
            }
        }
    }

    private inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** The picker's row (linear_text) has one text; the details row (item_generic_content_two_lines) a name and a description. */
        val text: TextView = view.findViewById(R.id.item_with_icon_subtitle_text) ?: view.findViewById<TextView>(R.id.name)!!
        val secondary: TextView? = view.findViewById(R.id.description)
        val defaultColor = text.textColors

        fun bind(primary: CharSequence?, secondaryText: CharSequence?) {
            text.text = primary ?: ""
            secondary?.text = secondaryText ?: ""
            secondary?.visibility = if (secondaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        fun tappable(position: Int) {
            itemView.setOnClickListener(clickListenerReference.get())
            itemView.setTag(R.id.oncall_row_position, position)
        }

        fun notTappable() {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}
