/*
 * Shows incident summaries as cards in a RecyclerView and turns taps on cards into click events on
 * one shared relay. updateItems swaps the backing list and lets DiffUtil dispatch only the changed
 * rows, and onBindViewHolder hands each summary, the stored context and the relay to its holder.
 * setContext must run before the first bind, and callers receive taps through visibleEvents.
 */
package app.incidents2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.ClickEvent
import app.incidents7.IncidentSummary
import app.incidents7.SummaryDiffCallback
import com.jakewharton.rxbinding3.view.clicks
import app.strings.TextDecoder
import app.ui.binding.CardDetailBinding
import app.util.ViewUtils.getPriorityIconRes as backgroundResFor
import app.util.formatElapsed
import app.util.setVisibleOrGone
import app.util.ColorResolver.resolveColor as textColorResFor
import com.evmelin.android.R
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay

class IncidentListAdapter : RecyclerView.Adapter<IncidentListAdapter.IncidentViewHolder>() {
    /**
     * Backing list for every count, id and bind; only updateItems replaces its contents.
     */
    private val items = ArrayList<IncidentSummary>()

    /**
     * One relay is shared by all bound cards, so taps from every row arrive on a single stream.
     */
    private val relay = PublishRelay.create<ClickEvent>()
    /**
     * Read in onBindViewHolder; binding before setContext throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * hide() exposes the relay as a plain Observable, so subscribers cannot cast it back and push
     * events of their own.
     */
    val visibleEvents: Observable<ClickEvent> get() = relay.hide()

    fun setContext(context: Context) {
        this.context = context
    }

    fun updateItems(items: List<IncidentSummary>) {
        // this.items is passed by reference, so the diff must be fully calculated (DiffUtil does
        // this synchronously) before clear() empties it.
        val diffResult = DiffUtil.calculateDiff(SummaryDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        // Dispatched after the swap so the RecyclerView sees the new items when it rebinds the
        // changed rows.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, e.g. the third row gets id 2, so an id follows the slot rather than
        // the incident.
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentViewHolder {
        val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncidentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IncidentViewHolder, position: Int) {
        holder.bind(items[position], context, relay)
    }

    class IncidentViewHolder(private val binding: CardDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: IncidentSummary, context: Context, relay: PublishRelay<ClickEvent>) {
            binding.dividerView.setBackgroundResource(backgroundResFor(item.summary))
            val createOn = DateTime(item.createdAt)
            binding.noteText.text = createOn.formatElapsed(context.resources)
            binding.titleText.text = item.url
            val summaryPriority = item.priority
            // Pill fields are written only for a real priority; for the empty priority the badge
            // frame is hidden below, so values left from a recycled row stay out of sight.
            if (summaryPriority != Priority.emptyPriority()) {
                // The pill is tinted with the priority's own color
                val customColor = Color.parseColor(TextDecoder.decode("jR5A") + summaryPriority.color)
                binding.pillText.text = summaryPriority.name
                // Text color comes from a resource chosen by the priority color, separate from the
                // parsed fill color.
                binding.pillText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColorResFor(summaryPriority.color)
                    )
                )
                // Fill and stroke share one parsed color; Color.parseColor throws
                // IllegalArgumentException if the decoded prefix plus the priority color is not a
                // valid color string.
                binding.pillText.filledBackgroundColor = customColor
                binding.pillText.strokeColor = customColor
            }
            setVisibleOrGone(binding.badgeFrame, summaryPriority != Priority.emptyPriority())
            // dateText shows only for LOW urgency; any other urgency hides it.
            setVisibleOrGone(binding.dateText, item.urgency == Urgency.LOW)
            binding.labelText.text =
                String.format(TextDecoder.decode("jR5u"), item.serviceName)

            // statusText is hidden on every bind, whatever the item holds.
            binding.statusText.visibility = View.GONE
            binding.valueText.text =
                binding.root.context.getString(R.string.assigned_to, item.status)
            // An empty status hides the assigned line even though its text was set just above.
            setVisibleOrGone(binding.valueText, item.status.isNotEmpty())

            val itemKey = binding.root.context.getString(R.string.cd_card, item.serviceName)
            // Each tap on the card root emits a NamedValuePair of the item's id and its
            // service-based key into the shared relay.
            binding.root
                .clicks()
                .map { NamedValuePair(item.id, itemKey) }
                .subscribe(relay)
        }
    }

    /**
     * Click event carrying an id and a name; equality and hash use both fields, so two taps on the
     * same card compare equal.
     */
    class NamedValuePair(val id: String, val name: String) : ClickEvent {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NamedValuePair) return false

            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            // Output format depends on the decoded separators placed around id and name.
            return TextDecoder.decode("jR5c") + id + TextDecoder.decode("jR5q") + name + TextDecoder.decode("jR5Z")
        }
    }
}
