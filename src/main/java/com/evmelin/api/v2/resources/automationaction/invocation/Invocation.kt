/*
 * Describes one run of an automation action, including which action ran, a snapshot of its name,
 * type and data reference, who started it and a list of timed state entries. Every class
 * implements Serializable, so any new nested field type must too.
 */
package com.evmelin.api.v2.resources.automationaction.invocation

import com.evmelin.api.v2.resources.automationaction.AutomationAction
import com.evmelin.api.v2.resources.automationaction.datareference.ActionDataReference
import org.joda.time.DateTime
import java.io.Serializable

/**
 * state and each Timing.state are kept as raw strings, so callers convert them with
 * State.fromString.
 */
data class Invocation(
    val actionId: String,
    val actionSnapshot: ActionSnapshot,
    val actionType: AutomationAction.ActionType,
    val duration: Int?,
    val id: String,
    val metadata: Metadata,
    val state: String,
    val timing: List<Timing>
) : Serializable {
    enum class State(val value: String) {
        ABORTED("aborted"),
        COMPLETED("completed"),
        CREATED("created"),
        ERROR("error"),
        PREPARED("prepared"),
        QUEUED("queued"),
        RECEIVED("received"),
        RUNNING("running"),
        SENT("sent"),
        UNKNOWN("unknown");

        /**
         * The match is exact and case-sensitive, so "Running" or an empty string gives UNKNOWN.
         */
        companion object {
            // Unrecognised values map to UNKNOWN
            @JvmStatic
            fun fromString(value: String) = values().find { it.value == value } ?: UNKNOWN
        }
    }

    data class Timing(
        val creationTimestamp: DateTime,
        val state: String
    ) : Serializable

    data class ActionSnapshot(
        var actionDataReference : ActionDataReference,
        val actionType: AutomationAction.ActionType,
        val name: String
    ) : Serializable

    data class Metadata(
        val agent: Agent
    ) : Serializable {
        data class Agent(
            val id: String,
            val type: String
        ) : Serializable {
            /**
             * These constants are the known values to compare against Agent.type, which is not
             * limited to them.
             */
            companion object {
                const val USER_TYPE = "user_reference"
                const val ACCOUNT_TYPE = "account_reference"
                const val EVENT_ORCHESTRATION_TYPE = "event_orchestration_reference"
            }
        }
    }
}
