package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.User
import java.io.Serializable

/**
 * The users to invite to the account.
 */
data class InvitationsWrapper(val users: List<User>) : Serializable
