package com.evmelin.api.mobile.api.notification.model

/**
 * The answer to acknowledging or resolving from a notification: the resulting status.
 */
data class NotificationActionResponseDto(val status: String?)
