/*
 * Compares an old and a new list of ShiftAssignees for DiffUtil, matching entries by priority and
 * then checking whole-entry equality.
 */
package app.incidents7

import androidx.recyclerview.widget.DiffUtil
import app.model8.ShiftAssignees

class NumberDiffCallback(
    private val oldItems: List<ShiftAssignees>,
    private val newItems: List<ShiftAssignees>
) : DiffUtil.Callback() {


    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Priority alone is the identity, so entries that share a priority count as the same row,
        // and an entry whose priority changes is not matched to its old one.
        return oldItems.getOrNull(oldItemPosition)?.priority == newItems.getOrNull(newItemPosition)?.priority
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Whole-entry equality decides whether a matched row must be rebound.
        return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
    }
}
