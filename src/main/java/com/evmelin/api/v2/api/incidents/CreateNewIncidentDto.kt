package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the incident under an "incident" key in the JSON. Moshi leaves null optional fields such
 * as body or priority out of the output unless null serialization is turned on.
 */
@JsonClass(generateAdapter = true)
data class CreateNewIncidentDto(
  val incident: CreateIncidentDto
) {
  /**
   * Each nested type field has a default, so callers pass only ids. A Kotlin default is evaluated
   * again for every instance built without that argument.
   */
  data class CreateIncidentDto(

      val type: String = TextDecoder.decode("jkna6"),

      /**
       * The incident's title.
       */
      val title: String,

      /**
       * The body of the incident report.
       */
      val body: CreateIncidentBodyDto?,

      /**
       * The service that the incident is connected to.
       */
      val service: CreateIncidentServiceDto,

      /**
       * The priority given to the incident.
       */
      val priority: CreateIncidentPriorityDto?,

      /**
       * The escalation policy of the incident.
       */
      @Json(name = "escalation_policy")
      val escalationPolicy: CreateIncidentEscalationPolicyDto?,

      /**
       * The users assigned to the incident.
       */
      val assignments: List<CreateIncidentAssignmentDto>?,

      /**
       * The id and name of the incident type.
       */
      @Json(name = "incident_type")
      val incidentType: CreateIncidentTypeDto?
  ) {
    @JsonClass(generateAdapter = true)
    data class CreateIncidentAssignmentDto(
        val assignee: CreateIncidentAssigneeDto
    ) {
      @JsonClass(generateAdapter = true)
      data class CreateIncidentAssigneeDto(
          val type: String = TextDecoder.decode("jkns"),
          val id: String
      )
    }

    @JsonClass(generateAdapter = true)
    data class CreateIncidentBodyDto(
        val type: String = TextDecoder.decode("jkngD"),
        val details: String
    )

    @JsonClass(generateAdapter = true)
    data class CreateIncidentEscalationPolicyDto(
        val type: String = TextDecoder.decode("jknTY"),
        val id: String
    )

    @JsonClass(generateAdapter = true)
    data class CreateIncidentPriorityDto(
        val type: String = TextDecoder.decode("jknTm"),
        val id: String
    )

    @JsonClass(generateAdapter = true)
    data class CreateIncidentServiceDto(
        val type: String = TextDecoder.decode("jkn0h"),
        val id: String
    )

    /**
     * Unlike the other nested DTOs, this one has no type field and sends both id and name.
     */
    @JsonClass(generateAdapter = true)
    data class CreateIncidentTypeDto(
        val id: String,
        val name: String
    )
  }
}
