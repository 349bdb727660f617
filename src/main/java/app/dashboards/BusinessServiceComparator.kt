package app.dashboards

import androidx.recyclerview.widget.SortedListAdapterCallback
import com.evmelin.android.feature.garsaza.view.list.ui.BusinessServiceListAdapter
import com.evmelin.api.v2.resources.businessvisibility.BusinessService

class BusinessServiceComparator(callback: BusinessServiceListAdapter) : SortedListAdapterCallback<BusinessService>(callback) {

    override fun e(oldItem: BusinessService, newItem: BusinessService) =
        oldItem.priority == newItem.priority

    override fun f(oldItem: BusinessService, newItem: BusinessService) =
        oldItem.id == newItem.id

    override fun compare(o1: BusinessService, o2: BusinessService) =
        compareByPriorityOrder(o1, o2)

    /** Compares services by priority order determined by order in the priority object in the API data. Services
     * with a higher order are moved to the front of the list; services without a priority count as order 0. */
    fun compareByPriorityOrder(
        o1: BusinessService,
        o2: BusinessService
    ): Int {
        // A missing priority counts as order 0.
        val priorityO2 = o2.priority?.order ?: 0L
        val priorityO1 = o1.priority?.order ?: 0L
        // The operands are reversed to sort in descending order. For example, orders 5, 0 and 2
        // come out as 5, 2, 0, and a service without a priority sorts with 0.
        return priorityO2.compareTo(priorityO1)
    }
}
