package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.User
import java.io.Serializable

/**
 * What the app loads when an account signs in: the signed-in user.
 */
data class LaunchInfoWrapper(val user: User) : Serializable
