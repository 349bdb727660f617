package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.SlackWorkspace
import java.io.Serializable

/**
 * The Slack workspaces connected to the account.
 */
data class SlackIntegrationDetailsWrapper(val workspaces: List<SlackWorkspace>) : Serializable
