/*
 * Shows action payloads as rows with a label and an optional icon, and turns row taps into Outcome
 * events. Every bound row feeds its clicks into one shared PublishSubject, which callers reach
 * through clicks(). setItems only swaps the list, so the owner must call a notify method
 * afterwards for the rows to refresh.
 */
package contentbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.flags.Outcome
import app.incident.actions3.ActionPayload
import app.ui.binding.IconTextRowBinding2
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ActionAdapter : RecyclerView.Adapter<ActionAdapter.ActionViewHolder>() {
    private val relay = PublishSubject.create<Outcome>()
    private var items: List<ActionPayload> = emptyList()
    /**
     * hide() lets callers subscribe without being able to push events into the subject.
     */
    fun clicks(): Observable<Outcome> = relay.hide()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ActionViewHolder(
        IconTextRowBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * Does not notify observers; ActionsSheetFragment follows it with notifyDataSetChanged.
     */
    fun setItems(items: List<ActionPayload>) {
        this.items = items
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(items[position], relay)
    }

    override fun getItemCount(): Int = items.size

    class ActionViewHolder(private val binding: IconTextRowBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(actionDrip: ActionPayload, relay: PublishSubject<Outcome>) {
            binding.labelText.text = actionDrip.title.format(itemView.context)
            actionDrip.iconRes?.let {
                binding.leadingIcon.setImageResource(it)
            }
            // Clicks emit Unresolved; binding itself emits nothing
            binding.root.clicks().map {
                Outcome.Unresolved(actionDrip)
            }.subscribe(relay)
        }
    }
}
