package com.evmelin.android.ui.user

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.links.SessionProvider
import app.model8.ActionRequest
import app.model8.ShiftAssignees
import app.util.IncidentSources
import com.evmelin.android.R
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter

/**
 * The rows of a user picker page (app.pages.UsersFragment2), all in one text row layout: section
 * headers and notices (ActionRequest rows, by their text) and the users to pick (ShiftAssignees:
 * one user, or the users on call at one level). Only user rows take a tap; the shared listener
 * finds the row by the position tag R.id.oncall_row_position, as the on-call lists do.
 */
class UserAdapter(
    context: Context,
    sessionProvider: SessionProvider,
    incidentSources: IncidentSources,
    itemLayoutRes: Int,
    listener: View.OnClickListener
) : BaseRecyclerViewAdapter(context, sessionProvider, incidentSources, itemLayoutRes, listener) {

    override fun createItemViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder = RowHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as? RowHolder ?: return super.onBindViewHolder(holder, position)
        when (val item = getItem(position)) {
            is ShiftAssignees -> {
                // One user shows its name; an on-call level shows the level and its users.
                row.text.text = item.ownerName
                    ?: context.getString(R.string.users_on_call_level, item.priority ?: 0, item.joinNames().orEmpty())
                row.itemView.setOnClickListener(clickListenerReference.get())
                row.itemView.setTag(R.id.oncall_row_position, position)
            }
            else -> {
                // Headers and notices are not picked: a recycled user row loses its listener.
                row.text.text = (item as? ActionRequest)?.argument.orEmpty()
                row.itemView.setOnClickListener(null)
                row.itemView.isClickable = false
            }
        }
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.item_with_icon_subtitle_text)!!
    }
}
