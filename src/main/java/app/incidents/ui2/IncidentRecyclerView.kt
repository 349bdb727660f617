/*
 * Works as a self-contained list for one card. It owns an IncidentTimelineAdapter, a
 * LinearLayoutManager and a sticky-header decoration built on that same adapter. bindCard forwards
 * an ItemsState's items and optional diff to the adapter. The adapter calls showIncidentDialog for
 * clicked incidents, which records an analytics event and opens a ShiftDetailFragment.
 */
package app.incidents.ui2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.ItemsState
import app.injection2.ShiftDetailFragment
import app.model8.OnCallInfo
import app.strings.TextDecoder
import app.util.Analytics
import com.evmelin.android.feature.main.view.ui.MainActivity
import stickyheaders.StickyHeaderDecoration

class IncidentRecyclerView(context: Context) : RecyclerView(context) {

  private val adapter = IncidentTimelineAdapter(this::showIncidentDialog)

  init {
    setAdapter(adapter)
    layoutManager = LinearLayoutManager(context)
    h(StickyHeaderDecoration(adapter))
  }

  fun bindCard(state: ItemsState) {
    adapter.submitItems(state.items, state.decoration)
  }

  private fun showIncidentDialog(incident: OnCallInfo) {
    Analytics.client.track(
        TextDecoder.decode("jtby"),
        Analytics.AnalyticsEvent.INCIDENT_DIALOG
    )

    val detailFragment = ShiftDetailFragment.newInstance(incident)
    // The view's context must be a MainActivity; a wrapped or different context throws
    // ClassCastException.
    val fragmentManager = (context as MainActivity).supportFragmentManager
    detailFragment.L2(fragmentManager, TextDecoder.decode("jtb2"))
  }


}
