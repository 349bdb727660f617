/*
 * Both calls take the notification's id and answer with a NetworkResponse whose error body is
 * Unit, so a failure carries no parsed body.
 */
package com.evmelin.api.mobile.api.notification

import com.evmelin.api.mobile.api.notification.model.NotificationActionResponseDto
import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Acknowledges or resolves the incident of a push notification.
 */
interface NotificationActionApi {

    suspend fun acknowledgeNotification(id: String): NetworkResponse<NotificationActionResponseDto, Unit>

    suspend fun resolveNotification(id: String): NetworkResponse<NotificationActionResponseDto, Unit>
}
