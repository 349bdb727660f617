/*
 * Shows one row per custom dashboard, with a check icon on the row at the selected index, and
 * turns row clicks into DashboardEntry events. The adapter holds the list, the selected index and
 * one PublishSubject. On each bind, a view holder subscribes to its row's clicks, records an
 * analytics event, then pushes the entry into that shared subject, which observeSelection exposes.
 */
package app.dashboards

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.businessservices.DashboardEntry
import app.ui.binding.IconTextRowBinding2
import app.util.Analytics
import app.util.setVisibleOrGone
import com.evmelin.android.R
import com.evmelin.api.v2.resources.businessvisibility.CustomDashboard
import io.reactivex.subjects.PublishSubject
import app.strings.TextDecoder

/**
 * Adapter listing custom dashboards with a check mark on the selected one. Clicks on a row are emitted as
 * [DashboardEntry] selection events.
 */
class DashboardListAdapter : RecyclerView.Adapter<DashboardListAdapter.DashboardViewHolder>() {
  /**
   * Shared by all view holders; as a PublishSubject it passes each observer only the clicks made
   * after it subscribed.
   */
  private val selectionSubject: PublishSubject<DashboardEntry> = PublishSubject.create()
  /**
   * Starts at 0, so the first row is checked until setSelectedIndex is called; -1 matches no
   * position.
   */
  private var selectedIndex = 0
  private var dashboards: List<CustomDashboard> = emptyList()

  override fun getItemCount(): Int = dashboards.size

  fun observeSelection(): Observable<DashboardEntry> {
    // hide() stops callers from casting back to the subject and emitting their own events.
    return selectionSubject.hide()
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): DashboardViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding = IconTextRowBinding2.inflate(layoutInflater, parent, false)

    return DashboardViewHolder(binding)
  }

  override fun onBindViewHolder(
      holder: DashboardViewHolder,
      position: Int
  ) = holder.bindDashboard(getDashboard(position), selectionSubject, selectedIndex, position)

  /**
   * Swaps the list without a notify call, so rows change only once the adapter is told separately.
   */
  fun setDashboards(dashboards: List<CustomDashboard>) {
    this.dashboards = dashboards
  }

  fun getDashboard(position: Int) = dashboards[position]

  /** @param selectedIndex the adapter index of the dashboard which should be shown as selected or -1 for no selection */
  fun setSelectedIndex(selectedIndex: Int) {
    this.selectedIndex = selectedIndex
  }

  class DashboardViewHolder(private val binding: IconTextRowBinding2) :
      RecyclerView.ViewHolder(binding.root) {
    private var clickDisposable: Disposable? = null
    fun bindDashboard(
        dashboard: CustomDashboard,
        selectionSubject: PublishSubject<DashboardEntry>,
        selectedIndex: Int,
        index: Int
    ) {
      binding.labelText.text = dashboard.name
      binding.leadingIcon.setImageResource(R.drawable.vector_check)
      binding.leadingIcon.setVisibleOrGone(index == selectedIndex)

      // A recycled holder is bound again for another position; disposing the previous subscription
      // stops an old click stream from emitting the former dashboard and index alongside the new
      // one.
      clickDisposable?.dispose()
      clickDisposable = binding.root.clicks()
          .map { newSelectionEvent(dashboard, index, it) }
          .doOnNext(::trackSelection)
          .subscribe { selectionSubject.onNext(it) }
    }

    private fun newSelectionEvent(
        dashboard: CustomDashboard,
        index: Int,
        clickUnit: Unit
    ) = DashboardEntry(dashboard, index)

    private fun trackSelection(entry: DashboardEntry) {
      Analytics.track(Analytics.Category.DASHBOARD_LIST,
          Analytics.Action.DASHBOARD_SELECTED, TextDecoder.decode("jj9q"))
    }
  }
}
