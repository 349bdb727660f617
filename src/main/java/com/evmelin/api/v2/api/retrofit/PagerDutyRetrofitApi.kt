/*
 * Declares the HTTP contract for the client's REST calls. Each abstract member maps, through
 * Retrofit annotations, to one request: @Path arguments fill the URL segments, @Query arguments
 * plus any fixed query text form the query string, and the @Body argument is serialized as the
 * request body. The interface overrides the members of PagerDutyApi and also inherits the endpoint
 * groups of the listed Retrofit sub-interfaces, so one generated implementation serves all of
 * them. Most calls return RxJava Observables that emit the decoded wrapper, Completables where the
 * response body is not read, and one suspending call that returns a NetworkResponse.
 */
package com.evmelin.api.v2.api.retrofit

import io.reactivex.Completable
import io.reactivex.Observable

import com.evmelin.api.v2.StatusMessage
import com.evmelin.api.v2.WebhookObjectType
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.api.retrofit.analytics.RetrofitAnalyticsApi
import com.evmelin.api.v2.api.retrofit.businessservice.RetrofitBusinessServiceApi
import com.evmelin.api.v2.api.retrofit.contactmethod.RetrofitContactMethodVerificationApi
import com.evmelin.api.v2.api.retrofit.customfields.RetrofitIncidentCustomFieldsApi
import com.evmelin.api.v2.api.retrofit.incidents.RetrofitIncidentsApi
import com.evmelin.api.v2.api.retrofit.incidenttypes.RetrofitIncidentTypesApi
import com.evmelin.api.v2.api.retrofit.ixsatra.RetrofitIxsaTraApi
import com.evmelin.api.v2.api.retrofit.launchinfo.RetrofitLaunchApi
import com.evmelin.api.v2.api.retrofit.oncall.RetrofitOnCallsApi
import com.evmelin.api.v2.api.retrofit.schedules.RetrofitSchedulesApi
import com.evmelin.api.v2.api.retrofit.slack.RetrofitSlackIntegrationApi
import com.evmelin.api.v2.api.retrofit.syncactions.RetrofitSyncActionsApi
import com.evmelin.api.v2.api.retrofit.zenlerel.RetrofitZenleRelApi
import com.evmelin.api.v2.api.retrofit.webhooks.RetrofitWebhooksApi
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PagerDutyRetrofitApi : PagerDutyApi, RetrofitAutomationActionsApi, RetrofitIxsaTraApi, RetrofitIncidentCustomFieldsApi, RetrofitLaunchApi, RetrofitSchedulesApi, RetrofitOnCallsApi, RetrofitZenleRelApi, RetrofitIncidentsApi, RetrofitIncidentTypesApi, RetrofitBusinessServiceApi, RetrofitAnalyticsApi, RetrofitWebhooksApi, RetrofitSyncActionsApi, RetrofitSlackIntegrationApi, RetrofitContactMethodVerificationApi {
    /**
     * Suspending form of the aggregated-user read. Instead of erroring a stream, the call returns
     * a NetworkResponse whose success case holds the AggUserWrapper and whose error body type is
     * Unit.
     */
    @GET("v1/agg/users/v2/{id}")
    override suspend fun getAggregatedUser(@Path("id") userId: String): NetworkResponse<AggUserWrapper, Unit>

    /**
     * Same endpoint as getAggregatedUser, exposed as an Observable. The annotation is
     * java.lang.Deprecated, imported explicitly, so it carries no message or replacement hint.
     */
    @Deprecated
    @GET("v1/agg/users/v2/{id}")
    override fun getAggregatedUserLegacy(@Path("id") userId: String): Observable<AggUserWrapper>

    /**
     * Each include entry becomes its own include[] parameter, and an empty array adds none.
     */
    @GET("v1/log_entries/{id}")
    override fun getLogEntry(@Path("id") id: String, @Query("include[]") include: Array<String>): Observable<LogEntryWrapper>

    /**
     * Pages by offset and limit, and total is always sent as true or false. The path has no v1
     * prefix, unlike most endpoints here.
     */
    @GET("tags/search")
    override fun getTags(@Query("query") query: String, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("total") total: Boolean): Observable<TagsWrapper>

    /**
     * The include[] values are expanded the same way as for log entries.
     */
    @GET("v1/users/{id}")
    override fun getUser(@Path("id") id: String, @Query("include[]") include: Array<String>): Observable<UserWrapper>

    /**
     * This overload carries no user id, so the path alone decides which user record comes back,
     * unlike the v1/users/{id} overload above.
     */
    @GET("v1/user")
    @Deprecated
    override fun getUser(@Query("include[]") include: Array<String>): Observable<UserWrapper>

    /**
     * The whole UserWrapper is sent as the PUT body, and the stream emits the wrapper the server
     * returns.
     */
    @PUT("v1/users/{id}")
    override fun updateUser(@Path("id") id: String, @Body userWrapper: UserWrapper): Observable<UserWrapper>

    /**
     * Contact methods are nested under a user, so every contact-method call needs the owning
     * user's id in the path.
     */
    @POST("v1/users/{user_id}/contact_methods")
    override fun createContactMethod(@Path("user_id") userId: String, @Body contactMethodWrapper: ContactMethodWrapper): Observable<ContactMethodWrapper>

    @PUT("v1/users/{user_id}/contact_methods/{id}/send_test_notification")
    override fun sendTestNotification(@Path("user_id") userId: String, @Path("id") channelId: String): Observable<Any>

    /**
     * Both the user id and the contact method id are required, and the full ContactMethodWrapper
     * replaces the stored one.
     */
    @PUT("v1/users/{user_id}/contact_methods/{id}")
    override fun updateContactMethod(@Path("user_id") userId: String, @Path("id") id: String, @Body contactMethodWrapper: ContactMethodWrapper): Observable<ContactMethodWrapper>

    /**
     * Completable only signals success or failure, and any response body is not read.
     */
    @DELETE("v1/users/{user_id}/contact_methods/{id}")
    override fun deleteContactMethod(@Path("user_id") userId: String, @Path("id") id: String): Completable

    /**
     * Creates a notification rule under the given user and emits the stored rule.
     */
    @POST("v1/users/{user_id}/notification_rules")
    override fun createNotificationRule(@Path("user_id") userId: String, @Body notificationRuleWrapper: NotificationRuleWrapper): Observable<NotificationRuleWrapper>

    /**
     * Completes without a value once the delete succeeds.
     */
    @DELETE("v1/users/{user_id}/notification_rules/{id}")
    override fun deleteNotificationRule(@Path("user_id") userId: String, @Path("id") id: String): Completable

    /**
     * The team_ids and include arrays are expanded into repeated parameters, and an empty array
     * sends none. Paging uses offset and limit.
     */
    @GET("v1/users")
    override fun getUsers(@Query("query") query: String, @Query("team_ids[]") team_ids: Array<String>, @Query("include[]") include: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<UsersWrapper>

    /**
     * Same offset/limit paging as getUsers, plus a total flag that is always sent.
     */
    @GET("v1/teams")
    override fun getTeams(@Query("query") query: String, @Query("include[]") includes: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("total") total: Boolean): Observable<TeamsWrapper>

    /**
     * tags is required, while query and teamIds may be null and are then dropped. The team
     * parameter is spelled teamids[] here, not team_ids[] as on the v1 endpoints.
     */
    @GET("escalation-policy-service/search")
    override fun getEscalationPoliciesByTag(@Query("tags[]") tags: List<String>, @Query("query") query: String?, @Query("teamids[]") teamIds: List<String>?, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<EscalationPoliciesWrapper>

    /**
     * Only query is nullable. The three id arrays are always passed but may be empty.
     */
    @GET("v1/escalation_policies")
    override fun getEscalationPolicies(@Query("query") query: String?, @Query("user_ids[]") user_ids: Array<String>, @Query("team_ids[]") team_ids: Array<String>, @Query("include[]") include: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<EscalationPoliciesWrapper>

    @GET("v1/escalation_policies/{id}")
    override fun getEscalationPolicy(@Path("id") id: String, @Query("include[]") include: Array<String>): Observable<EscalationPolicyWrapper>

    /**
     * The reply is decoded straight into a string array, not into a wrapper object.
     */
    @GET("tags/escalation_policy/{id}")
    override fun getTagsForEscalationPolicy(@Path("id") escalationPolicyId: String): Observable<Array<String>>

    /**
     * One POST carries every invitation in the InvitationsWrapper, and the stream emits the
     * invited users.
     */
    @POST("v1/users/batch")
    override fun inviteUsers(@Body invitations: InvitationsWrapper): Observable<InvitedUsersWrapper>

    /**
     * Bulk update. The same PUT v1/incidents path is also used by updateIncidentPriority with a
     * different body type.
     */
    @PUT("v1/incidents")
    override fun updateIncidents(@Body incidentsWrapper: IncidentsWrapper): Observable<IncidentsWrapper>

    /**
     * parent_id is the incident that owns the alert, so both ids must match on the server.
     */
    @GET("v1/incidents/{parent_id}/alerts/{id}")
    override fun getAlert(@Path("parent_id") incidentId: String, @Path("id") id: String, @Query("include[]") include: Array<String>): Observable<AlertWrapper>

    /**
     * Sends the full AlertWrapper as the PUT body.
     */
    @Deprecated
    @PUT("v1/incidents/{parent_id}/alerts/{id}")
    override fun updateAlert(@Path("parent_id") incidentId: String, @Path("id") id: String, @Body alertWrapper: AlertWrapper): Observable<AlertWrapper>

    /**
     * Each sortBy entry becomes a separate sort_by parameter, and their order is the order of the
     * array.
     */
    @GET("v1/incidents/{parent_id}/alerts")
    override fun getAlerts(@Path("parent_id") incidentId: String, @Query("include[]") include: Array<String>, @Query("sort_by") sortBy: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("total") total: Boolean): Observable<AlertsWrapper>

    @GET("/integration_slack/channels/attached_to/{incident-id}")
    override fun getSlackIntegrationDetails(@Path("incident-id") incidentId: String, @Query("team_id") teamId: String): Observable<SlackIntegrationDetailsWrapper>

    /**
     * Pages with a cursor and a limit instead of an offset. Null teamIds, search or cursor are
     * omitted from the request, and the path again starts from the host root.
     */
    @GET("/service_directory")
    override fun getServicesList(@Query("team_ids[]") teamIds: List<String>?, @Query("search") search: String?, @Query("limit") limit: Int, @Query("cursor") cursor: String?): Observable<ServicesSummaryWrapper>

    /**
     * Reads the aggregated service view, without include parameters.
     */
    @GET("v1/agg/service/{id}")
    override fun getServiceDetails(@Path("id") id: String): Observable<ServiceDetailsWrapper>

    /**
     * Plain service read whose related data is chosen by include[].
     */
    @Deprecated
    @GET("v1/services/{id}")
    override fun getService(@Path("id") id: String, @Query("include[]") include: Array<String>): Observable<ServiceWrapper>

    /**
     * query may be null, in which case no query parameter is sent.
     */
    @GET("v1/services")
    override fun getServices(@Query("query") query: String?, @Query("include[]") include: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<ServicesWrapper>

    /**
     * summaryOnly and limit are boxed and nullable, so leaving them null removes them from the
     * query. The response is decoded into the nested ServiceDependencies.Wrapper type.
     */
    @GET("v1/agg/service_dependencies/{technical_service_id}")
    override fun getTechnicalServiceDependencies(@Path("technical_service_id") technicalServiceId: String, @Query("dependency_type") dependencyType: String, @Query("summary_only") summaryOnly: Boolean?, @Query("limit") limit: Int?): Observable<ServiceDependencies.Wrapper>

    /**
     * A null teamIds list sends no team filter at all.
     */
    @Deprecated
    @GET("v1/agg/impacted_technical_service")
    override fun getImpactedTechnicalServiceLegacy(@Query("team_ids[]") teamIds: List<String>?): Observable<TechnicalServiceDetailsWrapper>

    /**
     * since is a Joda DateTime. Retrofit turns it into text through the registered string
     * converter or toString(), which for Joda is an ISO-8601 timestamp. count and time_zone are
     * always sent.
     */
    @GET("v1/xform/agenda/{id}")
    override fun shiftSchedule(@Path("id") scheduleId: String, @Query("since") since: DateTime, @Query("count") count: Int, @Query("time_zone") timeZone: String): Observable<ScheduleWrapper>

    /**
     * The annotations target the property's getter, so Retrofit treats that getter as a GET
     * method. Each read of launchInfo therefore returns a new Observable that makes its own
     * request.
     */
    @get:Deprecated
    @get:GET("v1/agg/launch")
    override val launchInfo: Observable<LaunchInfoWrapper>

    /**
     * serviceIds is required, while offset, limit and filter are nullable and skipped when null.
     */
    @GET("v1/maintenance_windows")
    override fun getMaintenanceWindowList(@Query("service_ids[]") serviceIds: Array<String>, @Query("offset") offset: Int?, @Query("limit") limit: Int?, @Query("filter") filter: String?): Observable<MaintenanceWindowListWrapper>

    @GET("v1/maintenance_windows/{id}")
    override fun getMaintenanceWindow(@Path("id") id: String): Observable<MaintenanceWindowWrapper>

    /**
     * Update and create share MaintenanceWindowRequestWrapper as the body, and both emit a
     * MaintenanceWindowWrapper.
     */
    @PUT("v1/maintenance_windows/{id}")
    override fun updateMaintenanceWindow(@Path("id") id: String, @Body wrapper: MaintenanceWindowRequestWrapper): Observable<MaintenanceWindowWrapper>

    /**
     * POST to the collection path, with no id, creates the window.
     */
    @POST("v1/maintenance_windows")
    override fun createMaintenanceWindow(@Body wrapper: MaintenanceWindowRequestWrapper): Observable<MaintenanceWindowWrapper>

    /**
     * Completes once the window is deleted, without reading a body.
     */
    @DELETE("v1/maintenance_windows/{id}")
    override fun deleteMaintenanceWindow(@Path("id") id: String): Completable

    /**
     * since and until bound the time window and are converted to text like the other DateTime
     * arguments.
     */
    @GET("v1/services/{id}/change_events")
    override fun getChangeEventsForService(@Path("id") id: String, @Query("since") since: DateTime, @Query("until") until: DateTime, @Query("limit") limit: Int, @Query("include[]") include: Array<String>): Observable<ChangeEventsWrapper>

    /**
     * Same response type as the service change events, but scoped by incident id and limited only
     * by count.
     */
    @GET("v1/incidents/{id}/related_change_events")
    override fun getRelatedChangeEventsForIncident(@Path("id") id: String, @Query("limit") limit: Int, @Query("include[]") include: Array<String>): Observable<ChangeEventsWrapper>

    /**
     * hours is always sent and sets how far back the details reach.
     */
    @GET("v1/agg/bs/v2/{business-service-id}")
    override fun getGarsaZaDetails(@Path("business-service-id") businessServiceId: String, @Query("hours") hours: Int): Observable<GarsaZaDetailsWrapper>

    /**
     * The id in the path selects the status dashboard, and limit caps the services returned.
     */
    @GET("v1/agg/status_dashboard/v2/{id}")
    override fun getGarsaZaBusinessServices(@Path("id") id: String, @Query("limit") limit: Int): Observable<GarsaZaServicesWrapper>

    /**
     * Uses a v2 path, unlike the v1 endpoints around it.
     */
    @GET("v2/status_dashboards")
    override fun getCustomDashboards(@Query("limit") limit: Int): Observable<StatusDashboardsListWrapper>

    /**
     * Takes no parameters, so the request has no query string.
     */
    @GET("v1/business_services")
    override fun getBusinessServices(): Observable<BusinessServicesWrapper>

    /**
     * The impacts for one incident come from a path nested under that incident.
     */
    @Deprecated
    @GET("v1/incidents/{id}/business_services/impacts")
    override fun getImpactedServicesLegacy(@Path("id") incidentId: String, @Query("limit") limit: Int): Observable<ImpactedServicesWrapper>

    /**
     * Each additional_fields entry is sent as a repeated additional_fields[] parameter.
     */
    @GET("v1/business_services/impacts")
    override fun getImpactedBusinessServices(@Query("additional_fields[]") additionalFields: Array<String>, @Query("limit") limit: Int): Observable<ImpactedBusinessServicesWrapper>

    /**
     * POST with no body. The Completable ignores whatever the server replies.
     */
    @POST("v1/automation/actions/trigger/{action-id}")
    override fun triggerWebhookAction(@Path("action-id") actionId: String): Completable

    /**
     * Reads the incidents impacting the given business service.
     */
    @GET("v1/agg/bs/incidents/{business-service-id}")
    override fun getImpactingIncidentDetails(@Path("business-service-id") businessServiceId: String): Observable<ImpactingIncidentsWrapper>

    /**
     * Subscribe and unsubscribe share the SubscribablesWrapper body type. Both paths start with
     * "/" and so resolve from the host root.
     */
    @POST("/users/{user_id}/notification_subscriptions")
    override fun subscribeUserToBusinessService(@Path("user_id") user_id: String, @Body subscribableWrapper: SubscribablesWrapper): Observable<GarsaZaDetailsSubscriptionsResponseWrapper>

    /**
     * Unsubscribing is a POST to an unsubscribe sub-path rather than a DELETE, and it emits its
     * own response wrapper type.
     */
    @POST("/users/{user_id}/notification_subscriptions/unsubscribe")
    override fun unsubscribeUserToBusinessService(@Path("user_id") user_id: String, @Body subscribableWrapper: SubscribablesWrapper): Observable<GarsaZaDetailsUnsubscriptionsResponseWrapper>

    /**
     * Reads past incidents through an aggregated path keyed by the incident id.
     */
    @GET("v1/agg/past_incidents/{incident_id}")
    override fun getPastIncidentsLegacy(@Path("incident_id") incidentId: String): Observable<PastIncidentsWrapper>

    /**
     * The path has no version prefix and resolves relative to the base URL.
     */
    @GET("related_incidents/{incident-id}")
    override fun getRelatedIncidentsLegacy(@Path("incident-id") incidentId: String): Observable<IncidentsWrapper>

    /**
     * Takes no parameters.
     */
    @GET("v1/priorities")
    override fun getPriorities(): Observable<PrioritiesWrapper>

    /**
     * The fixed query text pins date_range=all and the triggered and acknowledged statuses on
     * every call. The dynamic parameters are appended after it, and total is omitted when null.
     */
    @GET("v1/agg/incident_list?date_range=all&statuses[]=triggered&statuses[]=acknowledged")
    override fun getOpenIncidents(@Query("user_ids[]") userIds: Array<String>, @Query("has_incident_types") hasIncidentTypes: Boolean, @Query("team_ids[]") teamIds: Array<String>, @Query("include[]") include: Array<String>, @Query("sort_by") sortBy: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("total") total: Boolean?): Observable<IncidentsWrapper>

    /**
     * Same endpoint as getOpenIncidents, but the fixed statuses[] is resolved. The userId argument
     * is sent under the current_user name, and a null teamIds or userId is dropped.
     */
    @GET("v1/agg/incident_list?date_range=all&statuses[]=resolved")
    override fun getResolvedIncidents(@Query("team_ids[]") teamIds: Array<String>?, @Query("has_incident_types") hasIncidentTypes: Boolean, @Query("include[]") include: Array<String>, @Query("sort_by") sortBy: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("current_user") userId: String?): Observable<IncidentsWrapper>

    /**
     * The fixed query sets the open statuses and four include[] values, so callers cannot change
     * which related objects are embedded. They control only the service filter, sorting,
     * suppression and paging.
     */
    @GET("v1/incidents?date_range=all&statuses[]=triggered&statuses[]=acknowledged&include[]=services&include[]=priorities&include[]=privileges&include[]=assignees")
    override fun getZenleRelImpactingIncidentDetails(@Query("service_ids[]") serviceIds: Array<String>, @Query("sort_by") sortBy: Array<String>, @Query("with_suppressed") suppressed: Boolean, @Query("total") total: Boolean, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<IncidentsWrapper>

    /**
     * Every filter is nullable and dropped when null. include, offset and limit are always sent.
     */
    @Deprecated
    @GET("v1/oncalls")
    override fun getOnCalls(@Query("team_ids[]") teamIds: Array<String>?, @Query("user_ids[]") userIds: Array<String>?, @Query("escalation_policy_ids[]") escalationPolicyIds: Array<String>?, @Query("schedule_ids[]") scheduleIds: Array<String>?, @Query("since") since: DateTime?, @Query("until") until: DateTime?, @Query("include[]") include: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<OnCallsWrapper>

    /**
     * Creates an incident from the posted wrapper and emits the stored result.
     */
    @POST("v1/incidents")
    override fun createNewIncident(@Body incidentWrapper: IncidentWrapper): Observable<IncidentWrapper>

    /**
     * Reads one incident, with related data chosen by include[].
     */
    @GET("v1/incidents/{id}")
    override fun getIncident(@Path("id") id: String, @Query("include[]") includes: Array<String>): Observable<IncidentWrapper>

    /**
     * updateIncident and updateIncidentUrgency PUT to the same incident path. They differ only in
     * the body type they serialize.
     */
    @PUT("v1/incidents/{id}")
    override fun updateIncident(@Path("id") id: String, @Body incidentWrapper: IncidentWrapper): Observable<IncidentWrapper>

    /**
     * Sends only an UpdateUrgencyWrapper, but the reply is decoded as a full IncidentWrapper.
     */
    @PUT("v1/incidents/{incident_id}")
    override fun updateIncidentUrgency(@Path("incident_id") incidentId: String, @Body updateUrgencyWrapper: UpdateUrgencyWrapper): Observable<IncidentWrapper>

    /**
     * Priority changes go through the bulk incidents path, so the reply is an IncidentsWrapper
     * list rather than a single incident.
     */
    @PUT("v1/incidents")
    override fun updateIncidentPriority(@Body updatePriorityWrapper: UpdatePriorityWrapper): Observable<IncidentsWrapper>

    /**
     * Log entries for an incident, paged by offset and limit.
     */
    @GET("v1/incidents/{id}/log_entries")
    override fun getIncidentLogEntries(@Path("id") id: String, @Query("include[]") include: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<LogEntriesWrapper>

    /**
     * Same shape as getIncidentLogEntries, but keyed by alert id under v1/alerts.
     */
    @GET("v1/alerts/{id}/log_entries")
    override fun getAlertLogEntries(@Path("id") id: String, @Query("include[]") include: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<LogEntriesWrapper>

    /**
     * Posts the note and emits the stored note.
     */
    @POST("v1/incidents/{id}/notes")
    override fun addIncidentNote(@Path("id") id: String, @Body noteWrapper: NoteWrapper): Observable<NoteWrapper>

    /**
     * The wrapper type is written fully qualified because it is not in the imports.
     */
    @GET("v1/response_plays")
    override fun getResponsePlays(): Observable<com.evmelin.api.v2.wrappers.ResponsePlaysWrapper>

    /**
     * The request and response types are also fully qualified. The request body tells the server
     * what to run the play against.
     */
    @POST("v1/response_plays/{id}/run")
    override fun runResponsePlay(@Path("id") responsePlayId: String, @Body responsePlayRequest: com.evmelin.api.v2.resources.ResponsePlayIncidentRequest): Observable<com.evmelin.api.v2.wrappers.ResponsePlayIncidentWrapper>

    /**
     * The reply is decoded into the same AssociateBusinessServiceBody type that was sent.
     */
    @PUT("v1/incidents/{id}/business_services/{business_service_id}/impacts")
    override fun associateIncidentWithBusinessService(@Path("id") id: String, @Path("business_service_id") businessServiceId: String, @Body associateBusinessServiceBody: AssociateBusinessServiceBody): Observable<AssociateBusinessServiceBody>

    /**
     * Posts a StatusMessage and decodes the reply as a StatusUpdatesRequestWrapper, not as the
     * list type that getIncidentStatusUpdates returns.
     */
    @POST("v1/incidents/{id}/status_updates")
    override fun addIncidentStatusUpdate(@Path("id") id: String, @Body message: StatusMessage): Observable<StatusUpdatesRequestWrapper>

    /**
     * Reads the incident's status updates.
     */
    @GET("v1/incidents/{id}/status_updates")
    override fun getIncidentStatusUpdates(@Path("id") id: String): Observable<StatusUpdatesWrapper>

    /**
     * A responder's response is sent as a PUT on the incident's responders collection.
     */
    @PUT("v1/incidents/{id}/responders")
    override fun updateResponderResponseLegacy(@Path("id") incidentId: String, @Body responderResponseWrapper: ResponderResponseWrapper): Observable<IncidentResponderWrapper>

    /**
     * Adding subscribers uses PUT with a body. removeSubscriber uses the same path with a DELETE.
     */
    @PUT("v1/incidents/{incidentId}/subscriber_requests")
    override fun addSubscriber(@Path("incidentId") incidentId: String, @Body subscriberTarget: AddSubscriberWrapper): Observable<SubscriberRequestWrapper>

    // @DELETE cannot carry a body, so the generic @HTTP form is used here
    @HTTP(method = "DELETE", path = "v1/incidents/{incidentId}/subscriber_requests", hasBody = true)
    override fun removeSubscriber(@Path("incidentId") incidentId: String, @Body subscriberId: RemoveSubscriberWrapper): Observable<RemoveSubscriberResponseWrapper>

    /**
     * POST creates responder requests and emits the server's AddResponderResponseWrapper.
     */
    @POST("v1/incidents/{id}/responder_requests")
    override fun addResponders(@Path("id") incidentId: String, @Body addResponderWrapper: AddResponderWrapper): Observable<AddResponderResponseWrapper>

    /**
     * The incident id goes in the query string, not the path. A null query is dropped, and
     * offset/limit paging always applies.
     */
    @GET("v1/responder_requests/eligible_user_targets")
    override fun getEligibleUserTargets(@Query("incident_id") id: String, @Query("query") query: String?, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<EligibleUserTargetsWrapper>

    /**
     * since and until are plain Strings here rather than DateTime, so callers must format them.
     * overflow and include[] are always sent.
     */
    @GET("v1/schedules/{id}")
    override fun getSchedule(@Path("id") scheduleId: String, @Query("since") since: String, @Query("until") until: String, @Query("time_zone") timezone: String, @Query("overflow") overflow: Boolean, @Query("include[]") include: Array<String>): Observable<ScheduleWrapper>

    /**
     * The include_next_oncall_for_user parameter takes the onCallUserId argument, which may differ
     * from the path id.
     */
    @Deprecated
    @GET("v1/users/{id}/schedules")
    override fun getUserSchedules(@Path("id") id: String, @Query("include_next_oncall_for_user") onCallUserId: String, @Query("include[]") include: Array<String>, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<SchedulesWrapper>

    /**
     * Posts the override under the schedule and emits the created override.
     */
    @POST("v1/schedules/{id}/overrides")
    override fun createScheduleOverride(@Path("id") id: String, @Body scheduleOverrideWrapper: ScheduleOverrideWrapper): Observable<ScheduleOverrideWrapper>

    /**
     * Returns the raw Response with a Void body, so callers can read the HTTP status, while no
     * response body is decoded.
     */
    @DELETE("v1/schedules/{scheduleId}/overrides/{overrideId}")
    override fun deleteScheduleOverride(@Path("scheduleId") scheduleId: String, @Path("overrideId") overrideId: String): Observable<Response<Void>>

    /**
     * Posts the custom action for the incident and emits the updated incident.
     */
    @POST("v1/incidents/{id}/custom_action")
    override fun customActionIncident(@Path("id") id: String, @Body customActionIncidentWrapper: CustomActionIncidentWrapper): Observable<IncidentWrapper>

    /**
     * The incident in the path is the parent that the incidents in the MergeIncidentWrapper are
     * merged into.
     */
    @PUT("v1/incidents/{parent_id}/merge")
    override fun mergeIncidents(@Path("parent_id") incidentId: String, @Body mergeWrapper: MergeIncidentWrapper): Observable<IncidentWrapper>

    /**
     * send_type=custom is fixed in the path. The WebhookObjectType argument is turned into query
     * text by the registered string converter or by its toString().
     */
    @GET("v1/webhooks?send_type=custom")
    override fun getCustomActionWebhooks(@Query("webhook_object[id]") webhookObjectId: String, @Query("webhook_object[type]") webhookObjectType: WebhookObjectType, @Query("include[]") include: Array<String>): Observable<WebhooksWrapper>

    /**
     * POST with no body. The stream emits the incident as returned after the call.
     */
    @POST("v1/incidents/{id}/unacknowledge")
    override fun unacknowledgeIncident(@Path("id") id: String): Observable<IncidentWrapper>

    /**
     * The snooze settings travel in SnoozeIncidentWrapper, and the stream emits the updated
     * incident.
     */
    @POST("v1/incidents/{id}/snooze")
    override fun snoozeIncident(@Path("id") id: String, @Body snoozeIncidentWrapper: SnoozeIncidentWrapper): Observable<IncidentWrapper>
}
