/*
 * Row holder for one StatusUpdate: bind fills the three text views with the sender summary, the
 * abbreviated creation date and time, and the message made into link text. Clicking the third text
 * emits ItemClick with the holder's current adapter position.
 */
package com.evmelin.android.ui.incidentdetails.details.statusupdates.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThreeTextBinding
import com.evmelin.api.v2.resources.incidents.StatusUpdate
import io.reactivex.subjects.Subject
import app.util.Analytics2
import app.util.IncidentTextFormatter
import app.util.makeLinkText
import app.util.setVisibleOrGone

class StatusUpdateViewHolder(
    private val binding: ThreeTextBinding,
    clicks: Subject<ListEvent>,
    isExpanded: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The sender line's visibility follows the inverse of isExpanded, but its click listener
        // is installed either way.
        setVisibleOrGone(binding.text3, !isExpanded)
        // The position is read at click time, not at construction, so the reported position follows the
        // holder through rebinding.
        binding.text3.setOnClickListener { clicks.onNext(ListEvent.ItemClick(bindingAdapterPosition)) }
    }

    fun bind(statusUpdate: StatusUpdate) {
        // A null sender leaves text3 with null text, which a TextView shows as empty.
        binding.text3.text = statusUpdate.sender?.summary
        binding.text2.text =
            IncidentTextFormatter.formatDateAndTimeAbbrev(itemView.getContext(), statusUpdate.createdAt)
        binding.text1.text = makeLinkText(
            statusUpdate.message,
            Analytics2.Type.STATUS_UPDATE
        )
    }
}
