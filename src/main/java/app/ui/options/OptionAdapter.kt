/*
 * Shows a list of SortOrder options in a RecyclerView, with a check icon on the selected row.
 * Clicks leave through a relay as the option's name and position. Callers push the options through
 * setItems, move the check mark with setSelectedIndex and subscribe to getClicks. Tapping a row
 * does not move the check mark by itself; the caller must call setSelectedIndex.
 */
package app.ui.options

import com.evmelin.android.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import app.ui.binding.IconTextRowBinding2
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.util.setVisibleOrGone

class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * A PublishRelay only passes clicks to subscribers that are present when the click happens,
     * and it cannot be ended by an error or completion.
     */
    private val clickSubject: Relay<IdAndPosition> = PublishRelay.create()
    private var items: List<SortOrder> = emptyList()
    /**
     * Starts at 0, so the first row shows the check mark until a caller picks another.
     */
    private var selectedIndex: Int = 0

    fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickSubject, selectedIndex, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = IconTextRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * Redraws every row but keeps selectedIndex, so the old selection carries over to the new
     * list.
     */
    fun setItems(newItems: List<SortOrder>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        // This notifies the old index before reassigning it, so the old row rebinds with its icon
        // hidden. For example, going from 2 to 5 rebinds rows 2 and 5.
        notifyItemChanged(selectedIndex)
        selectedIndex = index
        notifyItemChanged(index)
    }

    /**
     * hide() returns a read-only view, so subscribers cannot push events into the relay.
     */
    fun getClicks(): Observable<IdAndPosition> = clickSubject.hide()


    class OptionViewHolder(
        private val binding: IconTextRowBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: SortOrder,
            clickSubject: Relay<IdAndPosition>,
            selectedIndex: Int,
            position: Int
        ) {
            // Turns the enum constant name into a label. For example, NEWEST_FIRST becomes
            // "Newest_first", because only the first letter is capitalised.
            binding.labelText.text = item.name.lowercase().capitalize()
            binding.leadingIcon.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_circle_check)
            )
            binding.leadingIcon.setVisibleOrGone(position == selectedIndex)
            // The listener is set again on every bind because holders are recycled. It captures
            // the position and item from this bind.
            binding.root.setOnClickListener { onItemClick(clickSubject, item, position, it) }
        }

        private fun onItemClick(
            clickSubject: Relay<IdAndPosition>,
            item: SortOrder,
            position: Int,
            view: View
        ) {
            clickSubject.accept(IdAndPosition(item.name, position))
        }
    }
}
