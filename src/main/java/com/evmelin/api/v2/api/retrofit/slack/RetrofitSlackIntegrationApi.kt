/*
 * Maps SlackIntegrationApi onto a GET of the Slack channel of one incident, under the base URL's
 * path. The incident id is URL-encoded into the path, and a failing response brings no typed error
 * body.
 */
package com.evmelin.api.v2.api.retrofit.slack

import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.api.slack.GetSlackChannelDto
import com.evmelin.api.v2.api.slack.SlackIntegrationApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The Retrofit requests of [SlackIntegrationApi].
 */
interface RetrofitSlackIntegrationApi : SlackIntegrationApi {

    @MoshiApi
    @GET("v1/agg/incidents/{incident_id}/slack_channel")
    override suspend fun getSlackChannel(
        @Path("incident_id") incidentId: String
    ): NetworkResponse<GetSlackChannelDto, Unit>
}
