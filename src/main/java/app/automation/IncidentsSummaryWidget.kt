package app.automation

import android.content.Context
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import app.strings.caQMZ7

/**
 * Shows the triggered count and, when known, the past count. A row is tappable only when its count
 * is above zero.
 */
class IncidentsSummaryWidget(context: Context, onEvent: ((ViewEvent) -> Unit)?) :
  ComponentWidget<IncidentCounts, IncidentsSummaryEvent>(context, onEvent) {

  val titleComponent = DetailActionRow(context, onEvent = this::dispatchEvent).apply {
    setTitle(resources.getString(R.string.incidents_summary_title))
  }

  val triggeredAlertsComponent = CardItemView(context, onEvent = this::dispatchEvent).apply {
    setIconRes(R.drawable.ic_bell_16)
    // Theme attribute used as the icon tint
    setIconTint(2130969802)

    setTitle(resources.getString(R.string.incidents_summary_triggered_alerts))
    // Initial badge, replaced by the count on the first bindState.
    setBadge(caQMZ7.fwH5g0("j4SjG"))
    setBadgeActive(false)
  }

  val pastIncidentsComponent = CardItemView(context, onEvent = this::dispatchEvent).apply {
    setIconRes(R.drawable.ic_scroll_16)
    // Theme attribute used as the icon tint
    setIconTint(2130969802)

    setTitle(resources.getString(R.string.incidents_summary_past))
    setBadge(caQMZ7.fwH5g0("j4SjG"))
    setBadgeActive(false)
  }

  /**
   * Until state arrives, the past row is hidden, the same as when pastCount is null.
   */
  init {
    updateComponents(listOf(titleComponent, triggeredAlertsComponent))
  }

  override val allComponents: List<Component>
    get() = listOf(
      titleComponent,
      triggeredAlertsComponent,
      pastIncidentsComponent
    )

  override fun bindState(state: IncidentCounts) {
    with(triggeredAlertsComponent) {
      badge = "${state.triggeredCount}"
      badgeActive = state.triggeredCount > 0
      // takeIf gives null at zero, clearing the chevron and click event so the row is inert.
      setButtonRes(R.drawable.ic_chevron_right_24.takeIf { state.triggeredCount > 0 })
      clickEvent = IncidentsSummaryEvent.Triggered.takeIf { state.triggeredCount > 0 }
    }

    // A null pastCount leaves the past row untouched. selectComponents hides it.
    state.pastCount?.let {
      with(pastIncidentsComponent) {
        badge = "$it"
        badgeActive = it > 0
        setButtonRes(R.drawable.ic_chevron_right_24.takeIf { it > 0 })
        clickEvent = IncidentsSummaryEvent.Past.takeIf { it > 0 }
      }
    }
  }

  override fun selectComponents(state: IncidentCounts): List<Component> = when (state.pastCount) {
    null -> listOf(titleComponent, triggeredAlertsComponent)
    else -> listOf(titleComponent, triggeredAlertsComponent, pastIncidentsComponent)
  }
}
