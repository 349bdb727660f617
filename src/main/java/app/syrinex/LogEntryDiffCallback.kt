/*
 * Compares two lists of status-update log entries for DiffUtil, so that a RecyclerView updates
 * only the rows that changed. Two entries are the same item when their ids match. They count as
 * unchanged when the user name, creation time and message all match. Both lists are untyped, so
 * each element is cast, and any element that is not an entry throws ClassCastException.
 */
package app.syrinex

import androidx.recyclerview.widget.DiffUtil

import com.evmelin.api.v2.resources.businessvisibility.BVStatusUpdateLogEntry

class LogEntryDiffCallback(private val oldList: List<*>, private val newList: List<*>) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldEntry = oldList[oldItemPosition] as BVStatusUpdateLogEntry
        val newEntry = newList[newItemPosition] as BVStatusUpdateLogEntry
        return (oldEntry).subjectUserName == (newEntry).subjectUserName &&
                (oldEntry).createdAt == (newEntry).createdAt &&
                (oldEntry).properties.message == (newEntry).properties.message
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldList[oldItemPosition] as BVStatusUpdateLogEntry).id ==
                (newList[newItemPosition] as BVStatusUpdateLogEntry).id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
