/*
 * Compares old and new shift lists for DiffUtil using plain equality in both checks, so a shift
 * whose fields change is reported as a removal plus an insertion, never as an in-place change.
 */
package app.injection2

import androidx.recyclerview.widget.DiffUtil
import app.model8.OnCallInfo

class ShiftDiffCallback(
    private val oldItems: List<OnCallInfo>,
    private val newItems: List<OnCallInfo>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size
}
