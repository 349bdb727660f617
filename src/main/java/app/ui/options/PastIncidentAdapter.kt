/*
 * Shows past incidents as cards in a RecyclerView and turns card taps into a stream.
 * submitIncidents diffs the new list against the held one, swaps the contents and dispatches only
 * the changed positions. Each bound view holder maps its root's clicks to a StringPair of the
 * incident id and a transition name, and feeds them into one PublishSubject that callers observe
 * through getClicks.
 */
package app.ui.options

import com.evmelin.android.R

import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardContainerBinding
import app.util.IncidentTextFormatter
import com.evmelin.api.v2.resources.PastIncident
import io.reactivex.subjects.PublishSubject

internal class PastIncidentAdapter: RecyclerView.Adapter<PastIncidentAdapter.PastIncidentViewHolder>() {
    private var items = ArrayList<PastIncident>()

    fun submitIncidents(newList: List<PastIncident>) {
        val diffUtil = DiffUtil.calculateDiff(PastIncidentDiffCallback(
            oldList = items,
            newList = newList
        ))
        // items is cleared only after calculateDiff has finished reading it as the old list, and
        // is refilled before dispatching, so the adapter reports the new size when RecyclerView
        // applies the updates.
        items.clear()
        items.addAll(newList)
        diffUtil.dispatchUpdatesTo(this)
    }

    /**
     * Shared by every view holder; hide() in getClicks keeps outside code from pushing events into
     * it.
     */
    private val clickRelay = PublishSubject.create<StringPair>()
    fun getClicks(): Observable<StringPair> = clickRelay.hide()

    override fun onBindViewHolder(holder: PastIncidentViewHolder, position: Int) {
        holder.bindIncident(items[position], clickRelay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastIncidentViewHolder {
        // inflate the layout and create the ViewHolder
        with(parent) {
            return PastIncidentViewHolder(
                CardContainerBinding.inflate(LayoutInflater.from(context), this, false),
                context
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class PastIncidentViewHolder(private val binding: CardContainerBinding,
                                 private val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bindIncident(incident: PastIncident, clickRelay: PublishSubject<StringPair>) {
            val item = incident.incident
            item.run {
                binding.content.detailText.text = IncidentTextFormatter.formatDateAndTimeAbbrev(context, this.createdAt)
                binding.content.titleText.text = this.title
                binding.content.subtitleText.text = this.lastStatusChangeBy.summary
                binding.content.valueText.text = String.format(context.getString(R.string.incident_number_detail), this.incidentNumber)
                // A null incidentNumber gets the fixed empty-name resource; otherwise the number
                // is formatted into the name.
                val transitionName = if (this.incidentNumber != null) {
                    context.getString(R.string.transition_incident_name, this.incidentNumber)
                } else {
                    context.getString(R.string.transition_incident_name_empty)
                }
                // transitionName is captured at bind time, and the stream is subscribed straight
                // into the adapter's relay.
                binding.root.clicks().map { StringPair(incident.incident.id, transitionName) }
                    .subscribe(clickRelay)
            }
        }
    }

    class PastIncidentDiffCallback(
        private val oldList: List<PastIncident>,
        private val newList: List<PastIncident>
    ): DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Each field comes through getOrNull, so an out-of-range position yields null on that
         * side; the row counts as unchanged only when score, title, status summary, creation time
         * and incident number all match.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.getOrNull(oldItemPosition)?.score == newList.getOrNull(newItemPosition)?.score
                    && oldList.getOrNull(oldItemPosition)?.incident?.title == newList.getOrNull(newItemPosition)?.incident?.title
                    && oldList.getOrNull(oldItemPosition)?.incident?.lastStatusChangeBy?.summary == newList.getOrNull(newItemPosition)?.incident?.lastStatusChangeBy?.summary
                    && oldList.getOrNull(oldItemPosition)?.incident?.createdAt == newList.getOrNull(newItemPosition)?.incident?.createdAt
                    && oldList.getOrNull(oldItemPosition)?.incident?.incidentNumber == newList.getOrNull(newItemPosition)?.incident?.incidentNumber
        }

        /**
         * Identity is the incident id alone; when both sides resolve to null the items count as
         * the same.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.getOrNull(oldItemPosition)?.incident?.id == newList.getOrNull(newItemPosition)?.incident?.id
        }
    }
}
