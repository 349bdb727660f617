/*
 * Builds a detail-screen section made of a header row, an expandable list of cards for action log
 * entries, and a "view all" row. Every child row's events are cast to ViewEvent and re-emitted
 * through this widget's own emit. bindState rebuilds the card list from ItemsState, and
 * buildComponents returns the same three rows whatever the state holds.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableListView
import app.ui.rows.IconRow
import app.util.IncidentTextFormatter
import app.util.formatDateAtTime
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.api.v2.resources.logentries.ActionLogEntry
import com.evmelin.api.v2.resources.logentries.StatusUpdateLogEntry
import com.evmelin.api.v2.resources.logentries.TriggerLogEntry

internal class ActionLogSection(context: Context, onEvent: (ViewEvent) -> Unit) :
  ComponentWidget(context, onEvent) {

  val titleComponent =
    DetailActionRow(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      buttonRes = R.drawable.ic_filter
      title = this@ActionLogSection.resources.getString(R.string.incident_detail_action_log_invoked)
      clickEvent = LogEntryEvent.First
    }

  val logEntryListComponent =
    ExpandableListView(context = context, onEvent = { emit(it as ViewEvent) })

  val viewAllComponent =
    IconRow(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      title = this@ActionLogSection.resources.getString(R.string.incident_detail_action_log_view_all)
      buttonRes = R.drawable.ic_chevron
      clickEvent = LogEntryEvent.Second
    }

  init {
    // Before any state is bound, only the header and the inherited loading component are shown.
    showComponents(listOf(titleComponent, loadingComponent))
  }

  /**
   * Makes one card per entry: the formatted entry text is the title and its creation time is the
   * subtitle.
   */
  private fun createLogEntryComponent(logEntry: ActionLogEntry) =
    CardItemView(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      val createdAt = logEntry.createdAt
      val dateText =
        createdAt.formatDateAtTime(context.resources)
      title = IncidentTextFormatter.formatLogEntry(context, logEntry)
      subtitle = dateText
      // Only status-update and trigger entries are clickable and get a chevron; every other entry
      // type has its click event and icon cleared to null.
      if (logEntry is StatusUpdateLogEntry || logEntry is TriggerLogEntry) {
        clickEvent = LogEntryEvent.Logged(logEntry)
        buttonRes = R.drawable.ic_chevron
      } else {
        clickEvent = null
        buttonRes = null
      }
    }

  override val allComponents
    get() =
      listOf(
        titleComponent,
        logEntryListComponent,
        viewAllComponent
      )

  override fun bindViewState(viewState: ViewState) = bindState(viewState as ItemsState)

  fun bindState(state: ItemsState) {
    // Each bind replaces the whole list with new cards, and the cast throws if any item is not an
    // ActionLogEntry.
    logEntryListComponent.components =
      state.items.map { logEntry -> createLogEntryComponent(logEntry as ActionLogEntry) }
  }

  override fun componentsFor(viewState: ViewState): List<Component> = buildComponents(viewState as ItemsState)

  /**
   * The state is ignored, so the header, the list and the "view all" row are all returned even
   * when there are no items.
   */
  fun buildComponents(state: ItemsState) = allComponents
}
