/*
 * Shows service rows in a RecyclerView through a ListAdapter that diffs by resource id and by full
 * equality. Each holder gets the click callback and the optional selected id. When an id is given,
 * the list acts as a picker: the leading icon is hidden, and the matching row is marked and
 * disabled. State icons and colours come from matching each service's state string against
 * localized resource strings.
 */
package app.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBinding2 as IconRowBinding
import app.util.getThemeColor
import com.evmelin.android.R
import com.evmelin.api.v2.resources.services.ServiceDetails

class ServiceListAdapter(
    private val onClick: (ServiceDetails) -> Unit,
    private val selectedId: String?
) : ListAdapter<ServiceDetails, ServiceListAdapter.ServiceViewHolder>(ServiceDetailsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val binding = IconRowBinding.inflate(LayoutInflater.from(parent.context))
        return ServiceViewHolder(binding, onClick, selectedId)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val services = getItem(position)
        holder.bind(services)
    }


    class ServiceViewHolder(
        private val binding: IconRowBinding,
        private val onItemClick: (ServiceDetails) -> Unit,
        private val selectedId: String?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * True whenever a selection mode is active, not only for the selected row; the per-row
         * match is checked in bind.
         */
        private val isSelected = selectedId != null
        /**
         * The labels are resolved once per holder. A state that matches none of these localized
         * strings falls into every else branch and gets no image, tint, icon text or colour.
         */
        private val stateTriggered = itemView.context.getString(R.string.triggered)
        private val stateAcknowledged = itemView.context.getString(R.string.acknowledged)
        private val stateSuspended = itemView.context.getString(R.string.suspended)
        private val stateResolved = itemView.context.getString(R.string.resolved)
        private val stateDisabled = itemView.context.getString(R.string.disabled)

        fun bind(service: ServiceDetails) {
            val iconVisibility = if (isSelected) View.GONE else View.VISIBLE
            binding.firstIcon.visibility = iconVisibility
            // Only the row whose resourceId equals selectedId shows this marker, and only in
            // selection mode.
            binding.leftImage.visibility = if (isSelected && service.resourceId == selectedId) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Visibility below is set on both branches because holders are recycled and must not
            // keep the previous row's image.
            val imageId = when (service.state) {
                stateResolved -> R.drawable.ic_uikit_resolve
                stateDisabled -> R.drawable.ic_uikit_disabled
                else -> null
            }

            // Only the two states that get an image are tinted, using the theme's grey100
            // attribute.
            val imageTint = if (service.state in listOf(stateResolved, stateDisabled)) {
                getThemeColor(R.attr.grey100, itemView.context)
            } else {
                null
            }

            val iconTextId = when (service.state) {
                stateTriggered -> R.string.triggered_icon
                // Acknowledged and suspended share the same icon text but get different colours
                // below.
                stateAcknowledged, stateSuspended -> R.string.acknowledged_icon
                else -> null
            }
            val iconText = iconTextId?.let {
                itemView.context.getString(it)
            }

            // A resolved, disabled or unknown state gives null, so setTextColor is skipped for it.
            val textColor = when (service.state) {
                stateTriggered -> R.color.red500
                stateAcknowledged -> R.color.yellow100
                stateSuspended -> R.color.purple100
                else -> null
            }?.let {
                ResourcesCompat.getColor(itemView.context.resources, it, null)
            }

            binding.caption.text = service.displayName
            // A service without a team shows its escalation policy name instead, and the second
            // icon text below says whether the row belongs to a team.
            binding.title.text = service.team?.name ?: service.escalationPolicy.name
            binding.secondIcon.text = if (service.team != null) {
                itemView.context.getString(R.string.service_summary_team)
            } else {
                itemView.context.getString(R.string.service_summary_standalone)
            }
            imageId?.let {
                binding.rightImage.visibility = View.VISIBLE
                binding.rightImage.setImageResource(imageId)
            } ?: run {
                binding.rightImage.visibility = View.GONE
            }

            imageTint?.let {
                binding.rightImage.setColorFilter(imageTint)
            }

            iconText?.let {
                binding.actionIcon.visibility = View.VISIBLE
                binding.actionIcon.text = iconText
            } ?: run {
                binding.actionIcon.visibility = View.GONE
            }
            textColor?.let {
                binding.actionIcon.setTextColor(textColor)
            }

            binding.root.apply {
                // If we have a selection, switch the selected row off
                isEnabled = service.resourceId != selectedId
                // The listener stays attached on a disabled row, but a disabled view does not
                // deliver the click.
                setOnClickListener {
                    onItemClick(service)
                }
            }
        }
    }
}
