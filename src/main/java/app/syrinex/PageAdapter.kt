/*
 * Shows ListItem labels as image cards in a RecyclerView and reports a tap on a label to the
 * caller's onItemClick. Callers replace the whole list through submitList, which diffs old against
 * new so that only changed rows are rebound. Every card shows the same image resource.
 */
package app.syrinex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CardImageBinding2 as CardImageBinding

import java.util.Collections

class PageAdapter(
    private val imageRes: Int,
    private val onItemClick: (ListItem) -> Unit
) : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

    // Holds the data; start empty and never null
    private var items: List<ListItem> = Collections.emptyList()

    fun submitList(newList: List<ListItem>) {
        val diff = DiffUtil.calculateDiff(DiffCallback(items, newList))
        // Keep the current list only when it equals a non-empty new one
        if (newList.isEmpty() || items != newList) {
            items = newList
        }
        // Dispatch comes after the assignment, so getItemCount already reports the new size when
        // the RecyclerView applies the insert and remove events.
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardImageBinding.inflate(inflater, parent, false)
        return PageViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(items[position], imageRes, onItemClick)
    }

    class PageViewHolder(private val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem, imageRes: Int, onClick: (ListItem) -> Unit) {
            binding.image.setImageResource(imageRes)
            binding.text.setText(item.label)
            // The listener is set on the text view only. It is replaced on each bind, so a
            // recycled card reports the item it currently shows.
            binding.text.setOnClickListener { notifyClick(onClick, item, it) }
        }

        private fun notifyClick(onClick: (ListItem) -> Unit, item: ListItem, v: View) {
            onClick(item)
        }
    }

    /**
     * Rows are matched by name, so a renamed item is treated as removed and reinserted. A changed
     * label or flag only rebinds that row. getOrNull turns an out-of-range position into null
     * instead of throwing.
     */
    private class DiffCallback(
        private val oldList: List<ListItem>,
        private val newList: List<ListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Whole items must be equal
            return oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items are matched by name
            return oldList.getOrNull(oldItemPosition)?.name == newList.getOrNull(newItemPosition)?.name
        }
    }
}
