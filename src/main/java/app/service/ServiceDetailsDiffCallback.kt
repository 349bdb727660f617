package app.service

import androidx.recyclerview.widget.DiffUtil
import com.evmelin.api.v2.resources.services.ServiceDetails

/**
 * This is the callback used to populate the service lists. It accounts
 * for data detail changes as well as structural changes.
 */
internal class ServiceDetailsDiffCallback : DiffUtil.ItemCallback<ServiceDetails>() {

    override fun areItemsTheSame(oldItem: ServiceDetails, newItem: ServiceDetails): Boolean {
        return sameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ServiceDetails, newItem: ServiceDetails): Boolean {
        return sameContent(oldItem, newItem)
    }

    internal fun sameItem(oldItem: ServiceDetails, newItem: ServiceDetails): Boolean {
        // Rows are matched by resourceId alone, so an edited service stays the same row.
        return oldItem.resourceId == newItem.resourceId
    }
    internal fun sameContent(oldItem: ServiceDetails, newItem: ServiceDetails): Boolean {
        // Content uses ServiceDetails equality, so any field it compares triggers a rebind.
        return oldItem == newItem
    }
}
