/*
 * Shows the actions card: a title row, then either an empty-state text or one action row followed
 * by a view-all row. The constructor shows only the title and the loading component until a state
 * arrives. The count alone decides which rows appear. Binding copies the action's fields into the
 * action row and sets the plural view-all title. Row clicks are cast to CardEvent and re-emitted.
 */
package app.automation

import android.content.Context
import app.ui.rows.DetailActionRow
import app.ui.rows.IconRow
import app.ui.rows.IncidentItemView
import app.ui.rows.TextWidgetView
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

class ChangeEventsView : ComponentWidget {
  val titleComponent = DetailActionRow(context, onEvent = { emit(it as CardEvent) }).apply {
    buttonRes = R.drawable.plus_circle
    title = resources.getString(R.string.actions_title)
    clickEvent = CardEvent.TitleClick
  }
  val actionComponent = IncidentItemView(context, onEvent = { emit(it as CardEvent) })
  val viewAllComponent = IconRow(context, onEvent = { emit(it as CardEvent) }).apply {
    buttonRes = R.drawable.chevron_right
    clickEvent = CardEvent.ViewAllClick
  }
  val emptyStateComponent = TextWidgetView(context).apply {
    text = resources.getString(R.string.no_actions)
  }

  constructor(context: Context, eventReactor: (ViewEvent) -> Unit) : super(
    context,
    eventReactor
  ) {
    showComponents(listOf(titleComponent) + loadingComponent)
  }

  /**
   * Status text is looked up from the string resource id in position. Priority supplies the color
   * resource for both the status text and the status view.
   */
  private fun setActionCard(details: InvocationDetails) {
    actionComponent.descriptionText = details.reference
    actionComponent.statusText = resources.getString(details.position)
    actionComponent.setStatusTextColorRes(details.priority)
    actionComponent.setStatusViewColorRes(details.priority)
    actionComponent.incidentNumber = details.kind
    actionComponent.timestampText = details.message
    actionComponent.responderText = details.name
    actionComponent.clickEvent = CardEvent.ActionClick(details.metadata)
  }


  override val allComponents get() = listOf<Component>(
    titleComponent,
    actionComponent,
    viewAllComponent,
    emptyStateComponent
  )

  override fun bindViewState(viewState: ViewState) = q(viewState as ActionCardState)

  fun q(state: ActionCardState) {
    when {
      state.action != null -> setActionCard(state.action)
    }
    // The count serves both as the plural selector and as the format argument, so a count of 3
    // picks the matching plural form and fills in 3.
    viewAllComponent.title =
      resources.getQuantityString(R.plurals.action_view_all_title, state.count, state.count)
  }

  override fun componentsFor(viewState: ViewState): List<Component> = u(viewState as ActionCardState)

  fun u(state: ActionCardState): List<Component> {
    return when {
      // Only the count decides the rows, so a zero count shows the empty text even when an action
      // is present.
      state.count == 0 -> listOf(titleComponent, emptyStateComponent)
      else -> listOf(titleComponent, actionComponent, viewAllComponent)
    }
  }
}
