/*
 * Renders incident details as cards in a RecyclerView and reports card taps as IncidentLabel
 * events through a hot Rx stream. setContext must run before any row binds, because
 * onBindViewHolder passes that context to each holder for strings, colours and elapsed-time text.
 * updateIncidents diffs the old and new lists, replaces the backing list, then dispatches the
 * computed changes so only the affected rows rebind.
 */
package app.incidents5

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.ClickEvent
import app.incidents7.DetailsDiffCallback
import app.incidents7.IncidentDetails
import app.strings.TextDecoder
import app.ui.binding.CardDetailBinding
import app.util.ColorResolver
import app.util.ViewUtils
import app.util.formatElapsed
import app.util.setVisibleOrGone
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.incidents.Priority
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks
import com.evmelin.android.R

class IncidentsAdapter: RecyclerView.Adapter<IncidentsAdapter.IncidentViewHolder>() {
    /**
     * Lateinit, so binding a row before setContext throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    private val items = arrayListOf<IncidentDetails>()

    data class IncidentLabel(
        val key: String,
        val label: String
    ) : ClickEvent

    /**
     * Every holder forwards its root clicks into this subject, and consumers get it only through
     * observeClicks, whose hide() stops them from pushing events.
     */
    private val clicks: PublishSubject<IncidentLabel> = PublishSubject.create()

    fun observeClicks() = clicks.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val schemesCardBinding = CardDetailBinding.inflate(layoutInflater, parent, false)
        return IncidentViewHolder(schemesCardBinding)
    }

    fun updateIncidents(list: List<IncidentDetails>) {
        // The diff is computed before the old contents are cleared. Computing it afterwards would
        // compare the new list with itself and dispatch no changes.
        val result = DiffUtil.calculateDiff(DetailsDiffCallback(items, list))
        items.clear()
        items.addAll(list)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: IncidentViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item, context, clicks)
    }

    /**
     * The id is the position, so an item's id changes whenever it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class IncidentViewHolder(private val binding: CardDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: IncidentDetails, context: Context, clicks: PublishSubject<IncidentLabel>) {
            binding.dividerView.setBackgroundResource(
                ViewUtils.getPriorityIconRes(item.resource)
            )

            binding.noteText.text = item.createdAt.formatElapsed(context.resources)
            binding.titleText.text = item.url

            val priority = item.priority
            // Pill text and colours are set only for a real priority. For the empty priority the
            // badge frame is hidden below instead.
            if (priority != Priority.emptyPriority()) {
                val hex = priority.color
                // The hex string gets a decoded prefix before parsing. Color.parseColor throws
                // IllegalArgumentException if the result is not a valid colour.
                val strokeColor = Color.parseColor(TextDecoder.decode("j0mN") + hex)

                binding.pillText.text = priority.summary
                binding.pillText.setTextColor(
                    ContextCompat.getColor(context, ColorResolver.resolve(priority.color))
                )
                binding.pillText.filledBackgroundColor = strokeColor
                binding.pillText.strokeColor = strokeColor
            }
            setVisibleOrGone(binding.badgeFrame, priority != Priority.emptyPriority())

            // The date text is shown only for low urgency.
            setVisibleOrGone(binding.dateText, item.urgency == Urgency.LOW)
            binding.labelText.text = String.format(TextDecoder.decode("j0mW"), item.status)

            binding.statusText.text = item.summary.summary

            binding.valueText.text = context.getString(R.string.summary_fmt, item.serviceName)
            setVisibleOrGone(binding.valueText, item.serviceName.isNotEmpty())

            // Each tap emits the item id together with this status-based label.
            val label = context.getString(R.string.overview_status_tag_label, item.status)

            clicks.apply {
                binding.root.clicks().map { IncidentLabel(item.id, label) }.subscribe(this)
            }
        }
    }
}
