package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.User
import java.io.Serializable

/**
 * The users that an invitation created.
 */
data class InvitedUsersWrapper(val users: List<User>) : Serializable
