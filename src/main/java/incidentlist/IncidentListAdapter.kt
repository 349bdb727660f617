/*
 * Shows InvocationDetails rows as cards in a RecyclerView and publishes taps as IncidentSelected
 * events. onCreateViewHolder adds an IncidentItemView with a fixed id to each card, and bind finds
 * that view by the id and fills it. setItems diffs the new list against the current one before
 * swapping the contents. Every row's click listener pushes into one shared relay, which is exposed
 * read-only as clicks.
 */
package incidentlist

import io.reactivex.Observable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.automation.InvocationDetails
import app.ui.binding.CardLayoutBinding
import app.ui.rows.IncidentItemView
import com.jakewharton.rxrelay2.PublishRelay

internal class IncidentListAdapter :
    RecyclerView.Adapter<IncidentListAdapter.IncidentViewHolder>() {
    private val actions = PublishRelay.create<IncidentSelected>()
    private val items = ArrayList<InvocationDetails>()

    /**
     * hide() exposes the relay as a plain Observable, so subscribers can listen but cannot push
     * events.
     */
    val clicks: Observable<IncidentSelected> = actions.hide()

    override fun getItemCount() = this.items.size

    override fun onBindViewHolder(holder: IncidentViewHolder, position: Int) {
        holder.bind(this.items[position], this.actions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentViewHolder {
        val view = CardLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val itemView = IncidentItemView(parent.context, null, 0)
        // bind looks the row up by this same id, so the two values must match.
        itemView.id = 1005
        view.contentLayout.addView(itemView)


        return IncidentViewHolder(view)
    }

    fun setItems(list: List<InvocationDetails>) {
        // The diff must run before items is changed. The callback holds this.items itself, so
        // clearing it first would compare the new list with itself.
        val result = DiffUtil.calculateDiff(IncidentDiffCallback(this.items, list))
        this.items.clear()
        this.items.addAll(list)
        result.dispatchUpdatesTo(this)
    }

    class IncidentViewHolder(binding: CardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InvocationDetails, actions: PublishRelay<IncidentSelected>) {
            with(
                this.itemView.requireViewById<IncidentItemView>(
                    1005
                )
            ) {
                responderText = item.name
                descriptionText = item.reference
                // item.position is used as a string resource id, and item.priority as the color
                // resource for both status views.
                statusText = this.resources.getString(item.position)
                setStatusTextColorRes(item.priority)
                setStatusViewColorRes(item.priority)
                incidentNumber = item.kind
                timestampText = item.message

                rootView.setOnClickListener {
                    actions.accept(IncidentSelected(item.metadata))
                }
            }
        }
    }

    class IncidentDiffCallback(
        private val oldItems: List<InvocationDetails>,
        private val newItems: List<InvocationDetails>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items count as the same only when they are fully equal. An old position out of range
            // returns false.
            return (oldItems.getOrNull(oldItemPosition) ?: return false) ==
                    this.newItems.getOrNull(newItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this.oldItems.getOrNull(oldItemPosition)?.reference == this.newItems.getOrNull(
                newItemPosition
            )?.reference
        }

        override fun getNewListSize() = this.newItems.size

        override fun getOldListSize() = this.oldItems.size
    }

    companion object
}
