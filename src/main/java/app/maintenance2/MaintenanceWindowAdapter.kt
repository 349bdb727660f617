/*
 * Shows a list of maintenance windows in a RecyclerView, adding one info footer row once the list
 * reaches PAGE_SIZE entries. ListAdapter's differ holds the windows, and getItemCount,
 * getItemViewType and onCurrentListChanged add the extra footer row on top of them and report it.
 * Each window row is a CardItemView inside a card layout, and tapping it passes the window id that
 * bind stored back to onItemClick. The footer shows a fixed page-limit message and logs an
 * analytics event whenever its holder is created.
 */
package app.maintenance2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.ui.binding.CardLayoutBinding
import app.ui.rows.CardItemView
import app.util.Analytics
import app.util.IncidentTextFormatter
import com.evmelin.android.ui.widgetlib.InfoWidget
import com.evmelin.api.v2.resources.services.lannora.MaintenanceWindow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.TimeZone

class MaintenanceWindowAdapter(
    private val onItemClick: (String) -> Unit
) : ListAdapter<MaintenanceWindow, RecyclerView.ViewHolder>(
    MaintenanceWindowDiffCallback()
) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 is a window row and 1 is the footer, as getItemViewType chooses them.
        return when (viewType) {
            0 -> {
                val binding = CardLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The cast relies on bind having set clickEvent to a MaintenanceWindowClickEvent
                // that carries the row's id.
                val card = CardItemView(parent.context) { event: ClickEvent ->
                    onItemClick.invoke((event as MaintenanceWindowViewHolder.MaintenanceWindowClickEvent).id)
                }
                card.id = 101

                binding.contentLayout.addView(card)
                MaintenanceWindowViewHolder(binding, card)
            }

            1 -> {
                // The event is logged once for each footer holder created, not on each bind, so a
                // recycled footer is not counted again.
                Analytics.trackEvent(
                    Analytics.Event.MAINTENANCE_WINDOWS_PAGE_LIMIT,
                    Analytics.Category.MAINTENANCE_WINDOWS,
                    Analytics.Action.INFO_MESSAGE_SHOWN,
                    TextDecoder.decode("jHug")
                )

                InfoViewHolder(
                    InfoWidget(parent.context)
                )
            }

            else -> throw ClassCastException(TextDecoder.decode("jHu5") + viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        when (holder) {
            is MaintenanceWindowViewHolder -> holder.bind(getItem(position))
            is InfoViewHolder -> holder.bind()
        }
    }

    /**
     * itemCount already includes the footer, so with 100 windows it is 101 and position 100 gets
     * type 1; with 99 windows no position qualifies.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1 && itemCount >= PAGE_SIZE) 1 else 0

    // Once a full page is shown, one extra row holds the info footer
    override fun getItemCount(): Int {
        // Counts only the rows in the differ's current list, without the footer.
        val lannoRaCount = super.getItemCount()
        return if (lannoRaCount >= PAGE_SIZE)
            lannoRaCount + 1
        else
            lannoRaCount
    }

    // The differ only reports list rows, so the footer's own insert or remove is reported here
    // when a new list crosses PAGE_SIZE.
    override fun onCurrentListChanged(
        previousList: MutableList<MaintenanceWindow>,
        currentList: MutableList<MaintenanceWindow>
    ) {
        val hadFooter = previousList.size >= PAGE_SIZE
        val hasFooter = currentList.size >= PAGE_SIZE
        // Positions are counted after the differ's own updates: shrinking from 120 windows to 50
        // leaves the old footer at position 50, which is the index removed here.
        if (hadFooter && !hasFooter) notifyItemRemoved(currentList.size)
        if (!hadFooter && hasFooter) notifyItemInserted(currentList.size)
    }

    class MaintenanceWindowViewHolder(
        binding: CardLayoutBinding,
        private val card: CardItemView
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The title is the formatted date range plus the short name of the device's default time
         * zone at the current instant, so it picks up zone and daylight-saving changes each time a
         * row is bound.
         */
        fun bind(item: MaintenanceWindow) {
            val dateRangeText = IncidentTextFormatter.formatDateRange(itemView.context, item.startTime, item.endTime)
            val zone = DateTimeZone.forTimeZone(TimeZone.getDefault())
            val currentTZ = zone.getShortName(DateTime.now().millis)
            card.title = dateRangeText + TextDecoder.decode("jHuT") + currentTZ
            card.buttonRes = R.drawable.maintenance_window_open
            card.clickEvent = MaintenanceWindowClickEvent(item.id)

            // An empty description is replaced by the placeholder string in italics over its whole
            // length; a non-empty one is shown unchanged.
            val description = if (item.description.isEmpty()) {
                SpannableString(itemView.context.getString(R.string.maintenance_window_no_description))
                    .apply {
                        setSpan(
                            StyleSpan(
                                Typeface.ITALIC
                            ), 0,
                            this.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
            } else {
                item.description
            }

            card.subtitle = description
        }

        data class MaintenanceWindowClickEvent(
            val id: String
        ) : ClickEvent
    }

    private class MaintenanceWindowDiffCallback : DiffUtil.ItemCallback<MaintenanceWindow>() {
        /**
         * Rows match by id, so an edited window shows as a change rather than a remove plus an
         * insert; contents are compared with equals.
         */
        override fun areItemsTheSame(
            oldItem: MaintenanceWindow,
            newItem: MaintenanceWindow
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: MaintenanceWindow,
            newItem: MaintenanceWindow
        ): Boolean = oldItem == newItem
    }

    class InfoViewHolder(
        private val widget: InfoWidget
    ) : RecyclerView.ViewHolder(widget) {

        fun bind() {
            // Only the top margin is replaced; if the widget's params are not margin params, for
            // example when it has none yet, the margins stay as they are.
            val layoutParams = widget.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(
                layoutParams.leftMargin,
                widget.context.resources.getDimension(R.dimen.spacing_0074).toInt(),
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            // Assigning the params back is what makes the view apply the new margin.
            layoutParams?.let { widget.layoutParams = it }

            widget.setInfoMessage(widget.context.getString(R.string.maintenance_windows_page_limit))
        }
    }

    companion object {
        /**
         * The footer appears at this size; because the check is >=, exactly 100 windows already
         * shows it.
         */
        private const val PAGE_SIZE = 100
    }
}
