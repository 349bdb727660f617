/*
 * Tells DiffUtil how an old and a new list of IncidentDetails differ: rows match on equal ids, and
 * a matched row is unchanged only when every property is equal.
 */
package app.incidents7

import androidx.recyclerview.widget.DiffUtil

class DetailsDiffCallback(
    private val oldItems: List<IncidentDetails>,
    private val newItems: List<IncidentDetails>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // An out-of-range position gives null instead of throwing.
        return oldItems.getOrNull(oldItemPosition)?.id == newItems.getOrNull(newItemPosition)?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
    }
}
