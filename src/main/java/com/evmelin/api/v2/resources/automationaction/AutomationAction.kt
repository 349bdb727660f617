package com.evmelin.api.v2.resources.automationaction

import com.google.gson.annotations.SerializedName
import com.evmelin.api.v2.resources.Privilege
import com.evmelin.api.v2.resources.automationaction.datareference.ActionDataReference
import org.joda.time.DateTime

/**
 * The JSON key "runner" fills runnerId.
 */
data class AutomationAction (
    val actionClassification: ActionClassification?,
    var actionDataReference : ActionDataReference,
    val actionType : ActionType,
    val creationTime : DateTime,
    val description : String,
    val id : String,
    val lastRun : DateTime?,
    val modifyTime : DateTime?,
    val name : String,
    @SerializedName("runner")
    val runnerId: String,
    val services: List<Service>,
    /** The current user's permissions on the action; null when the API sends none. */
    val privileges: Privilege? = null,
    /** The kind of runner the action runs on; a value other than those below reads as null. */
    val runnerType: RunnerType? = null
) {

    enum class RunnerType {
        @SerializedName("runbook")
        RUNBOOK
    }

    enum class ActionClassification {
        @SerializedName("diagnostic")
        DIAGNOSTIC,
        @SerializedName("remediation")
        REMEDIATION,
    }

    enum class ActionType {
        @SerializedName("script")
        SCRIPT,
        /**
         * The JSON value "process_automation" deserializes to AUTOMATED_JOB, and the constant name
         * differs from the wire string, so compare enums, not names.
         */
        @SerializedName("process_automation")
        AUTOMATED_JOB
    }

    data class Service (
        val id : String,
        val type : String
    )
}
