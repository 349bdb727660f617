/*
 * Turns each IncidentActions call into one navigation step. Every method builds a destination from
 * Directions or IncidentDestinations out of its arguments and hands it to router.navigate. The
 * NavController is the only state, so the calls are independent and none needs to come before
 * another.
 */
package incidents.actions

import app.incidentdetails.destinations.IncidentDestinations
import app.incidentdetails.Directions
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import androidx.navigation.NavController
import com.evmelin.api.v2.resources.ChangeEvent
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime

class IncidentActionSender(
    private val router: NavController
) : IncidentActions {
    override fun sendNote(incidentId: String, conferenceNumber: String) {
        // conferenceNumber goes in the second position here, while openChangeLog passes it first
        // to Directions.ofLinkPair.
        router.navigate(Directions.ofNamePair(incidentId, conferenceNumber))
    }

    override fun openTriage(incidentId: String, incidentNumber: String) {
        // The factory takes incidentNumber before incidentId, the reverse of this method's
        // parameters, and the tab is fixed to TRIAGE with no section.
        router.navigate(IncidentDestinations.createIncidentTab(incidentNumber, incidentId, IncidentTab.TRIAGE, IncidentSection.NONE))
    }

    override fun openIncident(incidentId: String, incidentNumber: String) {
        // Here too incidentNumber comes before incidentId.
        router.navigate(IncidentDestinations.createStringPair(incidentNumber, incidentId))
    }

    override fun openChangeLog(incidentId: String, conferenceNumber: String) {
        router.navigate(Directions.ofLinkPair(conferenceNumber, incidentId))
    }

    override fun openStage(incidentId: String, model: IncidentStageModel, incidentNumber: String) {
        // Here incidentId comes first, followed by the stage model and incidentNumber.
        router.navigate(IncidentDestinations.createStage(incidentId, model, incidentNumber))
    }

    override fun openOverview(incidentId: String, incidentNumber: String, incidentTitle: String) {
        // Uses the same factory as openTriage, but the title fills the first argument, the tab is
        // OVERVIEW and incidentNumber is appended as a fifth argument.
        router.navigate(IncidentDestinations.createIncidentTab(incidentTitle, incidentId, IncidentTab.OVERVIEW, IncidentSection.NONE, incidentNumber))
    }

    override fun openAlerts(incidentId: String) {
        router.navigate(Directions.ofId(incidentId))
    }

    override fun openDetails(incidentId: String?, resolveString: String?, acceptString: String?) {
        // All three values may be null and are forwarded unchanged.
        router.navigate(IncidentDestinations.createThreeStrings(incidentId, resolveString, acceptString))
    }

    override fun openEscalation(incidentId: String, open: String, breachedEscalation: String) {
        router.navigate(Directions.ofSchedule(incidentId, open, breachedEscalation))
    }

    override fun sendSubscribers(incidentId: String, subscribers: Array<SubscriberRequest>) {
        router.navigate(Directions.ofRequestsById(incidentId, subscribers))
    }

    override fun openTimeline(incidentId: String, incidentNumber: String?, incidentViewOnly: Boolean, tabItem: TimelineFilter, incidentTitle: String) {
        // incidentTitle moves to the front of the argument list, and incidentNumber may be null.
        router.navigate(Directions.ofTimeline(incidentTitle, incidentId, incidentNumber, incidentViewOnly, tabItem))
    }

    override fun sendPriorities(incidentId: String, retries: Priority?, subscribers: Array<SubscriberRequest>) {
        // retries may be null; sendPriorityAll passes the same arguments to Directions.ofPriority
        // instead.
        router.navigate(Directions.ofPriorityRequests(incidentId, retries, subscribers))
    }

    override fun openOwner(incidentId: String, incidentNumber: String, incidentTitle: String) {
        router.navigate(Directions.ofRange(incidentId, incidentNumber, incidentTitle))
    }

    override fun openPriorityFilter(prio: Priority?, incidentType: String) {
        // The incident type is placed before the priority, and the third argument is always false.
        router.navigate(IncidentDestinations.createPriorityFilter(incidentType, prio, false))
    }

    override fun openNotes(incidentId: String) {
        // The second argument is always false on this route.
        router.navigate(Directions.ofFlag(incidentId, false))
    }

    override fun openCount(incidentId: String, statusId: Int) {
        // statusId is an Int here, while the status filter methods take String ids.
        router.navigate(Directions.ofPageNumber(incidentId, statusId))
    }

    override fun openFilteredList(statusIDs: Array<String?>, statusId: String) {
        // Null ids are dropped first, so ["a", null, "b"] becomes ["a", "b"] and an all-null array
        // becomes empty; the last argument is always true.
        router.navigate(IncidentDestinations.createStringArray(statusIDs.filterNotNull().toTypedArray(), statusId, true))
    }

    override fun openStatusFilter(incidentId: String, statusId: String) {
        router.navigate(Directions.ofFilterPair(incidentId, statusId))
    }

    override fun openRoute(incidentId: String, incidentNumber: String?) {
        router.navigate(Directions.ofOptionalPair(incidentId, incidentNumber))
    }

    override fun openAgent(
        runUri: String,
        triggeredAt: String,
        invoker: String?,
        requestBody: Invocation.Metadata.Agent
    ) {
        // invoker may be null, and the agent metadata is passed on as it is.
        router.navigate(Directions.ofAgent(runUri, triggeredAt, invoker, requestBody))
    }

    override fun openSettings(incidentId: String) {
        router.navigate(Directions.ofPage(incidentId))
    }

    override fun openChangeEvent(id: ChangeEvent, title: String, defaultTopic: DateTime?) {
        // defaultTopic may be null and is forwarded as is.
        router.navigate(IncidentDestinations.createChangeEvent(id, title, defaultTopic))
    }

    override fun sendPriorityAll(incidentId: String, retries: Priority?, subscribers: Array<SubscriberRequest>) {
        router.navigate(Directions.ofPriority(incidentId, retries, subscribers))
    }

    override fun openActivity(incidentId: String, incidentNumber: String, incidentTitle: String?) {
        router.navigate(Directions.ofTitle(incidentId, incidentNumber, incidentTitle))
    }

    override fun openLog(incidentId: String, incidentNumber: String) {
        router.navigate(Directions.ofSearch(incidentId, incidentNumber))
    }

    override fun openSimple(incidentId: String, incidentNumber: String) {
        router.navigate(Directions.ofPairSearch(incidentId, incidentNumber))
    }

    override fun openPair(incidentId: String, incidentNumber: String) {
        router.navigate(Directions.ofOptional(incidentId, incidentNumber))
    }
}
