/*
 * Declares a Retrofit service interface in which each method binds an HTTP verb and relative path
 * to one request. Path placeholders are filled from @Path arguments, query parameters come from
 * @Query arguments, and request bodies are serialized from @Body objects. Results come back as
 * RxJava 2 Observables or Completables, so no request is sent until a caller subscribes. The
 * interface holds no state and needs no order of calls. Paths starting with "/" resolve from the
 * host root rather than under the base URL's path, and array or list query arguments expand into
 * one repeated key per element.
 */
package com.evmelin.api.v2;

import com.evmelin.api.v2.resources.ResponsePlayIncidentRequest;
import com.evmelin.api.v2.resources.automationaction.AutomationActionDetails;
import com.evmelin.api.v2.resources.automationaction.invocation.ActionInvocation;
import com.evmelin.api.v2.resources.businessvisibility.GarsaZaServicesWrapper;
import com.evmelin.api.v2.resources.businessvisibility.StatusDashboardsListWrapper;
import com.evmelin.api.v2.wrappers.AddOnsWrapper;
import com.evmelin.api.v2.wrappers.AddResponderResponseWrapper;
import com.evmelin.api.v2.wrappers.AddResponderWrapper;
import com.evmelin.api.v2.wrappers.AddSubscriberWrapper;
import com.evmelin.api.v2.wrappers.AggUserWrapper;
import com.evmelin.api.v2.wrappers.AlertWrapper;
import com.evmelin.api.v2.wrappers.AlertsWrapper;
import com.evmelin.api.v2.wrappers.AssociateBusinessServiceBody;
import com.evmelin.api.v2.wrappers.ChangeEventsWrapper;
import com.evmelin.api.v2.wrappers.ContactMethodWrapper;
import com.evmelin.api.v2.wrappers.CreateMaintenanceWindowWrapper;
import com.evmelin.api.v2.wrappers.CustomActionIncidentWrapper;
import com.evmelin.api.v2.wrappers.EligibleUserTargetsWrapper;
import com.evmelin.api.v2.wrappers.EscalationPoliciesWrapper;
import com.evmelin.api.v2.wrappers.EscalationPolicyWrapper;
import com.evmelin.api.v2.wrappers.ImpactingIncidentsWrapper;
import com.evmelin.api.v2.wrappers.IncidentResponderWrapper;
import com.evmelin.api.v2.wrappers.IncidentWrapper;
import com.evmelin.api.v2.wrappers.IncidentsWrapper;
import com.evmelin.api.v2.wrappers.InvitationsWrapper;
import com.evmelin.api.v2.wrappers.InvitedUsersWrapper;
import com.evmelin.api.v2.wrappers.LaunchInfoWrapper;
import com.evmelin.api.v2.wrappers.LogEntriesWrapper;
import com.evmelin.api.v2.wrappers.LogEntryWrapper;
import com.evmelin.api.v2.wrappers.MaintenanceWindowListWrapper;
import com.evmelin.api.v2.wrappers.MaintenanceWindowWrapper;
import com.evmelin.api.v2.wrappers.MergeIncidentWrapper;
import com.evmelin.api.v2.wrappers.MyOpenIncidentsWrapper;
import com.evmelin.api.v2.wrappers.NoteWrapper;
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper;
import com.evmelin.api.v2.wrappers.OnCallsWrapper;
import com.evmelin.api.v2.wrappers.PastIncidentsWrapper;
import com.evmelin.api.v2.wrappers.PrioritiesWrapper;
import com.evmelin.api.v2.wrappers.RemoveSubscriberResponseWrapper;
import com.evmelin.api.v2.wrappers.RemoveSubscriberWrapper;
import com.evmelin.api.v2.wrappers.ResponderResponseWrapper;
import com.evmelin.api.v2.wrappers.ResponsePlayIncidentWrapper;
import com.evmelin.api.v2.wrappers.ResponsePlaysWrapper;
import com.evmelin.api.v2.wrappers.ScheduleOverrideWrapper;
import com.evmelin.api.v2.wrappers.ScheduleWrapper;
import com.evmelin.api.v2.wrappers.SchedulesWrapper;
import com.evmelin.api.v2.wrappers.ServiceDependencies;
import com.evmelin.api.v2.wrappers.ServiceDetailsWrapper;
import com.evmelin.api.v2.wrappers.ServiceWrapper;
import com.evmelin.api.v2.wrappers.ServicesSummaryWrapper;
import com.evmelin.api.v2.wrappers.ServicesWrapper;
import com.evmelin.api.v2.wrappers.SlackIntegrationDetailsWrapper;
import com.evmelin.api.v2.wrappers.SnoozeIncidentWrapper;
import com.evmelin.api.v2.wrappers.GarsaZaDetailsSubscriptionsResponseWrapper;
import com.evmelin.api.v2.wrappers.GarsaZaDetailsUnsubscriptionsResponseWrapper;
import com.evmelin.api.v2.wrappers.GarsaZaDetailsWrapper;
import com.evmelin.api.v2.wrappers.StatusUpdatesRequestWrapper;
import com.evmelin.api.v2.wrappers.StatusUpdatesWrapper;
import com.evmelin.api.v2.wrappers.SubscribablesWrapper;
import com.evmelin.api.v2.wrappers.SubscriberRequestWrapper;
import com.evmelin.api.v2.wrappers.TagsWrapper;
import com.evmelin.api.v2.wrappers.TeamsWrapper;
import com.evmelin.api.v2.wrappers.TechnicalServiceDetailsWrapper;
import com.evmelin.api.v2.wrappers.UpdatePriorityWrapper;
import com.evmelin.api.v2.wrappers.UpdateUrgencyWrapper;
import com.evmelin.api.v2.wrappers.UserWrapper;
import com.evmelin.api.v2.wrappers.UsersWrapper;
import com.evmelin.api.v2.wrappers.WebhooksWrapper;
import com.evmelin.api.v2.wrappers.automationaction.ActionInvocationWrapper;
import com.evmelin.api.v2.wrappers.automationaction.AutomationActionsWrapper;
import com.evmelin.api.v2.wrappers.automationaction.InvocationOutputReportWrapper;
import com.evmelin.api.v2.wrappers.automationaction.InvocationsWrapper;
import com.evmelin.api.v2.wrappers.businessvisibility.BusinessServiceWrapper;
import com.evmelin.api.v2.wrappers.businessvisibility.BusinessServicesWrapper;
import com.evmelin.api.v2.wrappers.businessvisibility.ImpactedBusinessServicesWrapper;
import com.evmelin.api.v2.wrappers.businessvisibility.ImpactedServicesWrapper;
import com.evmelin.api.v2.wrappers.businessvisibility.ZenleRelWrapper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * API that issues requests to pager duty server.
 */
public interface PagerDuty {

    // Services
    @GET("v1/services")
    Observable<ServicesWrapper> getServices(@Query("query") String query, //
                                   @Query(value = "include[]") String[] include, //
                                   @Query(value = "offset") int offset, //
                                   @Query(value = "limit") int limit);

    /**
     * Fetches one service by id. The id is URL-encoded into the path segment, and each include
     * entry becomes its own include[] pair, so {"x","y"} yields include[]=x&include[]=y. A null
     * include array adds no include[] parameter.
     */
    @GET("v1/services/{id}")
    Observable<ServiceWrapper> getService(@Path("id") String id, //
                                 @Query(value = "include[]") String[] include);

    // Users
    @GET("v1/users")
    Observable<UsersWrapper> getUsers(@Query("query") String query, //
                             @Query(value = "team_ids[]") String[] teamIds, //
                             @Query(value = "include[]") String[] include, //
                             @Query(value = "offset") int offset, //
                             @Query(value = "limit") int limit);

    /**
     * Replaces the user at v1/users/{id} with the serialized payload. The same wrapper type is
     * used for request and response, and the emitted value is what the server returns, not the
     * object that was sent.
     */
    @PUT("v1/users/{id}")
    Observable<UserWrapper> updateUser(@Path("id") String id, @Body UserWrapper payload);

    /**
     * This overload takes no path id and targets the singular v1/user resource. The overload below
     * targets v1/users/{id}, and both expand include[] the same way.
     */
    @GET("v1/user")
    Observable<UserWrapper> getUser(@Query(value = "include[]") String[] include);

    /**
     * Shares its response type with the id-less overload, so consumers of either can use the same
     * handling. A null id makes Retrofit throw when it builds the request, because path parameters
     * may not be null.
     */
    @GET("v1/users/{id}")
    Observable<UserWrapper> getUser(@Path("id") String id, @Query(value = "include[]") String[] include);

    /**
     * Sends the whole invitation batch in one POST to v1/users/batch. The result uses a separate
     * invited-users wrapper, not the request type.
     */
    @POST("v1/users/batch")
    Observable<InvitedUsersWrapper> inviteUsers(@Body InvitationsWrapper payload);

    /**
     * Returns a Completable, so the caller gets only completion or an error and no body. Both ids
     * are required because the contact method is addressed beneath its user.
     */
    @DELETE("v1/users/{user_id}/contact_methods/{id}")
    Completable deleteContactMethod(@Path("user_id") String userId, @Path("id") String contactMethodId);

    /**
     * Creates a contact method under the given user. Request and response share
     * ContactMethodWrapper, and the emitted one is the server's copy.
     */
    @POST("v1/users/{user_id}/contact_methods")
    Observable<ContactMethodWrapper> createContactMethod(@Path("user_id") String userId, @Body ContactMethodWrapper payload);

    /**
     * Updates by PUT with the same wrapper used for create. The two ids fill user_id and then id
     * in the template, so swapping the arguments addresses the wrong resource.
     */
    @PUT("v1/users/{user_id}/contact_methods/{id}")
    Observable<ContactMethodWrapper> updateContactMethod(@Path("user_id") String userId, @Path("id") String contactMethodId,
                                                @Body ContactMethodWrapper payload);

    // Aggregated user
    @GET("v1/agg/users/v2/{id}")
    Observable<AggUserWrapper> getAggregatedUser(@Path("id") String userId);

    /**
     * Creates a notification rule under the user. As with contact methods, request and response
     * share one wrapper type.
     */
    @POST("v1/users/{user_id}/notification_rules")
    Observable<NotificationRuleWrapper> createNotificationRule(@Path("user_id") String userId, @Body NotificationRuleWrapper payload);

    /**
     * Deletion mirrors deleteContactMethod: it completes without a body, and a non-2xx status
     * reaches the subscriber as an error signal.
     */
    @DELETE("v1/users/{user_id}/notification_rules/{id}")
    Completable deleteNotificationRule(@Path("user_id") String userId, @Path("id") String notificationRuleId);

    @PUT("v1/users/{user_id}/contact_methods/{id}/send_test_notification")
    Observable<Object> sendTestNotification(@Path("user_id") String userId, @Path("id") String contactMethodId);

    // Incidents
    @GET("v1/incidents?date_range=all&statuses[]=triggered&statuses[]=acknowledged") //
    Observable<IncidentsWrapper> getOpenIncidents(@Query(value = "user_ids[]") String[] userIds, //
                                         @Query(value = "team_ids[]") String[] teamIds, //
                                         @Query(value = "include[]") String[] include, //
                                         @Query(value = "sort_by") String[] sortBy, //
                                         @Query(value = "offset") int offset, //
                                         @Query(value = "limit") int limit,
                                         @Query(value = "total") Boolean total);

    /**
     * Status and date range are fixed in the template, so this lists only resolved incidents over
     * all dates, and the dynamic parameters are appended after the fixed ones. Unlike
     * getOpenIncidents it takes no user ids and adds current_user, which is omitted when null.
     * Offset and limit are ints and are always sent.
     */
    @GET("v1/incidents?date_range=all&statuses[]=resolved") //
    Observable<IncidentsWrapper> getResolvedIncidents(@Query(value = "team_ids[]") String[] teamIds, //
                                             @Query(value = "include[]") String[] include, //
                                             @Query(value = "sort_by") String[] sortBy, //
                                             @Query(value = "offset") int offset, //
                                             @Query(value = "limit") int limit, //
                                             @Query(value = "current_user") String currentUser);

    /**
     * The template fixes the open statuses and four include[] values, so callers supply only
     * service ids, sort, paging and two flags. withSuppressed and total are primitives, so both
     * are always sent as true or false.
     */
    @GET("v1/incidents?date_range=all&statuses[]=triggered&statuses[]=acknowledged&include[]=services&include[]=priorities&include[]=privileges&include[]=assignees")
    Observable<IncidentsWrapper> getZenleRelImpactingIncidentDetails(
            @Query(value = "service_ids[]") String[] serviceIds,
            @Query(value = "sort_by") String[] sortBy,
            @Query(value = "with_suppressed") boolean withSuppressed,
            @Query(value = "total") boolean total,
            @Query(value = "offset") int offset,
            @Query(value = "limit") int limit);

    /**
     * Bulk-updates several incidents in one PUT. It shares verb and path with
     * updateIncidentPriority below, which differs only in its body type.
     */
    @PUT("v1/incidents")
    Observable<IncidentsWrapper> updateIncidents(@Body IncidentsWrapper payload);

    /**
     * Same verb and path as updateIncidents, but the body is an UpdatePriorityWrapper. The server
     * can tell the two apart only by the body they serialize to.
     */
    @PUT("v1/incidents")
    Observable<IncidentsWrapper> updateIncidentPriority(@Body UpdatePriorityWrapper payload);

    /**
     * Creates an incident from the payload and emits the server's incident. Request and response
     * share IncidentWrapper.
     */
    @POST("v1/incidents")
    Observable<IncidentWrapper> createNewIncident(@Body IncidentWrapper payload);

    /**
     * Full incident update addressed by id. updateIncidentUrgency below targets the same resource
     * with a narrower body.
     */
    @PUT("v1/incidents/{id}")
    Observable<IncidentWrapper> updateIncident(@Path("id") String incidentId, @Body IncidentWrapper payload);

    /**
     * Same URL shape as updateIncident, but the id is bound through the incident_id placeholder.
     * Only the UpdateUrgencyWrapper body differs.
     */
    @PUT("v1/incidents/{incident_id}")
    Observable<IncidentWrapper> updateIncidentUrgency(@Path("incident_id") String incidentId, @Body UpdateUrgencyWrapper payload);

    /**
     * Snooze details travel in the POST body. The emitted IncidentWrapper is the incident as the
     * server returns it after the action.
     */
    @POST("v1/incidents/{id}/snooze")
    Observable<IncidentWrapper> snoozeIncident(@Path("id") String incidentId, @Body SnoozeIncidentWrapper payload);

    /**
     * A POST with no body: the path suffix alone names the action.
     */
    @POST("v1/incidents/{id}/unacknowledge")
    Observable<IncidentWrapper> unacknowledgeIncident(@Path("id") String incidentId);

    /**
     * Single-incident fetch. include[] is repeated once per array entry and left out when the
     * array is null.
     */
    @GET("v1/incidents/{id}")
    Observable<IncidentWrapper> getIncident(@Path("id") String incidentId, //
                                   @Query(value = "include[]") String[] include);

    // Alerts
    @GET("v1/incidents/{parent_id}/alerts")
    Observable<AlertsWrapper> getAlerts(@Path("parent_id") String incidentId, //
                               @Query(value = "include[]") String[] include, //
                               @Query(value = "sort_by") String[] sortBy, //
                               @Query(value = "offset") int offset, //
                               @Query(value = "limit") int limit,
                               @Query(value = "total") Boolean total);

    /**
     * Both path segments are required, first the parent incident id and then the alert key, which
     * picks the alert within that incident.
     */
    @GET("v1/incidents/{parent_id}/alerts/{id}")
    Observable<AlertWrapper> getAlert(@Path("parent_id") String incidentId, //
                             @Path("id") String alertKey, //
                             @Query(value = "include[]") String[] include);

    /**
     * The path id is the incident that others are merged into. Which incidents to merge is carried
     * in the MergeIncidentWrapper body.
     */
    @PUT("v1/incidents/{parent_id}/merge")
    Observable<IncidentWrapper> mergeIncidents(@Path("parent_id") String incidentId, @Body MergeIncidentWrapper payload);

    // status updates for incident
    @POST("v1/incidents/{id}/status_updates")
    Observable<StatusUpdatesRequestWrapper> addIncidentStatusUpdate(@Path("id") String incidentId, @Body StatusMessage statusMessage);

    /**
     * Reads back an incident's status updates. The write side is addIncidentStatusUpdate above,
     * which responds with a different wrapper type.
     */
    @GET("v1/incidents/{id}/status_updates")
    Observable<StatusUpdatesWrapper> getIncidentStatusUpdates(@Path("id") String incidentId);

    /**
     * Updates one alert under its parent incident. The body type matches getAlert's response type,
     * so a fetched AlertWrapper has the shape this call sends.
     */
    @PUT("v1/incidents/{parent_id}/alerts/{id}")
    Observable<AlertWrapper> updateAlert(@Path("parent_id") String parentId, //
                                @Path("id") String alertKey, //
                                @Body AlertWrapper payload);

    // Incidents Core /agg/my_open_incidents/{user_id}
    @GET("v1/agg/my_open_incidents/{user_id}") //
    Observable<MyOpenIncidentsWrapper> getMyOpenIncidents(@Path("user_id") String userId, //
                                                 @Query(value = "include[]") String[] include, //
                                                 @Query(value = "sort_by") String[] sortBy, //
                                                 @Query(value = "limit") int limit,
                                                 @Query(value = "total") Boolean total,
                                                 @Query(value = "coordinated_incidents") Boolean coordinatedIncidents);

    @GET("related_incidents/{incident-id}")
    Observable<IncidentsWrapper> getRelatedIncidents(@Path("incident-id") String incidentId);

    /**
     * An aggregated endpoint under v1/agg that takes only the incident id, with no paging or
     * include arguments.
     */
    @GET("v1/agg/past_incidents/{incident_id}")
    Observable<PastIncidentsWrapper> getPastIncidents(@Path("incident_id") String incidentId);

    // Escalation Policies
    @GET("v1/escalation_policies")
    Observable<EscalationPoliciesWrapper> getEscalationPolicies(@Query("query") String query, //
                                                       @Query(value = "user_ids[]") String[] userIds, //
                                                       @Query(value = "team_ids[]") String[] teamIds, //
                                                       @Query(value = "include[]") String[] include, //
                                                       @Query(value = "offset") int offset, //
                                                       @Query(value = "limit") int limit);

    /**
     * Fetches a single policy by id, with the usual include[] expansion.
     */
    @GET("v1/escalation_policies/{id}")
    Observable<EscalationPolicyWrapper> getEscalationPolicy(@Path("id") String escalationPolicyId,
                                                   @Query(value = "include[]") String[] include);

    /**
     * Searches outside the v1 tree. Tags and team ids are Lists, which Retrofit expands like
     * arrays into one tags[] or teamids[] pair per element. Offset and limit are primitives, so
     * they are always sent.
     */
    @GET("escalation-policy-service/search")
    Observable<EscalationPoliciesWrapper> getEscalationPoliciesByTag(@Query("query") String query, //
                                                            @Query(value = "tags[]") List<String> tagIds, //
                                                            @Query(value = "teamids[]") List<String> teamIds, //
                                                            @Query(value = "offset") int offset, //
                                                            @Query(value = "limit") int limit);


    /**
     * The response is a bare string array rather than a wrapper, so the converter must map a
     * top-level array in the body.
     */
    @GET("tags/escalation_policy/{id}")
    Observable<String[]> getTagsForEscalationPolicy(@Path("id") String pagerDutyId);

    /**
     * Paged tag search in which offset and limit set the window. total is a primitive boolean, so
     * it is always sent as true or false.
     */
    @GET("tags/search")
    Observable<TagsWrapper> getTags(@Query("query") String query, //
                           @Query(value = "offset") int offset, //
                           @Query(value = "limit") int limit, //
                           @Query(value = "total") boolean total);

    // Teams
    @GET("v1/teams")
    Observable<TeamsWrapper> getTeams(@Query("query") String query, //
                             @Query(value = "include[]") String[] include, //
                             @Query(value = "offset") int offset, //
                             @Query(value = "limit") int limit, //
                             @Query(value = "total") boolean total);

    // OnCalls
    @GET("v1/oncalls")
    Observable<OnCallsWrapper> getOnCalls(@Query(value = "team_ids[]") String[] teamIds, //
                                 @Query(value = "user_ids[]") String[] userIds, //
                                 @Query(value = "escalation_policy_ids[]") String[] escalationPolicyIds, //
                                 @Query(value = "schedule_ids[]") String[] scheduleIds, //
                                 @Query(value = "since") DateTime since, //
                                 @Query(value = "until") DateTime until, //
                                 @Query(value = "include[]") String[] include, //
                                 @Query(value = "offset") int offset, //
                                 @Query(value = "limit") int limit);

    // Schedules
    @GET("v1/schedules")
    Observable<SchedulesWrapper> getSchedules(@Query("query") String query, //
                                     @Query(value = "include[]") String[] include, //
                                     @Query(value = "exclude[]") String[] exclude, //
                                     @Query(value = "offset") int offset, //
                                     @Query(value = "limit") int limit);

    /**
     * Here since, until and timeZone are plain Strings, unlike the DateTime parameters of
     * getOnCalls, so the caller must format them. A null string drops that parameter, while
     * overflow is always sent.
     */
    @GET("v1/schedules/{id}")
    Observable<ScheduleWrapper> getSchedule(@Path("id") String id, //
                                   @Query(value = "since") String since, //
                                   @Query(value = "until") String until, //
                                   @Query(value = "time_zone") String timeZone, //
                                   @Query(value = "overflow") boolean overflow, //
                                   @Query(value = "include[]") String[] include);

    /**
     * The path id selects whose schedules are listed, while include_next_oncall_for_user is filled
     * from the separate userId argument. The two are sent independently even when they hold the
     * same id.
     */
    @GET("v1/users/{id}/schedules")
    Observable<SchedulesWrapper> getUserSchedules(@Path("id") String id, //
                                         @Query(value = "include_next_oncall_for_user") String userId, //
                                         @Query(value = "include[]") String[] include, //
                                         @Query(value = "offset") int offset, //
                                         @Query(value = "limit") int limit);

    /**
     * Same path as getSchedules plus a team_ids[] filter. With null teamIds both calls build the
     * same request for the same remaining arguments.
     */
    @GET("v1/schedules")
    Observable<SchedulesWrapper> getTeamSchedule(@Query("query") String query, //
                                        @Query(value = "team_ids[]") String[] teamIds, //
                                        @Query(value = "include[]") String[] include, //
                                        @Query(value = "exclude[]") String[] exclude, //
                                        @Query(value = "offset") int offset, //
                                        @Query(value = "limit") int limit);

    // Schedule Overrides
    @POST("v1/schedules/{id}/overrides")
    Observable<ScheduleOverrideWrapper> createScheduleOverride(@Path("id") String id, @Body ScheduleOverrideWrapper payload);

    /**
     * Returns the raw Response instead of a body, so the caller must read the HTTP status itself.
     * With the RxJava 2 adapter, a non-2xx status is emitted as a Response rather than as an
     * error.
     */
    @DELETE("v1/schedules/{scheduleId}/overrides/{overrideId}")
    Observable<Response<Void>> deleteScheduleOverride(@Path("scheduleId") String scheduleId, //
                                             @Path("overrideId") String overrideId);

    /**
     * Reads the agenda transform for the schedule id, passing since, count and time_zone as query
     * parameters. Unless a string converter is registered, Retrofit writes the DateTime with
     * toString(), which for Joda is ISO-8601.
     */
    @GET("v1/xform/agenda/{id}")
    Observable<ScheduleWrapper> shiftSchedule(@Path("id") String id, //
                                     @Query(value = "since") DateTime since, //
                                     @Query(value = "count") int count,
                                     @Query(value = "time_zone") String timeZone);

    // Notes
    @POST("v1/incidents/{id}/notes")
    Observable<NoteWrapper> addIncidentNote(@Path("id") String incidentId, @Body NoteWrapper payload);

    /**
     * Links an incident to a business service by PUT. Both ids fill the path, and the response has
     * the same type as the body sent.
     */
    @PUT("v1/incidents/{id}/business_services/{business_service_id}/impacts")
    Observable<AssociateBusinessServiceBody> associateIncidentWithBusinessService(@Path("id") String id, @Path("business_service_id") String business_service_id, @Body AssociateBusinessServiceBody payload);

    // Users - Business Services
    @POST("/users/{user_id}/notification_subscriptions")
    Observable<GarsaZaDetailsSubscriptionsResponseWrapper> subscribeUserToBusinessService(@Path("user_id") String user_id, @Body SubscribablesWrapper payload);

    /**
     * The leading slash makes this resolve from the host root, ignoring any path in the base URL,
     * as the subscribe call above does. The same SubscribablesWrapper body lists what to
     * unsubscribe from.
     */
    @POST("/users/{user_id}/notification_subscriptions/unsubscribe")
    Observable<GarsaZaDetailsUnsubscriptionsResponseWrapper> unsubscribeUserToBusinessService(@Path("user_id") String user_id, @Body SubscribablesWrapper payload);

    // Change events
    @GET("v1/services/{id}/change_events")
    Observable<ChangeEventsWrapper> getChangeEventsForService(@Path("id") String serviceId, //
                                                     @Query(value = "since") DateTime since, //
                                                     @Query(value = "until") DateTime until, //
                                                     @Query(value = "limit") int limit, //
                                                     @Query(value = "include[]") String[] include);

    /**
     * Unlike getChangeEventsForService, this takes no time range. limit is a primitive, so it is
     * always sent.
     */
    @GET("v1/incidents/{id}/related_change_events")
    Observable<ChangeEventsWrapper> getRelatedChangeEventsForIncident(@Path(value = "id") String incidentId, // The ID of the incident
                                                             @Query(value = "limit") int limit, // The maximum number of change events to return
                                                             @Query(value = "include[]") String[] include //
    );

    /**
     * Lists add-ons filtered by service ids and a free filter string. A null filter or a null
     * serviceIds array leaves that parameter out.
     */
    @GET("v1/addons")
    Observable<AddOnsWrapper> getAddOns(@Query(value = "service_ids[]") String[] serviceIds, //
                               @Query(value = "offset") int offset, //
                               @Query(value = "limit") int limit, //
                               @Query(value = "filter") String filter);

    /**
     * Aggregated service view; only the id is sent.
     */
    @GET("v1/agg/service/{id}")
    Observable<ServiceDetailsWrapper> getServiceDetails(@Path("id") String id);

    /**
     * Takes no arguments: one fixed GET on the launch aggregate.
     */
    @GET("v1/agg/launch")
    Observable<LaunchInfoWrapper> getLaunchInfo();

    // Log Entries API
    @GET("v1/incidents/{id}/log_entries")
    Observable<LogEntriesWrapper> getIncidentLogEntries(@Path("id") String incidentId, //
                                               @Query(value = "include[]") String[] include, //
                                               @Query(value = "offset") int offset, //
                                               @Query(value = "limit") int limit);

    /**
     * The id argument, though named incidentId, fills the alert segment of v1/alerts/{id}.
     */
    @GET("v1/alerts/{id}/log_entries")
    Observable<LogEntriesWrapper> getAlertLogEntries(@Path("id") String incidentId, //
                                            @Query(value = "include[]") String[] include, //
                                            @Query(value = "offset") int offset, //
                                            @Query(value = "limit") int limit);

    /**
     * Fetches one log entry by its own id, without naming the incident or alert it belongs to.
     */
    @GET("v1/log_entries/{id}")
    Observable<LogEntryWrapper> getLogEntry(@Path("id") String logEntryId, //
                                   @Query(value = "include[]") String[] include);

    //Incident Actions
    @POST("v1/incidents/{id}/custom_action")
    Observable<IncidentWrapper> customActionIncident(@Path("id") String incidentId, @Body CustomActionIncidentWrapper payload);

    //Incident Responder Actions
    @GET("v1/responder_requests/eligible_user_targets")
    Observable<EligibleUserTargetsWrapper> getEligibleUserTargets(@Query(value = "incident_id") String incidentId, //
                                                         @Query(value = "query") String query, //
                                                         @Query(value = "offset") int offset, //
                                                         @Query(value = "limit") int limit //
    );

    // Maintenance Windows REST API
    @GET("v1/maintenance_windows/{id}")
    Observable<MaintenanceWindowWrapper> getMaintenanceWindow(@Path("id") String id);

    /**
     * Create and update share CreateMaintenanceWindowWrapper as the body, and both respond with
     * MaintenanceWindowWrapper.
     */
    @POST("v1/maintenance_windows")
    Observable<MaintenanceWindowWrapper> createMaintenanceWindow(@Body CreateMaintenanceWindowWrapper payload);

    /**
     * PUT to the window's id, using the same body type as create.
     */
    @PUT("v1/maintenance_windows/{id}")
    Observable<MaintenanceWindowWrapper> updateMaintenanceWindow(@Path("id") String id, @Body CreateMaintenanceWindowWrapper payload);

    /**
     * Offset and limit are boxed Integers here, so passing null omits them from the URL, unlike
     * the int paging of getAddOns.
     */
    @GET("v1/maintenance_windows")
    Observable<MaintenanceWindowListWrapper> getMaintenanceWindowList(@Query(value = "service_ids[]") String[] serviceIds, // array of string
                                                             @Query(value = "offset") Integer offset, //
                                                             @Query(value = "limit") Integer limit, //
                                                             @Query(value = "filter") String filter //
    );

    /**
     * Like deleteScheduleOverride, this yields the raw Response, so success must be judged from
     * its status code.
     */
    @DELETE("v1/maintenance_windows/{id}")
    Observable<Response<Void>> deleteMaintenanceWindow(@Path("id") String maintenance_window_id);

    /**
     * PUT to the incident's responders collection with a responder response body. The emitted
     * wrapper type differs from the request type.
     */
    @PUT("v1/incidents/{id}/responders")
    Observable<IncidentResponderWrapper> updateResponderResponse(@Path(value="id") String incidentId, @Body ResponderResponseWrapper payload);

    /**
     * Responder requests are POSTed to the incident, with the requested responders in the
     * AddResponderWrapper body.
     */
    @POST("v1/incidents/{id}/responder_requests")
    Observable<AddResponderResponseWrapper> addResponders(@Path(value="id") String incidentId, @Body AddResponderWrapper payload);

    /**
     * Subscribers are added by PUT on subscriber_requests. removeSubscriber below uses DELETE with
     * a body on the same path.
     */
    @PUT("v1/incidents/{incidentId}/subscriber_requests")
    Observable<SubscriberRequestWrapper> addSubscriber(@Path(value="incidentId") String incidentId, @Body AddSubscriberWrapper payload);

    // Response Plays API
    @GET("v1/response_plays")
    Observable<ResponsePlaysWrapper> getResponsePlays();

    /**
     * Runs the response play named by the path id. The incident it applies to travels in the
     * ResponsePlayIncidentRequest body.
     */
    @POST("v1/response_plays/{id}/run")
    Observable<ResponsePlayIncidentWrapper> runResponsePlay(@Path("id") String responsePlayId, @Body ResponsePlayIncidentRequest responsePlayRequest);

    @HTTP(method = "DELETE", path = "v1/incidents/{incidentId}/subscriber_requests", hasBody = true)
    Observable<RemoveSubscriberResponseWrapper> removeSubscriber(
            @Path("incidentId") String incidentId,
            @Body RemoveSubscriberWrapper payload
    );

    // Status Page API
     @GET("v2/status_dashboards")
     Observable<StatusDashboardsListWrapper> getCustomDashboards(
             @Query(value = "limit") int limit);

     /**
      * The dashboard id fills the v2 aggregate path, and limit is always sent.
      */
     @GET("v1/agg/status_dashboard/v2/{id}")
     Observable<GarsaZaServicesWrapper> getGarsaZaBusinessServices(
             @Path("id") String garsaZaId,
             @Query(value = "limit") int limit);

     /**
      * Fetches the priority list with no parameters or paging.
      */
     @GET("v1/priorities")
     Observable<PrioritiesWrapper> getPriorities();

     // Slack Integration Details
     @GET("/integration_slack/channels/attached_to/{incident-id}")
     Observable<SlackIntegrationDetailsWrapper> getSlackIntegrationDetails(
             @Path("incident-id") String incidentId,
             @Query("team_id") String teamId);

     /**
      * Lists business services with no query, include or paging arguments.
      */
     @GET("v1/business_services")
     Observable<BusinessServicesWrapper> getBusinessServices();

    /**
     * Aggregated incidents for one business service, whose id in the path is the only input.
     */
    @GET("v1/agg/bs/incidents/{business-service-id}")
    Observable<ImpactingIncidentsWrapper> getImpactingIncidentDetails(@Path("business-service-id") String business_service_id);


    // Status Dashboards  Incident Drill Down
    @GET("v1/business_services/impacts")
    Observable<ImpactedBusinessServicesWrapper> getImpactedBusinessServices(
            @Query(value = "additional_fields[]") String[] additionalFields,
            @Query(value = "limit") int limit);

    /**
     * Business-service impacts scoped to a single incident id, capped by limit.
     */
    @GET("v1/incidents/{id}/business_services/impacts")
    Observable<ImpactedServicesWrapper> getImpactedServices(@Path("id") String incidentId,
                                                   @Query(value = "limit") int limit);

    // Status Dashboards Incident Drill Down
    @GET("v1/agg/bs/v2/{business-service-id}")
    Observable<GarsaZaDetailsWrapper> getGarsaZaDetails(
            @Path("business-service-id") String businessServiceId,
            @Query(value = "hours") int hours);

    // Business Impact Analyser
    @GET("v1/business_services/{id}/technical_services")
    Observable<ZenleRelWrapper> getZenleRel(
            @Path("id") String businessServiceId);

    /**
     * dependencyType is a free string. summaryOnly and limit are boxed, so null leaves them out of
     * the query. The response is the nested ServiceDependencies.Wrapper type.
     */
    @GET("v1/agg/service_dependencies/{technical_service_id}")
    Observable<ServiceDependencies.Wrapper> getTechnicalServiceDependencies(
            @Path("technical_service_id") String technicalServiceId,
            @Query(value = "dependency_type") String dependencyType,
            @Query(value = "summary_only") Boolean summaryOnly,
            @Query(value = "limit") Integer limit);

    /**
     * hours is a primitive and is always sent with the business service id. getGarsaZaDetails
     * above takes the same pair but targets the v2 aggregate path.
     */
    @GET("v1/agg/bs/{id}")
    Observable<BusinessServiceWrapper> getBusinessService(@Path("id") String business_service_id, @Query(value = "hours") int hours);

    /**
     * Each list element becomes a separate team_ids[] query pair, and an empty list adds none.
     */
    @GET("v1/agg/impacted_technical_service")
    Observable<TechnicalServiceDetailsWrapper> getImpactedTechnicalService(
            @Query(value = "team_ids[]") List<String> impactedBusinessServiceName);

    /**
     * Automation Actions
     */

    @GET("/automation/services/{service_id}/actions")
    Observable<AutomationActionsWrapper> getAutomationActions(
            @Path("service_id") String serviceId,
            @Query(value = "limit") int limit,
            @Query(value = "nextCursor") String nextCursor);

    /**
     * Returns the details model itself rather than a wrapper.
     */
    @GET("v1/agg/automation_actions/{action-id}")
    Observable<AutomationActionDetails> getAutomationActionDetails(
            @Path("action-id") String actionId);

    /**
     * The leading slash resolves from the host root, as in getAutomationActions. The body is an
     * ActionInvocationWrapper, and the emitted value is the created ActionInvocation.
     */
    @POST("/automation/actions/{action_id}/invocations")
    Observable<ActionInvocation> invokeAutomationAction(
            @Path("action_id") String actionId, @Body ActionInvocationWrapper body);

    /**
     * Both parameters are boxed, so a null incidentId or limit is dropped from the query string.
     */
    @GET("v1/agg/automation_actions/invocations")
    Observable<InvocationsWrapper> getInvocations(
            @Query(value = "incident_id") String incidentId ,
            @Query(value = "limit") Integer limit
    );
    /**
     * Automation Action Reports
     */

    @GET("v1/agg/automation_actions/invocations/{invocation_id}/reports")
    Observable<InvocationOutputReportWrapper> getAutomationActionInvocationDetails(
            @Path(value = "invocation_id") String invocationId);

    /**
     * Custom Action Webhooks
     */

    @GET("v1/webhooks?send_type=custom")
    Observable<WebhooksWrapper> getCustomActionWebhooks(
            @Query(value = "webhook_object[id]") String webhookObjectId,
            @Query(value = "webhook_object[type]") WebhookObjectType webhookObjectType,
            @Query(value = "include[]") String[] include
    );

    /**
     * A bodyless POST whose only input is the action id in the path. The Completable gives the
     * caller success or failure with no response data.
     */
    @POST("v1/automation/actions/trigger/{action-id}")
    Completable triggerWebhookAction(
            @Path("action-id") String actionId
    );

}
