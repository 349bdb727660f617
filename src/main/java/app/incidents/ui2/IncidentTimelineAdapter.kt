/*
 * Binds incident cards and also supplies sticky month headers to a decoration. Every adapter
 * position is an incident. Headers are not list entries: the decoration asks getHeaderId for a
 * position and binds the header with the incident at that position. items changes only through
 * submitItems.
 */
package app.incidents.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model8.OnCallInfo
import stickyheaders.StickyHeaderAdapter
import com.evmelin.android.R

class IncidentTimelineAdapter(
  private val onItemClick: (OnCallInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<MonthHeaderViewHolder> {

  // Incidents without month header entries; the sticky header ids are derived from this list.
  private val items = ArrayList<OnCallInfo>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentCardViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    val view = inflater.inflate(R.layout.list_item_incident_card, parent, false)
    return IncidentCardViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val incidentHolder = holder as? IncidentCardViewHolder
    incidentHolder?.let {
      // For position 0, getOrNull returns null, so the first card is bound with no previous
      // incident.
      val previousIncident = items.getOrNull(position - 1)
      val incident = items[position]
      it.bind(previousIncident, incident, onItemClick)
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getHeaderId(i: Int): Long {
    val incident = items[i]
    // The id is the start's month number, or -1 when there is no start. The same month in
    // different years shares an id: March of two years both give 3.
    return incident.start?.monthOfYear?.toLong() ?: -1L
  }

  override fun onBindHeaderViewHolder(holder: MonthHeaderViewHolder?, position: Int) {
    bindHeader(holder, position)
  }

  override fun onCreateHeaderViewHolder(parent: ViewGroup?): MonthHeaderViewHolder {
    val inflater = LayoutInflater.from(parent?.context)
    val view = inflater.inflate(R.layout.list_item_incident_table_month_header, parent, false)
    return MonthHeaderViewHolder(view)
  }

  private fun bindHeader(holder: MonthHeaderViewHolder?, position: Int) {
    holder?.let {
      it.bind(items[position])
    }
  }

  /**
   * The list is swapped before dispatching, so callbacks from the diff see the new contents. With
   * a null diff, no change notification is sent.
   */
  fun submitItems(value: List<OnCallInfo>, diff: DiffUtil.DiffResult?) {
    items.clear()
    items.addAll(value)
    diff?.dispatchUpdatesTo(this)
  }
}
