/*
 * Describes the JSON body of an incident-workflow detail response so Moshi's generated adapters
 * can read it: the top-level wrapper holds one workflow, and each of its steps carries an action
 * configuration with lists of input and output parameters.
 */
package com.evmelin.api.v2.api.ixsatra

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class GetIncidentWorkflowDetailDto(
    @Json(name = "incident_workflow") val incidentWorkflow: IncidentWorkflowDto
) {

    /**
     * Parsing createdAt needs a DateTime adapter on the Moshi instance; htmlUrl and lastStartedAt
     * fall back to null when their keys are absent.
     */
    @JsonClass(generateAdapter = true)
    data class IncidentWorkflowDto(
        val id: String,
        val type: String,
        val name: String,
        val description: String,
        val self: String?,
        @Json(name = "html_url") val htmlUrl: String? = null,
        @Json(name = "created_at") val createdAt: DateTime,
        @Json(name = "last_started_at") val lastStartedAt: DateTime? = null,
        val steps: List<IncidentWorkflowStepDto>
    )

    @JsonClass(generateAdapter = true)
    data class IncidentWorkflowStepDto(
        val id: String,
        val type: String,
        val name: String,
        val description: String,
        @Json(name = "action_configuration") val actionConfiguration: StepActionConfigurationDto
    ) {

        @JsonClass(generateAdapter = true)
        data class StepActionConfigurationDto(
            @Json(name = "action_id") val actionId: String,
            val description: String,
            val inputs: List<StepInputDto>,
            val outputs: List<StepOutputDto>
        ) {

            @JsonClass(generateAdapter = true)
            data class StepInputDto(
                val name: String,
                @Json(name = "parameter_type") val parameterType: String
            )

            /**
             * Unlike inputs, outputs also carry a reference_name.
             */
            @JsonClass(generateAdapter = true)
            data class StepOutputDto(
                val name: String,
                @Json(name = "reference_name") val referenceName: String,
                @Json(name = "parameter_type") val parameterType: String
            )
        }
    }
}
