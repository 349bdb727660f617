package com.evmelin.api.mobile.wrappers

import java.io.Serializable

/**
 * The answer to acknowledging or resolving from a notification: the resulting status.
 */
data class NotificationActionWrapper(val status: String?) : Serializable
