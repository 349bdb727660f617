package com.evmelin.api.v2.api.slack

import response.ApiResponse

interface SlackIntegrationApi {

    /**
     * This suspends, so it must be called from a coroutine.
     */
    suspend fun getSlackChannel(
        incidentId: String
    ): ApiResponse<GetSlackChannelDto, Unit>
}
