package com.evmelin.api.v2.api.oncalls

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * A page of on-call entries: offset of the page and whether more follow.
 */
data class GetOnCallsDto(
    @Json(name = "oncalls") val onCalls: List<OnCallDto>,
    val limit: Int? = null,
    val offset: Int,
    val more: Boolean,
    val total: Int? = null
) {

    /**
     * One user on call for an escalation policy level, through a schedule (null when the user is
     * on call directly), from start to end (null for always).
     */
    data class OnCallDto(
        val user: UserDto,
        @Json(name = "escalation_policy") val escalationPolicy: EscalationPolicyDto,
        @Json(name = "escalation_level") val escalationLevel: Int,
        val schedule: ScheduleDto? = null,
        val start: DateTime? = null,
        val end: DateTime? = null
    ) {

        /** A user, as a reference or in full (with include[]=users); the type label tells which. */
        sealed class UserDto {

            enum class UserType(val value: String) {
                REFERENCE("user_reference"),
                FULL("user")
            }

            data class Reference(
                val id: String,
                val summary: String?
            ) : UserDto()

            data class Full(
                val id: String,
                val summary: String?,
                val name: String?,
                val email: String?,
                @Json(name = "time_zone") val timeZone: String?,
                val color: String?,
                @Json(name = "avatar_url") val avatarUrl: String?,
                val billed: Boolean?,
                val role: String?,
                val description: String?,
                @Json(name = "invitation_sent") val invitationSent: Boolean?,
                @Json(name = "job_title") val jobTitle: String?,
                val teams: List<ReferenceDto> = emptyList(),
                @Json(name = "contact_methods") val contactMethods: List<ReferenceDto> = emptyList(),
                @Json(name = "notification_rules") val notificationRules: List<ReferenceDto> = emptyList(),
                @Json(name = "coordinated_incidents") val coordinatedIncidents: List<CoordinatedIncidentDto> = emptyList()
            ) : UserDto()

            /** An incident the user was asked to respond to, by whom, and how they answered. */
            data class CoordinatedIncidentDto(
                val incident: ReferenceDto,
                val requester: ReferenceDto,
                val message: String?,
                val state: String?,
                @Json(name = "requested_at") val requestedAt: DateTime?,
                @Json(name = "updated_at") val updatedAt: DateTime?
            )
        }

        /** An escalation policy, as a reference or in full; the type label tells which. */
        sealed class EscalationPolicyDto {

            enum class EscalationPolicyType(val value: String) {
                REFERENCE("escalation_policy_reference"),
                FULL("escalation_policy")
            }

            data class Reference(
                val id: String,
                val summary: String?
            ) : EscalationPolicyDto()

            data class Full(
                val id: String,
                val summary: String?,
                val name: String?,
                @Json(name = "escalation_rules") val escalationRules: List<EscalationRuleDto> = emptyList(),
                val services: List<ReferenceDto> = emptyList(),
                @Json(name = "num_loops") val numLoops: Int?,
                val teams: List<ReferenceDto> = emptyList(),
                val description: String?,
                @Json(name = "on_call_handoff_notifications") val onCallHandoffNotifications: String?
            ) : EscalationPolicyDto()

            data class EscalationRuleDto(
                val id: String,
                @Json(name = "escalation_delay_in_minutes") val delayInMinutes: Int,
                val targets: List<ReferenceDto> = emptyList()
            )
        }

        /** A schedule, as a reference or in full; v3 schedules carry their own labels. */
        sealed class ScheduleDto {

            enum class ScheduleType(val value: String) {
                REFERENCE("schedule_reference"),
                FULL("schedule"),
                V3_REFERENCE("v3_schedule_reference"),
                V3_FULL("v3_schedule")
            }

            data class Reference(
                val id: String,
                val summary: String?
            ) : ScheduleDto()

            data class Full(
                val id: String,
                val summary: String?,
                val name: String?,
                @Json(name = "time_zone") val timeZone: String?,
                val description: String?
            ) : ScheduleDto()

            object Unknown : ScheduleDto()
        }
    }
}
