/*
 * Feeds a RecyclerView with incident cards. submitList replaces the whole list, diffing old
 * against new with SummaryDiffCallback before swapping the backing list. IncidentViewHolder.bind
 * fills each card. The host must call setContext before the first bind, because onBindViewHolder
 * passes the lateinit context into every bind. The click callback given to the constructor is
 * handed down so a tapped card reports its id and a text built from its serviceName.
 */
package app.incident.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.strings.TextDecoder
import app.incidents7.IncidentSummary
import app.incidents7.SummaryDiffCallback
import app.ui.binding.CardItemBinding
import app.util.ColorResolver
import app.util.IncidentTextFormatter
import app.util.ViewUtils
import app.util.setVisibleOrGone
import com.evmelin.android.R
import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime

class IncidentListAdapter(
    private val clickHandler: (incidentId: String, title: String) -> Unit
) : RecyclerView.Adapter<IncidentListAdapter.IncidentViewHolder>() {

    /**
     * Set only through setContext; reading it before that call throws, so binding cannot begin
     * until the host has supplied it.
     */
    private lateinit var context: Context

    private val incidents = mutableListOf<IncidentSummary>()

    override fun getItemCount(): Int = incidents.size
    /**
     * Ids are simply positions, so an item's id changes whenever it moves to another index.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardItemBinding.inflate(inflater, parent, false)
        return IncidentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IncidentViewHolder, position: Int) {
        val item = incidents[position]
        holder.bind(item, context, clickHandler)
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun submitList(newIncidents: List<IncidentSummary>) {
        // The diff must be computed while incidents still holds the old items; clearing first
        // would make the callback compare the new list against an empty one.
        val result = DiffUtil.calculateDiff(SummaryDiffCallback(incidents, newIncidents))

        incidents.clear()
        incidents.addAll(newIncidents)

        // Updates are dispatched after the swap, so when RecyclerView rebinds the notified
        // positions, incidents already holds the new contents.
        result.dispatchUpdatesTo(this)
    }

    class IncidentViewHolder(
        private val binding: CardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: IncidentSummary,
            context: Context,
            clickHandler: (incidentId: String, title: String) -> Unit
        ) {
            // Set the colored vertical strip on the left side of the card
            binding.divider.setBackgroundResource(
                ViewUtils.getPriorityIconRes(item.summary)
            )

            // Set incident started at time
            val startedAtTime = DateTime(item.createdAt)
            val timeAgoFormatted = IncidentTextFormatter.formatTimeAgo(context, startedAtTime)
            binding.subtitleText.text = timeAgoFormatted

            // Set incident number
            binding.headerText.text = item.url

            // Text and colors are only written for a real priority; for Priority.emptyPriority()
            // the pill keeps what a recycled view last held, but the visibility call below hides
            // it.
            if (item.priority != Priority.emptyPriority()) {
                val colorHex = item.priority.color
                // The TextDecoder string is put in front of the priority's color value before
                // parsing; Color.parseColor throws IllegalArgumentException if the joined text is
                // not a color it accepts.
                val parsedColor = Color.parseColor(TextDecoder.decode("jqBI") + colorHex)

                binding.pillLabel.text = item.priority.name
                binding.pillLabel.setTextColor(
                    ContextCompat.getColor(context, ColorResolver.resolve(item.priority.color))
                )
                binding.pillLabel.filledBackgroundColor = parsedColor
                binding.pillLabel.strokeColor = parsedColor
            }
            binding.pillLabel.setVisibleOrGone(item.priority != Priority.emptyPriority())

            // Built from the serviceName field, and passed to the click handler as its title
            // argument.
            val contentDescription = binding.root.context.getString(
                R.string.incident_for, item.serviceName
            )

            // The listener is replaced on every bind, so a recycled card always reports the item
            // bound to it last.
            binding.root.setOnClickListener {
                clickHandler(item.id, contentDescription)
            }
        }
    }
}
