/*
 * Row holder whose image visibility comes from the inverse of isExpanded, and whose image
 * publishes ListEvent.ToggleClick on the shared clicks subject; setDescriptionVisible shows or
 * hides the title the same way.
 */
package com.evmelin.android.ui.incidentdetails.details.statusupdates.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextRowBinding
import io.reactivex.subjects.Subject
import app.util.setVisibleOrGone

class ActionViewHolder(
        private val binding: ImageTextRowBinding,
        clicks: Subject<ListEvent>,
        isExpanded: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setVisibleOrGone(binding.image, !isExpanded)
        // The listener is set once per holder, so every tap emits the same ToggleClick object with
        // no position.
        binding.image.setOnClickListener { clicks.onNext(ListEvent.ToggleClick) }
    }

    fun setDescriptionVisible(descriptionVisible: Boolean) {
        setVisibleOrGone(binding.title, descriptionVisible)
    }
}
