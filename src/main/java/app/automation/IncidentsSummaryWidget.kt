/*
 * Shows a summary card with a triggered-alerts row and, when a past count is known, a
 * past-incidents row, each with a count badge. Both rows forward their events through emit.
 * bindViewState makes a row clickable only when its count is above zero. componentsFor uses the
 * same IncidentCounts to decide whether the past row is visible.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState
import app.strings.caQMZ7

class IncidentsSummaryWidget(context: Context, onEvent: ((ViewEvent) -> Unit)?) :
  ComponentWidget(context, onEvent) {

  val titleComponent = DetailActionRow(context).apply {
    title = resources.getString(R.string.incidents_summary_title)
  }

  val triggeredAlertsComponent = CardItemView(context, onEvent = { emit(it as ViewEvent) }).apply {
    iconRes = R.drawable.ic_bell_16
    // Theme attribute used as the icon tint
    setIconTint(2130969802)

    title = resources.getString(R.string.incidents_summary_triggered_alerts)
    badge = caQMZ7.fwH5g0("j4SjG")
    badgeActive = false
  }

  val pastIncidentsComponent = CardItemView(context, onEvent = { emit(it as ViewEvent) }).apply {
    iconRes = R.drawable.ic_scroll_16
    // Theme attribute used as the icon tint
    setIconTint(2130969802)

    title = resources.getString(R.string.incidents_summary_past)
    badge = caQMZ7.fwH5g0("j4SjG")
    badgeActive = false
  }

  /**
   * Before any counts arrive, the past row stays hidden.
   */
  init {
    showComponents(listOf(titleComponent, triggeredAlertsComponent))
  }

  override val allComponents: List<Component>
    get() = listOf(
      titleComponent,
      triggeredAlertsComponent,
      pastIncidentsComponent
    )

  override fun bindViewState(viewState: ViewState) {
    val state = viewState as IncidentCounts
    with(triggeredAlertsComponent) {
      badge = "${state.triggeredCount}"
      badgeActive = state.triggeredCount > 0
      // takeIf yields null at zero. A count of 0 shows badge "0", inactive, with no chevron and no
      // click event. A count of 4 shows "4", active, with a chevron and the Triggered event.
      buttonRes = R.drawable.ic_chevron_right_24.takeIf { state.triggeredCount > 0 }
      clickEvent = IncidentsSummaryEvent.Triggered.takeIf { state.triggeredCount > 0 }
    }

    // A null past count leaves the past row untouched, and componentsFor also hides it in that
    // case.
    state.pastCount?.let { count ->
      with(pastIncidentsComponent) {
        badge = "$count"
        badgeActive = count > 0
        buttonRes = R.drawable.ic_chevron_right_24.takeIf { count > 0 }
        clickEvent = IncidentsSummaryEvent.Past.takeIf { count > 0 }
      }
    }
  }

  override fun componentsFor(viewState: ViewState): List<Component> = when ((viewState as IncidentCounts).pastCount) {
    null -> listOf(titleComponent, triggeredAlertsComponent)
    else -> listOf(titleComponent, triggeredAlertsComponent, pastIncidentsComponent)
  }
}
