/*
 * Tells DiffUtil how two lists of IncidentSummary differ: rows match on equal ids, and a matched
 * row is unchanged only when every data-class property is equal.
 */
package app.incidents7

import androidx.recyclerview.widget.DiffUtil

class SummaryDiffCallback(
    private val oldItems: List<IncidentSummary>,
    private val newItems: List<IncidentSummary>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems.getOrNull(oldItemPosition)?.id == newItems.getOrNull(newItemPosition)?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Any changed field, such as status or number, makes this false.
        return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
    }
}
