/*
 * Shows status update log entries in a RecyclerView, each as a three-text row with date, subject
 * name and message. updateEntries diffs the new list against the held one before replacing it,
 * then dispatches the changes so only affected rows rebind. onBindViewHolder hands each holder its
 * entry, its position and the current item count. A row click passes that entry's incident id to
 * the callback given at construction.
 */
package app.syrinex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ThreeTextRowBinding
import app.util.IncidentTextFormatter

import com.evmelin.api.v2.resources.businessvisibility.BVStatusUpdateLogEntry

import org.joda.time.DateTime

class StatusUpdateLogAdapter(private val onIncidentClick: (String) -> Unit) :
  RecyclerView.Adapter<StatusUpdateLogAdapter.LogEntryViewHolder>() {

  /**
   * The adapter owns this list; updateEntries replaces its contents in place and never swaps the
   * reference.
   */
  private val entries: MutableList<BVStatusUpdateLogEntry> by lazy { createEntryList() }
  private fun createEntryList() = mutableListOf<BVStatusUpdateLogEntry>()
  private var hideSubjectName = false

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogEntryViewHolder {
    val itemBinding =
      ThreeTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return LogEntryViewHolder(itemBinding, hideSubjectName)
  }

  // Applies only to view holders created after the call.
  fun setHideSubjectName(hideSubjectName: Boolean) {
    this.hideSubjectName = hideSubjectName
  }

  override fun getItemCount() = entries.size

  override fun onBindViewHolder(holder: LogEntryViewHolder, position: Int) =
    holder.bind(entries[position], position, itemCount, onIncidentClick)

  fun updateEntries(newEntries: List<BVStatusUpdateLogEntry>) {
    // The diff is computed while entries still holds the old items, before it is cleared and
    // refilled.
    val diffResult = DiffUtil.calculateDiff(LogEntryDiffCallback(entries, newEntries))
    entries.clear()
    entries.addAll(newEntries)
    // Changes are dispatched only after the list is replaced, so getItemCount already matches the
    // new data when RecyclerView reacts.
    diffResult.dispatchUpdatesTo(this)
  }

  class LogEntryViewHolder(
    private val binding: ThreeTextRowBinding,
    private val hideSubjectName: Boolean
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
      entry: BVStatusUpdateLogEntry,
      position: Int,
      itemCount: Int,
      onIncidentClick: (String) -> Unit
    ) {
      // Turns createdAt into a Joda DateTime so the formatter can produce the abbreviated
      // date-and-time text for detailText.
      val entryDate = DateTime(entry.createdAt)
      val dateText = IncidentTextFormatter.formatDateAndTimeAbbrev(itemView.context, entryDate)

      binding.detailText.text = dateText
      // The last row has no divider below it.
      binding.dividerView.visibility =
        if (position == itemCount - 1) {
          View.GONE
        } else {
          View.VISIBLE
        }
      binding.statusText.apply {
        text = entry.subjectUserName
        // Visibility is only ever set to GONE here and never reset, which holds because the flag
        // is fixed for the holder's lifetime.
        if (hideSubjectName) {
          visibility = View.GONE
        }
      }

      binding.titleText.apply {
        visibility = View.VISIBLE
        text = entry.properties.message

      }
      binding.titleText.visibility = View.VISIBLE

      // Each bind replaces the listener, so a recycled row reports the incident id of the entry it
      // currently shows.
      binding.contentContainer.setOnClickListener { onIncidentClick(entry.incidentId) }
    }

  }
}
