/*
 * Shows a service's change events as one card that holds at most the first two events, plus a
 * view-all control. setItems replaces the list and calls notifyDataSetChanged. Because
 * getItemCount is fixed at one, there is always exactly one card, and its contents depend on the
 * list. Clicks on an event or on view-all are pushed as ServiceDetailsAction values into a relay
 * that callers observe through clickEvents. Vendor images load through Picasso with a square
 * transformation.
 */
package com.evmelin.android.feature.services.view.details.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.strings.TextDecoder
import app.incident.ui2.ClickEvent
import app.ui.binding.CardItemBinding4
import app.ui.binding.IconItemBinding
import com.evmelin.android.R
import com.evmelin.api.v2.resources.ChangeEvent
import com.squareup.picasso.Picasso
import com.jakewharton.rxrelay2.PublishRelay
import app.util.IncidentTextFormatter
import app.util.SquareTransformation
import app.util.getThemeColor
import app.util.setVisibleOrGone

class ChangeEventsAdapter(private val picasso: Picasso)
        : RecyclerView.Adapter<ChangeEventsAdapter.ViewHolder>() {

    private val items = ArrayList<ChangeEvent>()

    /**
     * A PublishRelay never completes or errors, so clicks cannot end the stream, and hide() stops
     * callers from pushing their own values into it.
     */
    private val clickSubject = PublishRelay.create<ClickEvent>()

    /**
     * Click event observable. Events are emitted when change event items or the view-all control are clicked.
     */
    val clickEvents = clickSubject.hide()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items, picasso)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardItemBinding4.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    fun setItems(items: List<ChangeEvent>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The card is bound even when the list is empty, so its empty-state title can appear.
     */
    override fun getItemCount(): Int = 1

    inner class ViewHolder (private val binding: CardItemBinding4) :
            RecyclerView.ViewHolder(binding.root) {

        private val transformation = SquareTransformation()

        /**
         * With three events, both slots show events 0 and 1 and the third is ignored. With no
         * events, both slots are gone and titleView is visible.
         */
        fun bind(events: ArrayList<ChangeEvent>, picasso: Picasso) {
            // Setup "view all" controls
            with(binding) {
                menuButton.setOnClickListener {
                    clickSubject.accept(ServiceDetailsAction.ViewAllClicked(TextDecoder.decode("j7oZ")))
                }

                val count = events.size

                // Show one item per available event
                leftItem.root.setVisibleOrGone(count >= 1)
                rightItem.root.setVisibleOrGone(count >= 2)

                // Shown only when there are no events
                titleView.setVisibleOrGone(count == 0)

                if (count >= 1) {
                    leftItem.bindEvent(events[0], picasso)
                }

                if (count >= 2) {
                    rightItem.bindEvent(events[1], picasso)
                }
            }
        }

        private fun IconItemBinding.bindEvent(event: ChangeEvent, picasso: Picasso) {
            // The thumbnail is preferred; the logo is used only when the thumbnail, or anything on
            // the path to it, is null.
            val imageUrl = event.integration?.vendor?.thumbnailUrl
                    ?: event.integration?.vendor?.logoUrl

            if (imageUrl == null) {
                // Cancelling first stops a load from an earlier bind of this recycled view from
                // replacing the placeholder.
                picasso.cancelRequest(imageView)
                imageView.background = null
                imageView.setImageResource(R.drawable.ic_integration_placeholder)
            } else {
                val themeColor = getThemeColor(
                        attrId = R.attr.changeEventsVendorBackgroundColor,
                        context = imageView.context
                )
                // The placeholder branch clears the background, so it is set again on every bind
                // that has an image.
                imageView.setBackgroundColor(themeColor)

                 picasso
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_integration_placeholder)
                    .error(R.drawable.ic_integration_placeholder)
                    .fit()
                    .transform(transformation)
                    .into(imageView)
            }

            titleView.text = event.summary
            subtitleView.text = IncidentTextFormatter.formatDateAndTimeAbbrev(
                    root.context,
                    event.timestamp
            )

            // Each bind captures the current event, so a reused slot reports the event it now
            // shows.
            root.setOnClickListener {
                clickSubject.accept(ServiceDetailsAction.ChangeEventSelected(event))
            }

            iconView.visibility = View.VISIBLE
        }

    }
}
