/*
 * Renders a list of active incidents as a header row, an expandable list of incident rows and a
 * footer button, and switches to an empty message when the count is zero or less. Until the first
 * state arrives, the init block shows the header and the loading component. bindListState rebuilds
 * every row from IncidentListState and updates the header count. visibleComponents picks which
 * components appear for that state. Clicks from the header, the rows and the footer all pass
 * through dispatchEvent, which emits them as ViewEvents to the onEvent callback.
 */
package app.incident.screens

import android.content.Context
import app.ui.rows.DetailTextButtonRow
import app.ui.rows.ExpandableListView
import app.ui.rows.IconRow
import app.ui.rows.IncidentItemView
import app.ui.rows.TextWidgetView
import app.incident.ui2.ClickEvent
import app.util.formatElapsed
import app.util.IncidentTextFormatter.stripLeadingPrefix
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState
import app.strings.caQMZ7

class IncidentListScreen(context: Context, onEvent: (ViewEvent) -> Unit) : ComponentWidget(context, onEvent) {
    val titleComponent = DetailTextButtonRow(context).apply {
        // The header row reports its clicks through an observable, so the screen subscribes to it
        // rather than passing a callback.
        eventObservable.subscribe { dispatchEvent(it) }
        title = resources.getString(R.string.missionDirectoryActiveIncidentsHeader)
        // Starts with a count of 0; bindListState replaces it with state.count.
        detail = resources.getQuantityString(R.plurals.missionDirectoryActiveIncidentsCount, 0, 0)
        buttonText = resources.getString(R.string.missionDirectoryNewIncidentButtonLabel)
        clickEvent = IncidentListAction.PrimaryButtonAction
    }
    val emptyStateComponent = TextWidgetView(context).apply {
        text = resources.getString(R.string.missionPanelNoActiveIncidents)
    }
    val listComponent = ExpandableListView(context, onEvent = ::dispatchEvent).apply {
        // Sets the list's maxComponents to 3.
        maxComponents = 3
    }
    val footerComponent = IconRow(context, onEvent = ::dispatchEvent).apply {
        title = resources.getString(R.string.missionDirectoryActiveIncidentsFooterButton)
        buttonRes = R.drawable.buttonImage
        clickEvent = IncidentListAction.FooterButtonAction
    }

    /**
     * Throws ClassCastException for any ClickEvent that is not also a ViewEvent; the action
     * classes here extend ViewEvent, so they pass.
     */
    private fun dispatchEvent(event: ClickEvent) = emit(event as ViewEvent)

    init {
        showComponents(listOf(titleComponent, loadingComponent))
    }

    override val allComponents: List<Component> get() {
        return listOf(titleComponent, listComponent, footerComponent, emptyStateComponent)
    }

    /**
     * Throws ClassCastException if the base widget passes a state that is not an
     * IncidentListState; the same holds for componentsFor.
     */
    override fun bindViewState(state: ViewState) = bindListState(state as IncidentListState)

    override fun componentsFor(state: ViewState): List<Component> = visibleComponents(state as IncidentListState)

    fun bindListState(state: IncidentListState) {
        // Hides the list's show-more control before its rows are replaced.
        listComponent.hideShowMore()

        // Builds a new IncidentItemView for every item on every bind, replacing the previous rows
        // rather than reusing them.
        listComponent.components = state.items.map { item ->
            IncidentItemView(context, onEvent = ::dispatchEvent).apply {
                priority = item.priority
                incidentType = item.incidentType
                timestampText = item.time?.let { it.formatElapsed(resources) } ?: caQMZ7.fwH5g0("jgRS")
                descriptionText = stripLeadingPrefix(item.description)
                // Status colours are set only when the status has a colour resource, so a status
                // without one keeps the row's default colours.
                item.status.colorRes?.let {
                    setStatusViewColorRes(it)
                    setStatusTextColorRes(it)
                }
                statusText = item.status.textRes?.let { resources.getString(it) } ?: caQMZ7.fwH5g0("jgRS")
                // The plural takes the first responder's name plus the number of others: with 3
                // responders the quantity is 3 and the arguments are the first name and 2.
                if (item.responders.isNotEmpty()) {
                    responderText = resources.getQuantityString(
                        R.plurals.missionDirectoryIncidentDepartments,
                        item.responders.size,
                        item.responders.first().name,
                        item.responders.size - 1,
                    )
                } else {
                    responderText = caQMZ7.fwH5g0("jgRS")
                }
                incidentNumber = String.format(caQMZ7.fwH5g0("jgRK"), item.number)
                coordinatedResponseText = item.coordinatedResponseRes?.let { resources.getString(it) } ?: caQMZ7.fwH5g0("jgRS")

                // Incidents with a number get a label that includes it; incidents whose number is
                // null get the create-incident label instead.
                val additionalLabeling = item.number?.let {
                    resources.getString(
                        R.string.mission_directory_active_incidents_incident_number_label,
                        it
                    )
                } ?: resources.getString(R.string.mission_directory_active_incidents_scteate_incident_label)
                clickEvent = IncidentListAction.IncidentClickAction(item.id, additionalLabeling)
            }
        }

        // The header shows state.count, not items.size, so the two can differ.
        titleComponent.detail = resources.getQuantityString(
            R.plurals.missionDirectoryActiveIncidentsCount, state.count, state.count,
        )
    }

    // Shows the empty state in place of the list when there are no incidents.
    fun visibleComponents(state: IncidentListState): List<Component> {
        // A zero or negative count shows the empty message in place of the list, even when items
        // is not empty.
        if (state.count <= 0) return listOf(titleComponent, emptyStateComponent, footerComponent)
        return listOf(titleComponent, listComponent, footerComponent)
    }
}
