/*
 * Binds the AutomationActionsApi methods to HTTP routes through Retrofit annotations, each
 * returning an RxJava Observable. Paths that start with "/" are resolved from the host root and
 * ignore any path in the base URL. Paths without the slash are appended to the base URL's path.
 */
package com.evmelin.api.v2.api.retrofit

import com.evmelin.api.v2.api.AutomationActionsApi
import com.evmelin.api.v2.resources.automationaction.AutomationActionDetails
import com.evmelin.api.v2.resources.automationaction.invocation.ActionInvocation
import com.evmelin.api.v2.wrappers.automationaction.ActionInvocationWrapper
import com.evmelin.api.v2.wrappers.automationaction.AutomationActionsWrapper
import com.evmelin.api.v2.wrappers.automationaction.InvocationOutputReportWrapper
import com.evmelin.api.v2.wrappers.automationaction.InvocationsWrapper
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitAutomationActionsApi : AutomationActionsApi {

    /**
     * A null nextCursor leaves that query parameter out of the request, which is how the first
     * page is asked for.
     */
    @GET("/automation/services/{service_id}/actions")
    override fun getAutomationActions(
        @Path("service_id") serviceId: String,
        @Query("limit") limit: Int,
        @Query("nextCursor") nextCursor: String?
    ): Observable<AutomationActionsWrapper>

    @GET("v1/agg/automation_actions/{action-id}")
    override fun getAutomationActionDetails(
        @Path("action-id") actionId: String
    ): Observable<AutomationActionDetails>

    /**
     * Sends the invocation wrapper as the serialised request body of the POST.
     */
    @POST("/automation/actions/{action_id}/invocations")
    override fun invokeAutomationAction(
        @Path("action_id") actionId: String,
        @Body invocationWrapper: ActionInvocationWrapper
    ): Observable<ActionInvocation>

    /**
     * limit is nullable, and Retrofit omits it from the query string when it is null.
     */
    @GET("v1/agg/automation_actions/invocations")
    override fun getInvocations(
        @Query("incident_id") incidentId: String,
        @Query("limit") limit: Int?
    ): Observable<InvocationsWrapper>

    /**
     * Fetches the output reports for one invocation by its id.
     */
    @GET("v1/agg/automation_actions/invocations/{invocation_id}/reports")
    override fun getAutomationActionInvocationDetails(
        @Path("invocation_id") invocationId: String
    ): Observable<InvocationOutputReportWrapper>
}
