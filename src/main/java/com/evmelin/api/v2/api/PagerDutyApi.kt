/*
 * Gathers the v2 REST client surface into one type: it extends fifteen feature-specific API
 * interfaces and declares the remaining incident, alert, user, schedule, service,
 * maintenance-window, tag and business-service calls directly. Most calls return an RxJava
 * Observable that emits a decoded wrapper. Three deletes and triggerWebhookAction return
 * Completable, which signals only completion or error. getAggregatedUser is a suspend function
 * returning NetworkResponse, and several members carry Java's Deprecated annotation, such as its
 * Observable twin.
 */
package com.evmelin.api.v2.api

import io.reactivex.Completable
import io.reactivex.Observable
import com.evmelin.api.v2.StatusMessage
import com.evmelin.api.v2.WebhookObjectType
import com.evmelin.api.v2.api.analytics.AnalyticsApi
import com.evmelin.api.v2.api.businessservices.BusinessServiceApi
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationApi
import com.evmelin.api.v2.api.customfields.CustomFieldsApi
import com.evmelin.api.v2.api.incidents.IncidentsApi
import com.evmelin.api.v2.api.incidenttypes.IncidentTypesApi
import com.evmelin.api.v2.api.ixsatra.IxsaTraApi
import com.evmelin.api.v2.api.launch.LaunchApi
import com.evmelin.api.v2.api.oncalls.OnCallsApi
import com.evmelin.api.v2.api.schedules.SchedulesApi
import com.evmelin.api.v2.api.slack.SlackIntegrationApi
import com.evmelin.api.v2.api.syncactions.SyncActionsApi
import com.evmelin.api.v2.api.zenlerel.TechnicalServiceApi
import com.evmelin.api.v2.api.webhooks.WebhooksApi
import com.evmelin.api.v2.resources.businessvisibility.GarsaZaServicesWrapper
import com.evmelin.api.v2.resources.businessvisibility.StatusDashboardsListWrapper
import com.evmelin.api.v2.wrappers.AddResponderResponseWrapper
import com.evmelin.api.v2.wrappers.AddResponderWrapper
import com.evmelin.api.v2.wrappers.AddSubscriberWrapper
import com.evmelin.api.v2.wrappers.AggUserWrapper
import com.evmelin.api.v2.wrappers.AlertWrapper
import com.evmelin.api.v2.wrappers.AlertsWrapper
import com.evmelin.api.v2.wrappers.AssociateBusinessServiceBody
import com.evmelin.api.v2.wrappers.ChangeEventsWrapper
import com.evmelin.api.v2.wrappers.ContactMethodWrapper
import com.evmelin.api.v2.wrappers.CustomActionIncidentWrapper
import com.evmelin.api.v2.wrappers.EligibleUserTargetsWrapper
import com.evmelin.api.v2.wrappers.EscalationPoliciesWrapper
import com.evmelin.api.v2.wrappers.EscalationPolicyWrapper
import com.evmelin.api.v2.wrappers.ImpactingIncidentsWrapper
import com.evmelin.api.v2.wrappers.IncidentResponderWrapper
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import com.evmelin.api.v2.wrappers.InvitationsWrapper
import com.evmelin.api.v2.wrappers.InvitedUsersWrapper
import com.evmelin.api.v2.wrappers.LaunchInfoWrapper
import com.evmelin.api.v2.wrappers.LogEntriesWrapper
import com.evmelin.api.v2.wrappers.LogEntryWrapper
import com.evmelin.api.v2.wrappers.MaintenanceWindowListWrapper
import com.evmelin.api.v2.wrappers.MaintenanceWindowRequestWrapper
import com.evmelin.api.v2.wrappers.MaintenanceWindowWrapper
import com.evmelin.api.v2.wrappers.MergeIncidentWrapper
import com.evmelin.api.v2.wrappers.NoteWrapper
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper
import com.evmelin.api.v2.wrappers.OnCallsWrapper
import com.evmelin.api.v2.wrappers.PastIncidentsWrapper
import com.evmelin.api.v2.wrappers.PrioritiesWrapper
import com.evmelin.api.v2.wrappers.RemoveSubscriberResponseWrapper
import com.evmelin.api.v2.wrappers.RemoveSubscriberWrapper
import com.evmelin.api.v2.wrappers.ResponderResponseWrapper
import com.evmelin.api.v2.wrappers.ScheduleOverrideWrapper
import com.evmelin.api.v2.wrappers.ScheduleWrapper
import com.evmelin.api.v2.wrappers.SchedulesWrapper
import com.evmelin.api.v2.wrappers.ServiceDependencies
import com.evmelin.api.v2.wrappers.ServiceDetailsWrapper
import com.evmelin.api.v2.wrappers.ServiceWrapper
import com.evmelin.api.v2.wrappers.ServicesSummaryWrapper
import com.evmelin.api.v2.wrappers.ServicesWrapper
import com.evmelin.api.v2.wrappers.SlackIntegrationDetailsWrapper
import com.evmelin.api.v2.wrappers.SnoozeIncidentWrapper
import com.evmelin.api.v2.wrappers.GarsaZaDetailsSubscriptionsResponseWrapper
import com.evmelin.api.v2.wrappers.GarsaZaDetailsUnsubscriptionsResponseWrapper
import com.evmelin.api.v2.wrappers.GarsaZaDetailsWrapper
import com.evmelin.api.v2.wrappers.StatusUpdatesRequestWrapper
import com.evmelin.api.v2.wrappers.StatusUpdatesWrapper
import com.evmelin.api.v2.wrappers.SubscribablesWrapper
import com.evmelin.api.v2.wrappers.SubscriberRequestWrapper
import com.evmelin.api.v2.wrappers.TagsWrapper
import com.evmelin.api.v2.wrappers.TeamsWrapper
import com.evmelin.api.v2.wrappers.TechnicalServiceDetailsWrapper
import com.evmelin.api.v2.wrappers.UpdatePriorityWrapper
import com.evmelin.api.v2.wrappers.UpdateUrgencyWrapper
import com.evmelin.api.v2.wrappers.UserWrapper
import com.evmelin.api.v2.wrappers.UsersWrapper
import com.evmelin.api.v2.wrappers.WebhooksWrapper
import com.evmelin.api.v2.wrappers.businessvisibility.BusinessServicesWrapper
import com.evmelin.api.v2.wrappers.businessvisibility.ImpactedBusinessServicesWrapper
import com.evmelin.api.v2.wrappers.businessvisibility.ImpactedServicesWrapper
import java.lang.Deprecated
import com.haroldadmin.cnradapter.NetworkResponse
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.Path

interface PagerDutyApi :
    AutomationActionsApi,
    IxsaTraApi,
    CustomFieldsApi,
    LaunchApi,
    SchedulesApi,
    OnCallsApi,
    TechnicalServiceApi,
    IncidentsApi,
    IncidentTypesApi,
    BusinessServiceApi,
    AnalyticsApi,
    WebhooksApi,
    SyncActionsApi,
    SlackIntegrationApi,
    ContactMethodVerificationApi {

    /**
     * The request and the response share the NoteWrapper type, so one model both sends the note
     * and receives what is emitted.
     */
    fun addIncidentNote(id: String, noteWrapper: NoteWrapper): Observable<NoteWrapper>

    fun getResponsePlays(): Observable<com.evmelin.api.v2.wrappers.ResponsePlaysWrapper>

    /**
     * These types are spelled with full package names instead of imports; the play id and the
     * request object are passed together for one run.
     */
    fun runResponsePlay(
        responsePlayId: String,
        responsePlayRequest: com.evmelin.api.v2.resources.ResponsePlayIncidentRequest
    ): Observable<com.evmelin.api.v2.wrappers.ResponsePlayIncidentWrapper>

    /**
     * Takes a StatusMessage and emits StatusUpdatesRequestWrapper; getIncidentStatusUpdates takes
     * an incident id too but emits StatusUpdatesWrapper.
     */
    fun addIncidentStatusUpdate(
        id: String,
        message: StatusMessage
    ): Observable<StatusUpdatesRequestWrapper>

    /**
     * Emits a dedicated AddResponderResponseWrapper rather than an IncidentWrapper.
     */
    fun addResponders(
        incidentId: String,
        addResponderWrapper: AddResponderWrapper
    ): Observable<AddResponderResponseWrapper>

    /**
     * Pairs with removeSubscriber, which takes the same incidentId but a RemoveSubscriberWrapper
     * and emits a different response type.
     */
    fun addSubscriber(
        incidentId: String,
        subscriberTarget: AddSubscriberWrapper
    ): Observable<SubscriberRequestWrapper>

    /**
     * Needs both the incident id and the business service id, and emits the same
     * AssociateBusinessServiceBody type it takes in.
     */
    fun associateIncidentWithBusinessService(
        id: String,
        businessServiceId: String,
        associateBusinessServiceBody: AssociateBusinessServiceBody
    ): Observable<AssociateBusinessServiceBody>

    /**
     * Contact methods are user-scoped: create takes a userId, while update and delete also need
     * the method id.
     */
    fun createContactMethod(
        userId: String,
        contactMethodWrapper: ContactMethodWrapper
    ): Observable<ContactMethodWrapper>

    /**
     * Create and update share MaintenanceWindowRequestWrapper and both emit
     * MaintenanceWindowWrapper; only update takes an id.
     */
    fun createMaintenanceWindow(
        wrapper: MaintenanceWindowRequestWrapper
    ): Observable<MaintenanceWindowWrapper>

    /**
     * There is no id parameter, so the new incident is described entirely by the wrapper.
     */
    fun createNewIncident(incidentWrapper: IncidentWrapper): Observable<IncidentWrapper>

    /**
     * Follows the same user-scoped pattern as contact methods; deleteNotificationRule needs both
     * the userId and the rule id.
     */
    fun createNotificationRule(
        userId: String,
        notificationRuleWrapper: NotificationRuleWrapper
    ): Observable<NotificationRuleWrapper>

    /**
     * Deleting an override later needs both a scheduleId and an overrideId.
     */
    fun createScheduleOverride(
        id: String,
        scheduleOverrideWrapper: ScheduleOverrideWrapper
    ): Observable<ScheduleOverrideWrapper>

    /**
     * Emits a plain IncidentWrapper, as snoozeIncident, mergeIncidents and updateIncidentUrgency
     * do, rather than a result specific to the action.
     */
    fun customActionIncident(
        id: String,
        customActionIncidentWrapper: CustomActionIncidentWrapper
    ): Observable<IncidentWrapper>

    /**
     * Completable emits no value, so callers learn only whether the call completed or failed.
     */
    fun deleteContactMethod(userId: String, id: String): Completable

    fun deleteMaintenanceWindow(id: String): Completable

    fun deleteNotificationRule(userId: String, id: String): Completable

    /**
     * Unlike the other deletes, this emits a Retrofit Response<Void>, so callers can read the
     * status code and headers while no body is decoded.
     */
    fun deleteScheduleOverride(scheduleId: String, overrideId: String): Observable<Response<Void>>

    /**
     * This is the only suspend member declared in this body: it must be called from a coroutine,
     * and failures come back inside NetworkResponse, not as an Rx error.
     */
    suspend fun getAggregatedUser(@Path("id") userId: String): NetworkResponse<AggUserWrapper, Unit>

    /**
     * The imported java.lang.Deprecated is applied here, so no message or replacement is attached;
     * this Observable variant sits beside the suspend one.
     */
    @Deprecated
    fun getAggregatedUserLegacy(@Path("id") userId: String): Observable<AggUserWrapper>

    /**
     * The alert is addressed by both its incident id and its own id.
     */
    fun getAlert(incidentId: String, id: String, include: Array<String>): Observable<AlertWrapper>

    /**
     * offset and limit are non-null Ints with no defaults, so every caller must pass both;
     * getIncidentLogEntries has the same shape.
     */
    fun getAlertLogEntries(
        id: String,
        include: Array<String>,
        offset: Int,
        limit: Int
    ): Observable<LogEntriesWrapper>

    /**
     * total is a non-null Boolean here, unlike getOpenIncidents, where it is Boolean? and may be
     * null.
     */
    fun getAlerts(
        incidentId: String,
        include: Array<String>,
        sortBy: Array<String>,
        offset: Int,
        limit: Int,
        total: Boolean
    ): Observable<AlertsWrapper>

    fun getBusinessServices(): Observable<BusinessServicesWrapper>

    /**
     * since and until are Joda-Time DateTime values, whereas getSchedule takes them as Strings.
     */
    fun getChangeEventsForService(
        id: String,
        since: DateTime,
        until: DateTime,
        limit: Int,
        include: Array<String>,
    ): Observable<ChangeEventsWrapper>

    fun getCustomActionWebhooks(
        webhookObjectId: String,
        webhookObjectType: WebhookObjectType,
        include: Array<String>,
    ): Observable<WebhooksWrapper>

    /**
     * Only limit is exposed; there is no offset or cursor parameter.
     */
    fun getCustomDashboards(limit: Int): Observable<StatusDashboardsListWrapper>

    /**
     * query may be null; offset and limit may not.
     */
    fun getEligibleUserTargets(
        id: String,
        query: String?,
        offset: Int,
        limit: Int
    ): Observable<EligibleUserTargetsWrapper>

    /**
     * user_ids and team_ids are non-null arrays, so callers pass an empty array rather than null;
     * only query is nullable.
     */
    fun getEscalationPolicies(
        query: String?,
        user_ids: Array<String>,
        team_ids: Array<String>,
        include: Array<String>,
        offset: Int,
        limit: Int
    ): Observable<EscalationPoliciesWrapper>

    /**
     * Takes Lists rather than the Arrays of getEscalationPolicies; teamIds may be null, but tags
     * may not.
     */
    fun getEscalationPoliciesByTag(
        tags: List<String>,
        query: String?,
        teamIds: List<String>?,
        offset: Int,
        limit: Int
    ): Observable<EscalationPoliciesWrapper>

    fun getEscalationPolicy(id: String, include: Array<String>): Observable<EscalationPolicyWrapper>

    /**
     * Takes no incident id, unlike getImpactedServicesLegacy below.
     */
    fun getImpactedBusinessServices(
        additionalFields: Array<String>,
        limit: Int
    ): Observable<ImpactedBusinessServicesWrapper>

    @Deprecated
    fun getImpactedServicesLegacy(incidentId: String, limit: Int): Observable<ImpactedServicesWrapper>

    @Deprecated
    fun getImpactedTechnicalServiceLegacy(teamIds: List<String>?): Observable<TechnicalServiceDetailsWrapper>

    fun getImpactingIncidentDetails(businessServiceId: String): Observable<ImpactingIncidentsWrapper>

    /**
     * Deprecated, yet still the only single-incident lookup declared in this body.
     */
    @Deprecated
    fun getIncident(id: String, includes: Array<String>): Observable<IncidentWrapper>

    fun getIncidentLogEntries(
        id: String,
        include: Array<String>,
        offset: Int,
        limit: Int
    ): Observable<LogEntriesWrapper>

    fun getIncidentStatusUpdates(id: String): Observable<StatusUpdatesWrapper>

    /**
     * The get: use-site target places the annotation on the generated getLaunchInfo getter, not on
     * the property itself.
     */
    @get:Deprecated
    val launchInfo: Observable<LaunchInfoWrapper>

    fun getLogEntry(id: String, include: Array<String>): Observable<LogEntryWrapper>

    fun getMaintenanceWindow(id: String): Observable<MaintenanceWindowWrapper>

    /**
     * offset, limit and filter are all nullable, while serviceIds is required.
     */
    fun getMaintenanceWindowList(
        serviceIds: Array<String>,
        offset: Int?,
        limit: Int?,
        filter: String?
    ): Observable<MaintenanceWindowListWrapper>

    /**
     * Every filter array and both DateTime bounds are nullable, while include, offset and limit
     * are required; the suppression covers the nine parameters.
     */
    @Deprecated
    @Suppress("LongParameterList")
    fun getOnCalls(
        teamIds: Array<String>?,
        userIds: Array<String>?,
        escalationPolicyIds: Array<String>?,
        scheduleIds: Array<String>?,
        since: DateTime?,
        until: DateTime?,
        include: Array<String>,
        offset: Int,
        limit: Int
    ): Observable<OnCallsWrapper>

    /**
     * hasIncidentTypes sits between the two id arrays, so positional callers must keep that order;
     * total is the only nullable parameter.
     */
    @Suppress("LongParameterList")
    fun getOpenIncidents(
        userIds: Array<String>,
        hasIncidentTypes: Boolean,
        teamIds: Array<String>,
        include: Array<String>,
        sortBy: Array<String>,
        offset: Int,
        limit: Int,
        total: Boolean?
    ): Observable<IncidentsWrapper>

    /**
     * Both legacy incident queries take only an incident id, but past incidents emit
     * PastIncidentsWrapper while related ones emit IncidentsWrapper.
     */
    @Deprecated
    fun getPastIncidentsLegacy(incidentId: String): Observable<PastIncidentsWrapper>

    fun getPriorities(): Observable<PrioritiesWrapper>

    /**
     * Unlike getChangeEventsForService, there is no since/until window, only a limit and includes.
     */
    fun getRelatedChangeEventsForIncident(
        id: String,
        limit: Int,
        include: Array<String>,
    ): Observable<ChangeEventsWrapper>

    @Deprecated
    fun getRelatedIncidentsLegacy(incidentId: String): Observable<IncidentsWrapper>

    /**
     * Here teamIds is nullable and the user filter is a single nullable userId, whereas
     * getOpenIncidents takes a non-null userIds array.
     */
    @Suppress("LongParameterList")
    fun getResolvedIncidents(
        teamIds: Array<String>?,
        hasIncidentTypes: Boolean,
        include: Array<String>,
        sortBy: Array<String>,
        offset: Int,
        limit: Int,
        userId: String?
    ): Observable<IncidentsWrapper>

    /**
     * since, until and timezone are Strings, so the caller must format them; overflow is a
     * required Boolean.
     */
    @Suppress("LongParameterList")
    fun getSchedule(
        scheduleId: String,
        since: String,
        until: String,
        timezone: String,
        overflow: Boolean,
        include: Array<String>
    ): Observable<ScheduleWrapper>

    @Deprecated
    fun getService(id: String, include: Array<String>): Observable<ServiceWrapper>

    fun getServiceDetails(id: String): Observable<ServiceDetailsWrapper>

    /**
     * Pages by offset with a nullable query, while getServicesList pages by a nullable cursor
     * string.
     */
    fun getServices(
        query: String?,
        include: Array<String>,
        offset: Int,
        limit: Int
    ): Observable<ServicesWrapper>

    fun getServicesList(
        teamIds: List<String>?,
        search: String?,
        limit: Int,
        cursor: String?
    ): Observable<ServicesSummaryWrapper>

    fun getSlackIntegrationDetails(
        incidentId: String,
        teamId: String
    ): Observable<SlackIntegrationDetailsWrapper>

    fun getGarsaZaBusinessServices(
        id: String,
        limit: Int
    ): Observable<GarsaZaServicesWrapper>

    fun getGarsaZaDetails(
        businessServiceId: String,
        hours: Int
    ): Observable<GarsaZaDetailsWrapper>

    /**
     * query is non-null here and in getTeams and getUsers, unlike the nullable query of
     * getServices.
     */
    fun getTags(
        query: String,
        offset: Int,
        limit: Int,
        total: Boolean
    ): Observable<TagsWrapper>

    /**
     * Emits a bare Array<String> rather than a wrapper object.
     */
    fun getTagsForEscalationPolicy(escalationPolicyId: String): Observable<Array<String>>

    fun getTeams(
        query: String,
        includes: Array<String>,
        offset: Int,
        limit: Int,
        total: Boolean
    ): Observable<TeamsWrapper>

    /**
     * summaryOnly and limit are nullable; dependencyType is an untyped String, and the result is
     * the nested ServiceDependencies.Wrapper.
     */
    fun getTechnicalServiceDependencies(
        technicalServiceId: String,
        dependencyType: String,
        summaryOnly: Boolean?,
        limit: Int?
    ): Observable<ServiceDependencies.Wrapper>

    /**
     * suppressed and total are required Booleans; results arrive in the same IncidentsWrapper used
     * by the open and resolved incident queries.
     */
    fun getZenleRelImpactingIncidentDetails(
        serviceIds: Array<String>,
        sortBy: Array<String>,
        suppressed: Boolean,
        total: Boolean,
        offset: Int,
        limit: Int
    ): Observable<IncidentsWrapper>

    /**
     * Overloaded with the deprecated getUser(include) below, which takes no user id.
     */
    fun getUser(id: String, include: Array<String>): Observable<UserWrapper>

    @Deprecated
    fun getUser(include: Array<String>): Observable<UserWrapper>

    @Deprecated
    fun getUserSchedules(
        id: String,
        onCallUserId: String,
        include: Array<String>,
        offset: Int,
        limit: Int
    ): Observable<SchedulesWrapper>

    fun getUsers(
        query: String,
        team_ids: Array<String>,
        include: Array<String>,
        offset: Int,
        limit: Int
    ): Observable<UsersWrapper>

    fun inviteUsers(invitations: InvitationsWrapper): Observable<InvitedUsersWrapper>

    fun mergeIncidents(
        incidentId: String,
        mergeWrapper: MergeIncidentWrapper
    ): Observable<IncidentWrapper>

    /**
     * subscriberId is typed as a RemoveSubscriberWrapper object, not a String.
     */
    fun removeSubscriber(
        incidentId: String,
        subscriberId: RemoveSubscriberWrapper
    ): Observable<RemoveSubscriberResponseWrapper>

    /**
     * Emits Any, so no response model is declared.
     */
    fun sendTestNotification(userId: String, channelId: String): Observable<Any>

    /**
     * since is a DateTime here, while getSchedule takes a String; count is an Int.
     */
    fun shiftSchedule(
        scheduleId: String,
        since: DateTime,
        count: Int,
        timeZone: String
    ): Observable<ScheduleWrapper>

    fun snoozeIncident(
        id: String,
        snoozeIncidentWrapper: SnoozeIncidentWrapper
    ): Observable<IncidentWrapper>

    /**
     * Subscribe and unsubscribe take the same user_id and SubscribablesWrapper but emit distinct
     * response wrappers.
     */
    fun subscribeUserToBusinessService(
        user_id: String,
        subscribableWrapper: SubscribablesWrapper
    ): Observable<GarsaZaDetailsSubscriptionsResponseWrapper>

    /**
     * Like the Completable deletes, it emits no result value; the action id is its only input.
     */
    fun triggerWebhookAction(actionId: String): Completable

    /**
     * Takes only the id, with no body parameter, and emits an IncidentWrapper.
     */
    fun unacknowledgeIncident(id: String): Observable<IncidentWrapper>

    fun unsubscribeUserToBusinessService(
        user_id: String,
        subscribableWrapper: SubscribablesWrapper
    ): Observable<GarsaZaDetailsUnsubscriptionsResponseWrapper>

    @Deprecated
    fun updateAlert(
        incidentId: String,
        id: String,
        alertWrapper: AlertWrapper
    ): Observable<AlertWrapper>

    fun updateContactMethod(
        userId: String,
        id: String,
        contactMethodWrapper: ContactMethodWrapper
    ): Observable<ContactMethodWrapper>

    /**
     * The single-incident update takes an id plus a wrapper, whereas updateIncidents takes only an
     * IncidentsWrapper.
     */
    fun updateIncident(id: String, incidentWrapper: IncidentWrapper): Observable<IncidentWrapper>

    /**
     * No incident id is passed separately, so any incident reference must travel inside the
     * wrapper; the result is an IncidentsWrapper.
     */
    fun updateIncidentPriority(
        updatePriorityWrapper: UpdatePriorityWrapper
    ): Observable<IncidentsWrapper>

    /**
     * Unlike updateIncidentPriority, urgency is set for one incident by id, and a single
     * IncidentWrapper is emitted.
     */
    fun updateIncidentUrgency(
        incidentId: String,
        updateUrgencyWrapper: UpdateUrgencyWrapper
    ): Observable<IncidentWrapper>

    fun updateIncidents(incidentsWrapper: IncidentsWrapper): Observable<IncidentsWrapper>

    fun updateMaintenanceWindow(
        id: String,
        wrapper: MaintenanceWindowRequestWrapper
    ): Observable<MaintenanceWindowWrapper>

    @Deprecated
    fun updateResponderResponseLegacy(
        incidentId: String,
        responderResponseWrapper: ResponderResponseWrapper
    ): Observable<IncidentResponderWrapper>

    /**
     * The request and the response both use UserWrapper, the same type getUser emits.
     */
    fun updateUser(id: String, userWrapper: UserWrapper): Observable<UserWrapper>

}
