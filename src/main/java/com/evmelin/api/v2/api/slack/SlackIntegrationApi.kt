/*
 * Suspending lookup of an incident's Slack channel, where error responses carry no typed body.
 */
package com.evmelin.api.v2.api.slack

import com.haroldadmin.cnradapter.NetworkResponse

interface SlackIntegrationApi {

    suspend fun getSlackChannel(
        incidentId: String
    ): NetworkResponse<GetSlackChannelDto, Unit>
}
