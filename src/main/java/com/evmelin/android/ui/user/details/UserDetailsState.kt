/*
 * Sealed set of user-details screen states that also act as IncidentsEvents: Idle, Loaded with the
 * user, sections and an expanded flag, and Dismissed.
 */
package com.evmelin.android.ui.user.details

import com.evmelin.api.v2.resources.User
import app.incident.ui2.IncidentsEvents

sealed class UserDetailsState : IncidentsEvents {
    object Idle : UserDetailsState()

    data class Loaded(
        val user: User,
        val items: List<UserDetailsSection>,
        val expanded: Boolean
    ) : UserDetailsState()

    object Dismissed : UserDetailsState()
}
