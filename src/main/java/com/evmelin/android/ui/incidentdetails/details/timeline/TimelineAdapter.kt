/*
 * Shows an incident's timeline as a list of rows, one per log entry, and turns taps on trigger and
 * status-update rows into events. The entry list arrives through setItems, and onBindViewHolder
 * hands each entry and the shared click subject to TimelineViewHolder.bind. bind first restores
 * the row to its default look with resetRow. It then lets a per-type helper change only the
 * colors, label, visibility and click handling that type needs, and finally fills the common texts
 * and timestamp.
 */
package com.evmelin.android.ui.incidentdetails.details.timeline

import io.reactivex.Observable
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.R
import com.evmelin.api.v2.resources.logentries.AcknowledgeLogEntry
import com.evmelin.api.v2.resources.logentries.ActionLogEntry
import com.evmelin.api.v2.resources.logentries.AnnotateLogEntry
import com.evmelin.api.v2.resources.logentries.ResolveLogEntry
import com.evmelin.api.v2.resources.logentries.ResponderAcceptLogEntry
import com.evmelin.api.v2.resources.logentries.ResponderDeclineLogEntry
import com.evmelin.api.v2.resources.logentries.ResponderRequestLogEntry
import com.evmelin.api.v2.resources.logentries.SnoozeLogEntry
import com.evmelin.api.v2.resources.logentries.StatusUpdateLogEntry
import com.evmelin.api.v2.resources.logentries.TriggerLogEntry
import app.ui.binding.IconTextRowBinding
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.util.Analytics2
import app.util.IncidentTextFormatter
import app.util.LogRouter
import app.util.getThemeColor
import app.util.makeLinkText
import app.util.setVisibleOrGone
import app.strings.caQMZ7

class TimelineAdapter(
    private val context: Context,
) : RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder>() {

    /**
     * Shared by all rows: a tap on a trigger row emits CacheSource.Trigger and a tap on a
     * status-update row emits CacheSource.StatusUpdate, each carrying the entry id. As a
     * PublishSubject it delivers only taps made after a subscriber attaches.
     */
    private val clickRelay: Subject<CacheSource> = PublishSubject.create<CacheSource>()
    /**
     * hide() exposes the subject as a plain Observable, so callers can listen but cannot push
     * events into it.
     */
    fun clicks(): Observable<CacheSource> = clickRelay.hide()

    private var items: List<ActionLogEntry> = emptyList()

    /**
     * Replaces the whole list by reference and redraws every row, with no diffing, so even a
     * one-item change rebinds all visible rows.
     */
    fun setItems(newItems: List<ActionLogEntry>) {
        items = newItems

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding =
            IconTextRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return TimelineViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        holder.bind(items[position], clickRelay)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TimelineViewHolder(private val binding: IconTextRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Rows are recycled, so order matters here: resetRow must clear the previous entry's
         * listener, colors, label and visibility before the type-specific helper applies its own
         * changes.
         */
        fun bind(timelineItem: ActionLogEntry, relay: Subject<CacheSource>) {
            resetRow(binding)

            try {
                // Notes come from the entry's channel only when the channel is a Map with a
                // summary key. For example, a channel map with summary "db down" gives hasNotes
                // true, while any other channel, or a missing or empty summary, gives false.
                val notesContent = (timelineItem.channel as? Map<*,*>)?.get("summary")?.toString()
                val hasNotes = !(notesContent.isNullOrEmpty())

                // Types not listed here, including responder request, accept and decline entries,
                // fall to the else branch.
                when (timelineItem) {
                    is TriggerLogEntry -> {
                        bindTrigger(binding, timelineItem, relay, hasNotes)
                    }
                    is AcknowledgeLogEntry -> bindAcknowledged(binding)
                    is ResolveLogEntry -> bindResolved(binding)
                    is SnoozeLogEntry -> bindSnoozed(binding)
                    is AnnotateLogEntry -> bindAnnotated(binding, hasNotes)
                    is StatusUpdateLogEntry -> bindStatusUpdate(binding, timelineItem, relay)
                    else -> bindSnoozeHidden(binding)
                }

                // The style is picked by entry type in resolveStyle and is used for both the
                // formatted entry text and the notes text.
                val style = timelineItem.resolveStyle()
                binding.valueText.text = makeLinkText(IncidentTextFormatter.formatLogEntry(context, timelineItem), style)
                // title always gets the notes text. Only the trigger and annotate branches
                // make it visible, and only when notes exist.
                binding.title.text = makeLinkText(notesContent, style)

                // The line view (divider) is hidden on the last row, at index itemCount - 1.
                binding.divider.setVisibleOrGone(bindingAdapterPosition != itemCount - 1)

                // Puts the entry's createdAt, as an abbreviated date and time, into the iconRight
                // view.
                binding.iconRight.text =
                    IncidentTextFormatter.formatDateAndTimeAbbrev(context, timelineItem.createdAt)

            } catch (e: NullPointerException) {
                // A NullPointerException anywhere above is logged and the row is left as far as
                // binding got. Steps before the throw keep their values, and later ones keep
                // resetRow's defaults.
                LogRouter.logError(e)
                e.printStackTrace()
            }

        }

        /**
         * Acknowledged rows use the muted theme color for both texts and show the acknowledged
         * label. They get no click listener.
         */
        private fun bindAcknowledged(binding: IconTextRowBinding) {
            binding.valueText.setTextColor(getThemeColor(R.attr.timelineMutedTextColor, context))
            binding.subtitle.setTextColor(getThemeColor(R.attr.timelineMutedTextColor, context))
            binding.subtitle.text = context.getString(R.string.acknowledged)
        }

        private fun bindAnnotated(binding: IconTextRowBinding, hasNotes: Boolean) {
            bindAnnotateLine(binding, hasNotes)
        }

        /**
         * Hides only the subtitle label and leaves every other part of the row at resetRow's
         * defaults.
         */
        private fun bindSnoozeHidden(binding: IconTextRowBinding) {
            hideTitle(binding)
        }

        private fun bindResolved(binding: IconTextRowBinding) {
            bindResolvedStyle(binding)
        }

        private fun bindSnoozed(binding: IconTextRowBinding) {
            bindSnoozedStyle(binding)
        }

        private fun bindStatusUpdate(
            binding: IconTextRowBinding,
            statusUpdate: StatusUpdateLogEntry,
            relay: Subject<CacheSource>,
        ) {
            bindStatusUpdateClick(binding, statusUpdate, relay)
        }

        private fun bindTrigger(
            binding: IconTextRowBinding,
            log: TriggerLogEntry,
            relay: Subject<CacheSource>,
            hasNotes: Boolean
        ) {

            bindTriggerClick(binding, log, relay, hasNotes)
        }

        /**
         * Makes status-update rows clickable: it shows the left icon, sets the pressed-state
         * background, and on a tap emits the entry id through the relay. The subtitle keeps
         * resetRow's default text and color.
         */
        private fun bindStatusUpdateClick(
            binding: IconTextRowBinding,
            statusUpdate: StatusUpdateLogEntry,
            relay: Subject<CacheSource>,
        ) {
            binding.iconLeft.visibility = View.VISIBLE
            binding.root.setBackgroundResource(R.drawable.alert_list_item_state_background)
            binding.root.setOnClickListener { onStatusUpdateClick(relay, statusUpdate, it) }
        }

        private fun onStatusUpdateClick(
            relay: Subject<CacheSource>,
            statusUpdate: StatusUpdateLogEntry,
            view: View,
        ) {
            relay.onNext(CacheSource.StatusUpdate(statusUpdate.id))
        }

        /**
         * Trigger rows get red text and the triggered label, and show the notes title only when
         * hasNotes is true. Like status updates, they get the left icon, the background and a
         * click that emits the trigger id.
         */
        private fun bindTriggerClick(
            binding: IconTextRowBinding,
            log: TriggerLogEntry,
            relay: Subject<CacheSource>,
            hasNotes: Boolean
        ) {
            binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.red))
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.red))
            binding.subtitle.text = context.getString(R.string.triggered)
            binding.title.setVisibleOrGone(hasNotes)
            binding.iconLeft.visibility = View.VISIBLE
            binding.root.setBackgroundResource(R.drawable.alert_list_item_state_background)
            binding.root.setOnClickListener { onTriggerClick(relay, log, it) }
        }

        private fun onTriggerClick(
            relay: Subject<CacheSource>,
            log: TriggerLogEntry,
            view: View
        ) {
            relay.onNext(CacheSource.Trigger(log.id))
        }

        /**
         * Annotated rows recolor only the main text to the note theme color, and the subtitle
         * keeps its default label and color.
         */
        private fun bindAnnotateLine(binding: IconTextRowBinding, hasNotes: Boolean) {
            binding.valueText.setTextColor(getThemeColor(R.attr.timelineNoteTextColor, context))
            binding.title.setVisibleOrGone(hasNotes)
        }

        private fun hideTitle(binding: IconTextRowBinding) {
            binding.subtitle.visibility = View.GONE
        }

        /**
         * Resolved rows use green for both texts and show the resolved label.
         */
        private fun bindResolvedStyle(binding: IconTextRowBinding) {
            binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.green))
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.green))
            binding.subtitle.text = context.getString(R.string.resolved)
        }

        private fun bindSnoozedStyle(binding: IconTextRowBinding) {
            binding.valueText.setTextColor(getThemeColor(R.attr.timelineMutedTextColor, context))
            binding.subtitle.setTextColor(getThemeColor(R.attr.timelineMutedTextColor, context))
            binding.subtitle.text = context.getString(R.string.snoozed)
        }

        /**
         * Sets the defaults every binder builds on. There is no click listener, and background
         * resource 0 drops any earlier background. The texts use the default theme colors, and the
         * subtitle shows its default text. The left icon is INVISIBLE, so it keeps its space, and
         * the notes title is GONE.
         */
        private fun resetRow(binding: IconTextRowBinding) {
            binding.root.setOnClickListener(null)
            binding.root.setBackgroundResource(0)

            binding.valueText.setTextColor(getThemeColor(R.attr.timelineTextColor, context))
            binding.subtitle.setTextColor(getThemeColor(R.attr.timelineTextColor, context))
            binding.subtitle.text = caQMZ7.fwH5g0("jV9d")
            binding.subtitle.visibility = View.VISIBLE

            binding.iconLeft.visibility = View.INVISIBLE

            binding.title.visibility = View.GONE
        }

        /**
         * Maps the entry type to the Analytics2.Type passed to makeLinkText. TriggerLogEntry and
         * any other unlisted type get ACTION, while acknowledge, resolve, snooze and status-update
         * entries share NEUTRAL.
         */
        private fun ActionLogEntry.resolveStyle(): Analytics2.Type {
            return when (this) {
                is ResponderRequestLogEntry -> Analytics2.Type.RESPONDER_REQUEST
                is AcknowledgeLogEntry,
                is ResolveLogEntry,
                is SnoozeLogEntry,
                is StatusUpdateLogEntry -> Analytics2.Type.NEUTRAL

                is AnnotateLogEntry,
                is ResponderAcceptLogEntry,
                is ResponderDeclineLogEntry -> Analytics2.Type.ANNOTATED

                else -> Analytics2.Type.ACTION
            }
        }
    }
}
