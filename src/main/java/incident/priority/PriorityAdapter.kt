/*
 * Shows priorities in a RecyclerView with a checkmark on one row, and reports the user's picks as
 * selectionChanges. setPriorities fills the list, and each bound row shows a name, an optional
 * description and a colour badge. Row clicks push the clicked position into priorityPublisher,
 * while selectPriority pushes one into positionPublisher. Every holder listens to both and shows
 * the checkmark only when the position is its own; all subscriptions share one
 * CompositeDisposable.
 */
package incident.priority

import io.reactivex.Observable
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.CardImageBinding
import app.util.LogRouter
import app.util.setVisibleOrGone
import com.evmelin.api.v2.resources.incidents.Priority
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import app.strings.caQMZ7

class PriorityAdapter internal constructor(
    private val context: Context, private val currentPriority: Priority
) : RecyclerView.Adapter<PriorityAdapter.PriorityViewHolder>() {
    private val priorities = ArrayList<Priority>()
    /**
     * Holds the last clicked position. Its value is read on bind and replayed to holders created
     * later, and selectionChanges maps it to a Priority.
     */
    private val priorityPublisher: io.reactivex.subjects.BehaviorSubject<Int> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Carries positions from selectPriority only; it stores no value, so holders created after an
     * emission miss it and rebinding ignores it.
     */
    private val positionPublisher: io.reactivex.subjects.PublishSubject<Int> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Shared with every holder, which adds its checkmark and click subscriptions here.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    class PriorityViewHolder internal constructor(
        private val binding: CardImageBinding,
        private val positionPublisher: io.reactivex.subjects.PublishSubject<Int>,
        private val priorityPublisher: io.reactivex.subjects.BehaviorSubject<Int>,
        private val disposables: io.reactivex.disposables.CompositeDisposable
    ) : RecyclerView.ViewHolder(binding.root) {
        // The current bind's click subscription, kept so the next bind or a recycle can remove it.
        internal var clickDisposable: io.reactivex.disposables.Disposable? = null

        init {
            // drawables of the selection indicator and of the colour badge
            binding.icon.setImageResource(R.drawable.ic_priority_selected)
            binding.badge.setImageResource(R.drawable.priority_color_badge)
            // Positions below zero are dropped, so NO_POSITION (-1) never reaches updateCheckmark.
            disposables.add(Observable.merge(positionPublisher, priorityPublisher)
                    .filter { it >= 0 }
                    .subscribe(
                            { updateCheckmark(it) },
                            { LogRouter.logApiError(it) }
                    ))
        }

        private fun updateCheckmark(adapterPosition: Int) {
            // Example: an emission of 2 shows the icon on the row at adapter position 2 and hides
            // it on every other bound row.
            setVisibleOrGone(binding.icon, adapterPosition == bindingAdapterPosition)
        }

        private fun isNameChanged(
            priority: Priority
        ): Boolean = priority.name != binding.subtitleText.text.toString()

        fun bindPriority(priority: Priority, currentPriority: Priority) {
            binding.subtitleText.text = priority.name
            binding.titleText.text = priority.description
            setVisibleOrGone(
                binding.titleText,
                !priority.description.isNullOrEmpty()
            )
            // Before any selection, the checkmark marks the row whose name matches
            // currentPriority; after a selection, it marks the selected row.
            val selected = priorityPublisher.value
            setVisibleOrGone(binding.icon, if (selected != null) selected == bindingAdapterPosition else priority.name == currentPriority.name)
            // the tag records the drawable shown by the indicator
            binding.icon.tag = R.drawable.ic_priority_selected
            val color = priority.color
            if (color.isNullOrBlank()) {
                binding.badge.visibility = View.INVISIBLE
                // For a blank colour, the badge keeps its space but is hidden.
                binding.badge.tag = caQMZ7.fwH5g0("j5nx")
            } else {
                // The colour string is appended to a fixed prefix before parsing; Color.parseColor
                // throws IllegalArgumentException if the result is not a valid colour.
                binding.badge.setColorFilter(Color.parseColor(caQMZ7.fwH5g0("j5nA") + priority.color))
                binding.badge.tag = priority.color + caQMZ7.fwH5g0("j5nD")
            }
            val view = binding.root
            // Clicks on the row already showing currentPriority's name emit nothing. Others are
            // throttled to one per 100 ms. Each bind replaces the previous subscription.
            clickDisposable?.let { disposables.remove(it) }
            disposables.add(view.clicks()
                    .filter { isNameChanged(currentPriority) }
                    .map { bindingAdapterPosition }
                    .filter { it != RecyclerView.NO_POSITION }
                    .throttleFirst(100, TimeUnit.MILLISECONDS)
                    .subscribe({ priorityPublisher.onNext(it) })
                    .also { clickDisposable = it }
            )
        }

    }

    /**
     * Each emitted position is resolved against the list as it is when the value is emitted.
     */
    val selectionChanges: Observable<Priority> = priorityPublisher.hide()
            .map { priorities[it] }

    override fun onBindViewHolder(
        holder: PriorityViewHolder, position: Int
    ) = bindItem(holder, position)

    override fun onViewRecycled(holder: PriorityViewHolder) = unbindItem(holder)

    fun bindItem(holder: PriorityViewHolder, position: Int) {
        val priority = priorities[position]
        holder.bindPriority(priority, currentPriority)
    }

    override fun getItemCount(): Int = priorities.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PriorityViewHolder {
        val binding = CardImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PriorityViewHolder(
            binding, positionPublisher, priorityPublisher, disposables
        )
    }

    fun unbindItem(holder: PriorityViewHolder) {
        super.onViewRecycled(holder)
        // Only the click subscription is removed; the holder's checkmark subscription from init
        // stays in disposables.
        holder.clickDisposable?.let { disposables.remove(it) }
    }

    /**
     * Emits the index of the first priority with the same name, and emits nothing when there is no
     * match. This moves the checkmark but does not emit on selectionChanges.
     */
    internal fun selectPriority(priority: Priority) {
        for (i in priorities.indices) {
            if (priority.name == priorities[i].name) {
                positionPublisher.onNext(i)
                return
            }
        }
    }

    fun setPriorities(priorities: List<Priority>) {
        this.priorities.clear()
        this.priorities.addAll(priorities)
        // Every row is rebound, which renews each holder's click subscription.
        notifyDataSetChanged()
    }
}
