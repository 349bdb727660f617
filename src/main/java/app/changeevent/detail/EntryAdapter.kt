/*
 * Displays a list of map entries in a RecyclerView, choosing one of four row layouts for each
 * entry from its key. getItemViewType maps the key to a view type, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder dispatches on the holder's class to bind the entry.
 * submitList diffs the new list against the current items, swaps it in, then dispatches the
 * updates.
 */
package app.changeevent.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.strings.TextDecoder
import app.ui.binding.DividerRowBinding
import app.ui.binding.RelativeLayoutBinding
import app.ui.binding.TextPairRowBinding
import app.ui.binding.TextRowBinding

class EntryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty and is replaced only by submitList.
     */
    private var items: List<Map.Entry<*, *>> = emptyList()

    /**
     * These four values only need to be distinct, but getItemViewType and onCreateViewHolder must
     * use the same constants.
     */
    private val linkViewType = 4500
    private val textViewType = 4501
    private val keyValueViewType = 4502
    private val plainViewType = 4503

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class throws IllegalArgumentException naming its class.
        when (holder) {
            is LinkViewHolder -> holder.bind(items[position])
            is ValueViewHolder -> holder.bind(items[position])
            is KeyValueViewHolder -> holder.bind(items[position])
            is DetailEntryViewHolder -> holder.bind(items[position])
            else -> throw IllegalArgumentException(TextDecoder.decode("jtmq") + holder::class.java.canonicalName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // keyValueViewType, and any type not listed, falls through to the label and value row.
        return when (viewType) {
            linkViewType -> LinkViewHolder(TextRowBinding.inflate(inflater, parent, false))
            textViewType -> ValueViewHolder(DividerRowBinding.inflate(inflater, parent, false))
            plainViewType -> DetailEntryViewHolder(RelativeLayoutBinding.inflate(inflater, parent, false))
            else -> KeyValueViewHolder(TextPairRowBinding.inflate(inflater, parent, false))
        }
    }

    fun submitList(list: List<Map.Entry<*, *>>) {
        // The diff is computed against the old list before items is reassigned. The updates are
        // dispatched after the assignment, so getItemCount and binding already see the new list.
        val diff = DiffUtil.calculateDiff(EntryDiffCallback(items, list))

        items = list

        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The cast throws for a null or non-String key. The checks run in order, so a key equal to
        // the first decoded string gets textViewType even if it also contains the second.
        val key = items[position].key as String
        return when {
            key == TextDecoder.decode("jtmi") -> textViewType
            key.contains(TextDecoder.decode("jtmJ")) -> linkViewType
            key == TextDecoder.decode("jtmH") -> plainViewType
            else -> keyValueViewType
        }
    }

    class EntryDiffCallback(
        private val oldItems: List<Map.Entry<*, *>>,
        private val newItems: List<Map.Entry<*, *>>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Contents equality reuses item equality, so a changed value is reported as a removal plus
         * an insertion rather than as a change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }

        // Entries match only when both key and value are equal.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull guards out-of-range positions, and two missing entries compare equal
            // because both sides become null.
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            return ((oldItem?.key as String?) == (newItem?.key as String?) &&
                    oldItem?.value == newItem?.value)
        }
    }
}
