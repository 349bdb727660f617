/*
 * Binds the notification acknowledge and resolve actions to Retrofit suspend calls whose results
 * come wrapped in NetworkResponse, with Unit as the error type, so failures are returned as values
 * rather than thrown.
 */
package com.evmelin.api.mobile.retrofit.notification

import com.evmelin.api.mobile.api.notification.NotificationActionApi
import com.evmelin.api.mobile.api.notification.model.NotificationActionResponseDto
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.PUT
import retrofit2.http.Path

interface RetrofitNotificationActionApi : NotificationActionApi {
    /**
     * Both actions put the notification id in the path and send no request body.
     */
    @PUT("mobile/notification/{id}/acknowledge")
    override suspend fun acknowledgeNotification(
        @Path("id") id: String
    ): NetworkResponse<NotificationActionResponseDto, Unit>

    @PUT("mobile/notification/{id}/resolve")
    override suspend fun resolveNotification(
        @Path("id") id: String
    ): NetworkResponse<NotificationActionResponseDto, Unit>
}
