/*
 * Header row summarising the list: tapping the title emits ShowUpdatesClick, tapping the avatar
 * emits CreateUpdateClick, and bindSummary writes either an empty-listing string or a formatted
 * count of updates and subscribers.
 */
package com.evmelin.android.ui.incidentdetails.details.statusupdates.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import com.evmelin.android.R
import com.evmelin.api.v2.resources.incidents.StatusUpdate
import io.reactivex.subjects.Subject

class SummaryViewHolder(
    private val binding: AvatarRowBinding,
    clicks: Subject<ListEvent>
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.title.setOnClickListener { clicks.onNext(ListEvent.ShowUpdatesClick) }
        binding.avatar.setOnClickListener { clicks.onNext(ListEvent.CreateUpdateClick) }

        binding.avatar.visibility = View.VISIBLE
    }

    fun bindSummary(
            context: Context,
            items: List<StatusUpdate>,
            subscribers: List<String>) {
        // Example: 3 updates and 0 subscribers format the summary string with 3 and 0; the
        // listing_empty text is used only when both lists are empty.
        val summary = when {
            (items.isEmpty() && subscribers.isEmpty()) -> context.resources.getString(R.string.listing_empty)
            else -> context.resources.getString(R.string.details_incident_updates_subscribers_summary,
                    items.size,
                    subscribers.size)
        }

        binding.title.text = summary
    }
}
