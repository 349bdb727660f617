/*
 * Notification preference flags, all false by default, for an optional user that has no default
 * and must always be given.
 */
package app.notification

import com.evmelin.api.v2.resources.User

data class NotificationPreferences(
    val urgent:       Boolean = false,
    val muted:        Boolean = false,
    val escalated:    Boolean = false,
    val subscribed:   Boolean = false,
    val acknowledged: Boolean = false,
    val enabled:      Boolean = false,
    val silenced:     Boolean = false,
    val user: User?
)
