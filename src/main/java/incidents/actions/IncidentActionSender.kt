package incidents.actions

import app.incidentdetails.destinations.IncidentDestinations
import app.incidentdetails.Directions
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import androidx.navigation.NavController as n_2
import com.evmelin.api.v2.resources.ChangeEvent
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime

/**
 * Each method builds one destination and hands it to the router. No ids are checked, so empty or
 * null values go through unchanged.
 */
class IncidentActionSender(
    private val router: n_2
) : IncidentActions {
    override fun sendNote(incidentId: String, conferenceNumber: String) {
        router.R(Directions.actionSendNote(incidentId, conferenceNumber))
    }

    override fun openTriage(incidentId: String, incidentNumber: String) {
        // The number is passed before the id here, the reverse of this method's parameters.
        router.R(IncidentDestinations.actionOpenIncidentDetails(incidentNumber, incidentId, IncidentTab.TRIAGE, IncidentSection.NONE))
    }

    override fun openIncident(incidentId: String, incidentNumber: String) {
        router.R(IncidentDestinations.actionOpenIncident(incidentNumber, incidentId))
    }

    override fun openChangeLog(incidentId: String, conferenceNumber: String) {
        router.R(Directions.actionOpenChangeLog(conferenceNumber, incidentId))
    }

    override fun openStage(incidentId: String, model: IncidentStageModel, incidentNumber: String) {
        router.R(IncidentDestinations.actionOpenStage(incidentId, model, incidentNumber))
    }

    override fun openOverview(incidentId: String, incidentNumber: String, incidentTitle: String) {
        // Title comes first and number last. The order is set by the destination, not by this
        // method.
        router.R(IncidentDestinations.actionOpenIncidentDetails(incidentTitle, incidentId, IncidentTab.OVERVIEW, IncidentSection.NONE, incidentNumber))
    }

    override fun openAlerts(incidentId: String) {
        router.R(Directions.actionOpenAlerts(incidentId))
    }

    /**
     * All three values may be null and are forwarded as they are.
     */
    override fun openDetails(incidentId: String?, resolveString: String?, acceptString: String?) {
        router.R(IncidentDestinations.actionOpenDetails(incidentId, resolveString, acceptString))
    }

    override fun openEscalation(incidentId: String, open: String, breachedEscalation: String) {
        router.R(Directions.actionOpenEscalation(incidentId, open, breachedEscalation))
    }

    override fun sendSubscribers(incidentId: String, subscribers: Array<SubscriberRequest>) {
        router.R(Directions.actionSendSubscribers(incidentId, subscribers))
    }

    override fun openTimeline(incidentId: String, incidentNumber: String?, incidentViewOnly: Boolean, tabItem: TimelineFilter, incidentTitle: String) {
        // The title moves to the front; the other arguments keep their order.
        router.R(Directions.actionOpenTimeline(incidentTitle, incidentId, incidentNumber, incidentViewOnly, tabItem))
    }

    override fun sendPriorities(incidentId: String, retries: Priority?, subscribers: Array<SubscriberRequest>) {
        router.R(Directions.actionSendPriorities(incidentId, retries, subscribers))
    }

    override fun openOwner(incidentId: String, incidentNumber: String, incidentTitle: String) {
        router.R(Directions.actionOpenOwner(incidentId, incidentNumber, incidentTitle))
    }

    override fun openPriorityFilter(prio: Priority?, incidentType: String) {
        // Type is passed before priority, and the flag is always false for this entry.
        router.R(IncidentDestinations.actionOpenPriorityFilter(incidentType, prio, false))
    }

    override fun openNotes(incidentId: String) {
        // This entry always passes false.
        router.R(Directions.actionOpenNotes(incidentId, false))
    }

    override fun openCount(incidentId: String, statusId: Int) {
        router.R(Directions.actionOpenCount(incidentId, statusId))
    }

    override fun openFilteredList(statusIDs: Array<String?>, statusId: String) {
        // Unlike the priority and notes entries, this one always passes true.
        router.R(IncidentDestinations.actionOpenFilteredList(statusIDs, statusId, true))
    }

    override fun openStatusFilter(incidentId: String, statusId: String) {
        router.R(Directions.actionOpenStatusFilter(incidentId, statusId))
    }

    override fun openRoute(incidentId: String, incidentNumber: String?) {
        router.R(Directions.actionOpenRoute(incidentId, incidentNumber))
    }

    override fun openAgent(
        runUri: String,
        triggeredAt: String,
        invoker: String?,
        requestBody: Invocation.Metadata.Agent
    ) {
        router.R(Directions.actionOpenAgent(runUri, triggeredAt, invoker, requestBody))
    }

    override fun openSettings(incidentId: String) {
        router.R(Directions.actionOpenSettings(incidentId))
    }

    override fun openChangeEvent(id: ChangeEvent, title: String, defaultTopic: DateTime?) {
        router.R(IncidentDestinations.actionOpenChangeEvent(id, title, defaultTopic))
    }

    override fun sendPriorityAll(incidentId: String, retries: Priority?, subscribers: Array<SubscriberRequest>) {
        router.R(Directions.actionSendPriorityAll(incidentId, retries, subscribers))
    }

    override fun openActivity(incidentId: String, incidentNumber: String, incidentTitle: String?) {
        router.R(Directions.actionOpenActivity(incidentId, incidentNumber, incidentTitle))
    }

    override fun openLog(incidentId: String, incidentNumber: String) {
        router.R(Directions.actionOpenLog(incidentId, incidentNumber))
    }

    override fun openSimple(incidentId: String, incidentNumber: String) {
        router.R(Directions.actionOpenSimple(incidentId, incidentNumber))
    }

    override fun openPair(incidentId: String, incidentNumber: String) {
        router.R(Directions.actionOpenPair(incidentId, incidentNumber))
    }
}
