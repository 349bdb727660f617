/*
 * Shows a list of Alert objects as cards in a RecyclerView and reports taps as a stream of
 * ClickEvent. submitAlerts diffs the held list against a new one, dispatches the changes, then
 * replaces the contents. onBindViewHolder gives each row the shared subject, and a tap on a card
 * pushes an AlertSelected into it, which subscribers receive through getClickEvents.
 */
package app.alerts

import io.reactivex.Observable
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.ClickEvent
import app.ui.binding.CardContentBinding
import app.util.IncidentTextFormatter
import app.util.ViewUtils
import com.evmelin.api.v2.resources.incidents.Alert
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class AlertAdapter : RecyclerView.Adapter<AlertAdapter.AlertViewHolder>() {

  /**
   * Backing list for getItemCount and onBindViewHolder; submitAlerts mutates it in place rather
   * than swapping the reference.
   */
  private var items = ArrayList<Alert>()

  /**
   * A PublishSubject delivers only to observers subscribed at the moment of the tap, so taps made
   * before anyone subscribes are lost.
   */
  private val clickSubject: Subject<ClickEvent> = PublishSubject.create()
  /**
   * hide() stops callers from casting the stream back to a Subject and emitting into it
   * themselves.
   */
  private val clickEvents = clickSubject.hide()

  fun getClickEvents(): Observable<ClickEvent> = clickEvents

  /* RecyclerView boilerplate */
  override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
    val item = items[position]
    holder.render(item, clickSubject)
  }

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
    // attachToParent is false because RecyclerView attaches the row itself.
    val cardContentBinding = CardContentBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false)
    return AlertViewHolder(cardContentBinding, parent.context)
  }

  fun submitAlerts(alerts: List<Alert>) {
    // The callback holds a reference to items itself, not a copy, so the diff has to be computed
    // before items is cleared.
    val diffResult = DiffUtil.calculateDiff(AlertDiffCallback(items, alerts))
    diffResult.dispatchUpdatesTo(this)
    items.clear()
    items.addAll(alerts)
  }

  class AlertDiffCallback(
      private val oldList: List<Alert>,
      private val newList: List<Alert>
  ) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Rows match by id; getOrNull gives null for an out-of-range position, and two nulls compare
     * equal.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList.getOrNull(oldItemPosition)?.id == newList.getOrNull(newItemPosition)?.id

    /**
     * Compares only the three fields render draws, so a change to any other field does not rebind
     * the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldItem = oldList.getOrNull(oldItemPosition)
      val newItem = newList.getOrNull(newItemPosition)
      return oldItem?.summary == newItem?.summary &&
          oldItem?.status == newItem?.status &&
          oldItem?.createdAt == newItem?.createdAt
    }
  }

  class AlertViewHolder(
      private val binding: CardContentBinding,
      private val context: Context
  ) : RecyclerView.ViewHolder(binding.root) {

    fun render(alert: Alert, subject: Subject<ClickEvent>) {
      val content = binding.contentBinding

      // A null field clears or hides its views so a recycled row shows nothing stale.
      if (alert.summary != null) {
        content.subtitleText.text =
            IncidentTextFormatter.stripLeadingPrefix(
                alert.summary
            )
      } else {
        content.subtitleText.text = null
      }

      if (alert.status != null) {
        val colorRes = ViewUtils.getStatusColorRes(alert.status)
        // mutate() gives this row its own drawable state, so the tint does not spread to other
        // rows that share the same background resource.
        content.separator.background.mutate().setTint(ContextCompat.getColor(context, colorRes))

        content.infoText.setTextColor(ContextCompat.getColor(context, colorRes))
        content.separator.visibility = View.VISIBLE
        content.infoText.visibility = View.VISIBLE
        content.infoText.text = alert.status
      } else {
        content.separator.visibility = View.GONE
        content.infoText.visibility = View.GONE
        content.infoText.text = null
      }

      if (alert.createdAt != null) {
        content.timeText.visibility = View.VISIBLE
        content.timeText.text = IncidentTextFormatter.formatDateAndTimeAbbrev(
            context,
            alert.createdAt)
      } else {
        content.timeText.visibility = View.GONE
        content.timeText.text = null
      }

      // The listener is replaced on every bind, so a recycled card reports the alert it now shows,
      // not one it showed before.
      binding.cardView.setOnClickListener { onAlertClicked(subject, alert, it) }
    }

    private fun onAlertClicked(subject: Subject<ClickEvent>, alert: Alert, view: View) {
      subject.onNext(AlertSelected(alert))
    }
  }
}
