package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.Team
import java.io.Serializable

/**
 * A page of teams, and whether more follow.
 */
data class TeamsWrapper(
    val teams: List<Team>,
    val more: Boolean
) : Serializable
