/*
 * Shows a card with the latest alert, or an empty-state message. A view-all row is added when more
 * than one alert exists. Child rows forward their events through emit, so clicks reach onEvent as
 * AlertEvent values. bindState fills the alert row and the view-all title from an AlertState, and
 * selectComponents picks the visible rows for that same state. Both cast their input, so any state
 * other than AlertState throws.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import app.ui.rows.DetailActionRow
import app.ui.rows.IconRow
import app.ui.rows.IncidentItemView
import app.ui.rows.TextWidgetView
import app.util.IncidentTextFormatter
import app.util.ViewUtils
import app.util.formatDateAtTime
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

class AlertsWidget(context: Context, onEvent: ((ViewEvent) -> Unit)?) :
  ComponentWidget(context, onEvent) {

  val titleComponent = DetailActionRow(context).apply {
    title = resources.getString(R.string.latest_alert)
  }

  val latestAlertComponent = IncidentItemView(context, onEvent = { emit(it as ViewEvent) })

  val emptyStateComponent = TextWidgetView(context).apply {
    text = resources.getString(R.string.no_latest_alert)
  }

  val viewAllAlertsComponent = IconRow(context, onEvent = { emit(it as ViewEvent) }).apply {
    buttonRes = R.drawable.ic_chevron_right_24
    clickEvent = AlertEvent.ViewAll
  }

  /**
   * Before any state arrives, only the title and the inherited loading row are shown.
   */
  init {
    showComponents(listOf(titleComponent, loadingComponent))
  }

  override val allComponents: List<Component>
    get() = listOf(
      titleComponent,
      latestAlertComponent,
      emptyStateComponent,
      viewAllAlertsComponent
    )

  override fun bindViewState(viewState: ViewState) = bindState(viewState as AlertState)

  fun bindState(state: AlertState) {
    // With no alert, nothing is rewritten; selectComponents shows the empty state instead, so the
    // alert row keeps its old contents while hidden.
    val alert = state.alert ?: return

    viewAllAlertsComponent.title = resources.getString(R.string.view_all_alerts, state.count)

    with(latestAlertComponent) {
      descriptionText = IncidentTextFormatter.stripLeadingPrefix(alert.summary)

      setStatusViewColorRes(ViewUtils.getStatusColorRes(alert.status))
      setStatusTextColorRes(ViewUtils.getStatusColorRes(alert.status))
      statusText = alert.status

      timestampText = alert.createdAt.formatDateAtTime(resources)
      clickEvent = AlertEvent.AlertSelected(alert)
    }
  }

  override fun componentsFor(viewState: ViewState): List<Component> = selectComponents(viewState as AlertState)

  fun selectComponents(state: AlertState): List<Component> = when {
    state.alert == null -> listOf(titleComponent, emptyStateComponent)
    // Example: count 3 shows the title, the latest alert and a view-all row titled with 3, while
    // count 1 leaves out the view-all row.
    state.count > 1 -> listOf(
      titleComponent,
      latestAlertComponent,
      viewAllAlertsComponent
    )
    else -> listOf(
      titleComponent,
      latestAlertComponent
    )
  }
}
