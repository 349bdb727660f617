package com.evmelin.api.v2.resources.automationaction.datareference

import java.io.Serializable

/**
 * What an automation action runs: the action_data_reference of an action or of an invocation's
 * action snapshot.
 */
open class ActionDataReference : Serializable
