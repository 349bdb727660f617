/*
 * Declares every navigation entry point an incident screen can call. Most methods take the
 * incident id first, and some add its number or title. A few take API resources as they are:
 * subscriber requests, a Priority, an agent invocation's metadata or a ChangeEvent. A nullable
 * parameter is a value a caller may lack.
 */
package incidents.actions

import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter
import com.evmelin.api.v2.resources.ChangeEvent
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime

/**
 * The places an incident's screens lead to: each call navigates there (IncidentActionSender,
 * built for the screen's NavController by IncidentActionSenderFactory).
 */
interface IncidentActions {
    fun sendNote(incidentId: String, conferenceNumber: String)
    fun openTriage(incidentId: String, incidentNumber: String)
    fun openIncident(incidentId: String, incidentNumber: String)
    fun openChangeLog(incidentId: String, conferenceNumber: String)
    fun openStage(incidentId: String, model: IncidentStageModel, incidentNumber: String)
    fun openOverview(incidentId: String, incidentNumber: String, incidentTitle: String)
    fun openAlerts(incidentId: String)
    /**
     * Every argument may be null, so a call can arrive without even an incident id.
     */
    fun openDetails(incidentId: String?, resolveString: String?, acceptString: String?)
    fun openEscalation(incidentId: String, open: String, breachedEscalation: String)
    fun sendSubscribers(incidentId: String, subscribers: Array<SubscriberRequest>)
    /**
     * incidentNumber may be null, while incidentTitle may not.
     */
    fun openTimeline(incidentId: String, incidentNumber: String?, incidentViewOnly: Boolean, tabItem: TimelineFilter, incidentTitle: String)
    /**
     * sendPriorities and sendPriorityAll take identical arguments, so passing a call to the wrong
     * one still compiles; the Priority may be null in both.
     */
    fun sendPriorities(incidentId: String, retries: Priority?, subscribers: Array<SubscriberRequest>)
    fun openOwner(incidentId: String, incidentNumber: String, incidentTitle: String)
    fun openPriorityFilter(prio: Priority?, incidentType: String)
    fun openNotes(incidentId: String)
    /**
     * The status id is an Int here, but a String in openFilteredList and openStatusFilter.
     */
    fun openCount(incidentId: String, statusId: Int)
    /**
     * The array may be empty and its entries may be null.
     */
    fun openFilteredList(statusIDs: Array<String?>, statusId: String)
    fun openStatusFilter(incidentId: String, statusId: String)
    fun openRoute(incidentId: String, incidentNumber: String?)
    /**
     * One of the few methods not keyed by an incident id; only invoker may be null.
     */
    fun openAgent(runUri: String, triggeredAt: String, invoker: String?, requestBody: Invocation.Metadata.Agent)
    fun openSettings(incidentId: String)
    /**
     * Takes the ChangeEvent itself in the parameter named id, and a DateTime that may be null.
     */
    fun openChangeEvent(id: ChangeEvent, title: String, defaultTopic: DateTime?)
    fun sendPriorityAll(incidentId: String, retries: Priority?, subscribers: Array<SubscriberRequest>)
    fun openActivity(incidentId: String, incidentNumber: String, incidentTitle: String?)
    fun openLog(incidentId: String, incidentNumber: String)
    fun openSimple(incidentId: String, incidentNumber: String)
    fun openPair(incidentId: String, incidentNumber: String)
}
