/*
 * Shows the latest similar past incident as a card, plus a title row and a view-all row, and its
 * rows forward ActionResult events through emit. The init block fixes labels and click events: the
 * title button sends Dismissed, the view-all row sends Cancelled, and the card sends a
 * MessageResult built per incident. bindState copies the ComponentSpec's target into the card, its
 * extra's formatted text into the error row, and its count into the view-all title.
 * visibleComponentsFor chooses between the empty, error and card layouts.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import app.ui.rows.DetailActionRow
import app.ui.rows.IconRow
import app.ui.rows.IncidentItemView
import app.ui.rows.TextWidgetView
import app.util.formatDateAtTime
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

/**
 * Section showing the latest similar past incident, with a row to view them all.
 */
class PastIncidentSection(
    context: Context,
    eventEventListener: (ViewEvent) -> Unit,
) : ComponentWidget(context, eventEventListener) {

    /**
     * Row callbacks cast their events to ActionResult, so any other event type throws
     * ClassCastException.
     */
    val titleComponent =
        DetailActionRow(context) { emit(it as ActionResult) }
    val incidentCardComponent =
        IncidentItemView(context) { emit(it as ActionResult) }
    val viewAllComponent =
        IconRow(context) { emit(it as ActionResult) }

    val emptyStateComponent = TextWidgetView(context)
    val errorStateComponent = TextWidgetView(context)

    init {
        titleComponent.buttonRes = R.drawable.thumbs_down_24dp
        titleComponent.title = resources.getString(R.string.similar_incidents)
        titleComponent.clickEvent = ActionResult.Dismissed
        emptyStateComponent.text = resources.getString(R.string.no_similar_incidents_template)
        viewAllComponent.buttonRes = R.drawable.drillin_disclosure_24dp
        viewAllComponent.clickEvent = ActionResult.Cancelled
        errorStateComponent.text = resources.getString(R.string.past_incident_widget_failure)

        // Before any state is bound, only the title and the inherited loading row are shown.
        showComponents(
            listOf(
                titleComponent,
                loadingComponent,
            )
        )
    }

    override val allComponents: List<Component> get() = listOf(
        titleComponent,
        incidentCardComponent,
        viewAllComponent,
        emptyStateComponent,
    )

    /**
     * Any ViewState other than ComponentSpec fails the cast with ClassCastException.
     */
    override fun bindViewState(state: ViewState) {
        bindState(state = state as ComponentSpec)
    }

    override fun componentsFor(state: ViewState): List<Component> =
        visibleComponentsFor(state = state as ComponentSpec)

    internal fun emit(event: ActionResult) = super.emit(event)

    /**
     * The single status colour resource tints both the status text and the status view. The click
     * event carries the incident id as title and the incident number as body.
     */
    private fun setPastIncidentCard(incident: PastIncidentData) {
        incidentCardComponent.descriptionText = incident.description
        incidentCardComponent.priorityLegacy = incident.priority
        incidentCardComponent.responderText = incident.responderName
        incidentCardComponent.timestampText = incident.timestamp.formatDateAtTime(resources)
        incidentCardComponent.incidentNumber =
            resources.getString(R.string.past_incidents_incident_number_template, incident.incidentNumber)
        incidentCardComponent.statusText = incident.statusText
        incidentCardComponent.setStatusTextColorRes(incident.statusColorRes)
        incidentCardComponent.setStatusViewColorRes(incident.statusColorRes)
        incidentCardComponent.clickEvent = ActionResult.MessageResult(
            title = incident.incidentId,
            body = incident.incidentNumber,
        )
    }

    /**
     * A null target leaves the card as last set, and a null extra leaves the error text at its
     * init default. The view-all title is refreshed on every bind. For example, count 4 selects
     * the plural form for 4 and formats 4 into it.
     */
    internal fun bindState(state: ComponentSpec) {
        state.target?.let { pastIncidentUIModel ->
            setPastIncidentCard(pastIncidentUIModel)
        }
        state.extra?.let { similarIncidentFetchResultData ->
            errorStateComponent.text = similarIncidentFetchResultData.format(context)
        }
        viewAllComponent.title = resources.getQuantityString(
            R.plurals.resources_similar_incidents_view_all,
            state.count,
            state.count,
        )
    }

    /**
     * With zero incidents, a null extra or one that formats to empty text shows the empty message.
     * Otherwise the error row shows the formatted text. Any nonzero count shows the card and the
     * view-all row.
     */
    internal fun visibleComponentsFor(state: ComponentSpec): List<Component> {
        return when {
            state.count == 0 -> {
                if (state.extra?.format(context).isNullOrEmpty()) {
                    listOf(
                        titleComponent,
                        emptyStateComponent,
                    )
                } else {
                    listOf(
                        titleComponent,
                        errorStateComponent,
                    )
                }
            }
            else -> listOf(
                titleComponent,
                incidentCardComponent,
                viewAllComponent,
            )
        }
    }
}
