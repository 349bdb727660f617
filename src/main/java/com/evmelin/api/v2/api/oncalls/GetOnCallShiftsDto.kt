/*
 * Models the on-call shifts response: the time window, time zone and the user and schedule ids
 * queried, plus oncalls, a list of OnCallShiftDto subtypes. Each sealed hierarchy here (shifts, v3
 * shift members, v3 shift sources) pairs an enum of wire labels with its data subtypes and an
 * object for labels it does not know. None of these subtypes holds a type property, so code that
 * needs the kind branches on the Kotlin class. All top-level properties are non-null without
 * defaults, so a response missing any of them cannot be read.
 */
package com.evmelin.api.v2.api.oncalls

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The on-call shifts of users and schedules between since and until, in timeZone.
 */
@JsonClass(generateAdapter = true)
data class GetOnCallShiftsDto(
    val since: OffsetDateTime,
    val until: OffsetDateTime,
    @Json(name = "time_zone") val timeZone: String,
    @Json(name = "user_ids") val userIds: List<String>,
    @Json(name = "schedule_ids") val scheduleIds: List<String>,
    @Json(name = "more_user_on_calls") val moreUserOnCalls: Boolean,
    @Json(name = "oncalls") val onCalls: List<OnCallShiftDto>
) {

    /**
     * One shift; the type label selects the subtype, an unknown label gives [UnknownShiftDto].
     */
    sealed class OnCallShiftDto {

        /**
         * value holds the wire label, which differs from the constant name, so V2_SCHEDULE_SHIFT
         * has value "v2_schedule_shift"; matching a label means comparing with value.
         */
        enum class OnCallShiftType(val value: String) {
            USER_SHIFT("user_shift"),
            V2_SCHEDULE_SHIFT("v2_schedule_shift"),
            V3_SCHEDULE_SHIFT("v3_schedule_shift")
        }

        /** A user on call for an escalation policy level, directly or through a schedule. */
        @JsonClass(generateAdapter = true)
        data class UserShiftDto(
            val start: OffsetDateTime? = null,
            val end: OffsetDateTime? = null,
            @Json(name = "always_on_call") val isAlwaysOnCall: Boolean,
            @Json(name = "escalation_level") val escalationLevel: Int,
            val user: UserReferenceDto,
            @Json(name = "escalation_policy") val escalationPolicy: ReferenceDto? = null,
            val schedule: ScheduleReferenceDto? = null
        ) : OnCallShiftDto()

        /** A shift of a (v2) schedule. */
        @JsonClass(generateAdapter = true)
        data class V2ScheduleShiftDto(
            val id: String,
            val start: OffsetDateTime? = null,
            val end: OffsetDateTime? = null,
            @Json(name = "override_id") val overrideId: String? = null,
            @Json(name = "always_on_call") val isAlwaysOnCall: Boolean,
            @Json(name = "schedule_id") val scheduleId: String,
            @Json(name = "schedule_name") val scheduleName: String,
            @Json(name = "schedule_description") val scheduleDescription: String? = null,
            @Json(name = "schedule_coverage_percentage") val scheduleCoveragePercentage: Double? = null,
            val user: UserReferenceDto,
            @Json(name = "escalation_policies") val escalationPolicies: List<ReferenceDto>,
            val privilege: PrivilegeDto? = null
        ) : OnCallShiftDto()

        /** A shift of a (v3) schedule: who is on call (member), from which rotation or shift (source). */
        data class V3ScheduleShiftDto(
            val id: String?,
            val start: OffsetDateTime?,
            val end: OffsetDateTime?,
            @Json(name = "schedule_id") val scheduleId: String?,
            @Json(name = "schedule_name") val scheduleName: String?,
            val member: ShiftMemberDto?,
            val source: ShiftSourceDto?
        ) : OnCallShiftDto()

        /**
         * It has no fields, so it carries nothing of the shift it stands for.
         */
        object UnknownShiftDto : OnCallShiftDto()

        /**
         * id and type are required, type as a raw string; availableVersions is a single String,
         * not a list.
         */
        @JsonClass(generateAdapter = true)
        data class UserReferenceDto(
            val id: String,
            val type: String,
            val summary: String? = null,
            val self: String? = null,
            @Json(name = "html_url") val htmlUrl: String? = null,
            val version: String? = null,
            @Json(name = "available_versions") val availableVersions: String? = null,
            val color: String? = null
        )

        /**
         * Same reference shape as UserReferenceDto, with description and privilege added and color
         * left out.
         */
        @JsonClass(generateAdapter = true)
        data class ScheduleReferenceDto(
            val id: String,
            val type: String,
            val summary: String? = null,
            val self: String? = null,
            @Json(name = "html_url") val htmlUrl: String? = null,
            val version: String? = null,
            @Json(name = "available_versions") val availableVersions: String? = null,
            val description: String? = null,
            val privilege: PrivilegeDto? = null
        )

        /** Who holds a v3 shift; the type label selects the subtype. */
        sealed class ShiftMemberDto {

            // value holds the wire label; a user_member entry carries user data, an empty_member
            // entry none.
            enum class ShiftMemberType(val value: String) {
                USER_MEMBER("user_member"),
                EMPTY_MEMBER("empty_member")
            }

            // user_id and name are required; color may be absent.
            @JsonClass(generateAdapter = true)
            data class UserMemberDto(
                @Json(name = "user_id") val userId: String,
                val name: String,
                val color: String? = null
            ) : ShiftMemberDto()

            // A member with no data, for the empty_member label.
            object EmptyMemberDto : ShiftMemberDto()

            // Object for a member label outside ShiftMemberType.
            object UnknownMemberDto : ShiftMemberDto()
        }

        /** Where a v3 shift comes from; the type label selects the subtype. */
        sealed class ShiftSourceDto {

            /**
             * value holds the wire label of each source kind; rotation sources carry a rotation id
             * and name, custom shift sources carry a shift id, and the override variants add an
             * override id.
             */
            enum class ShiftSourceType(val value: String) {
                SCHEDULE_ROTATION("schedule_rotation"),
                SCHEDULE_ROTATION_OVERRIDE("schedule_rotation_override"),
                CUSTOM_SHIFT("custom_shift"),
                CUSTOM_SHIFT_OVERRIDE("custom_shift_override")
            }

            @JsonClass(generateAdapter = true)
            data class ScheduleRotationShiftSourceDto(
                @Json(name = "rotation_id") val rotationId: String?,
                @Json(name = "rotation_name") val rotationName: String?
            ) : ShiftSourceDto()

            /**
             * Like ScheduleRotationShiftSourceDto with the override id added; every field may be
             * null.
             */
            @JsonClass(generateAdapter = true)
            data class ScheduleRotationShiftOverrideSourceDto(
                @Json(name = "rotation_id") val rotationId: String?,
                @Json(name = "rotation_name") val rotationName: String?,
                @Json(name = "override_id") val overrideId: String?
            ) : ShiftSourceDto()

            @JsonClass(generateAdapter = true)
            data class CustomShiftSourceDto(
                @Json(name = "shift_id") val shiftId: String?
            ) : ShiftSourceDto()

            /**
             * Like CustomShiftSourceDto with the override id added.
             */
            @JsonClass(generateAdapter = true)
            data class CustomShiftOverrideSourceDto(
                @Json(name = "shift_id") val shiftId: String?,
                @Json(name = "override_id") val overrideId: String?
            ) : ShiftSourceDto()

            /**
             * Object for a source label outside ShiftSourceType.
             */
            object UnknownShiftSourceDto : ShiftSourceDto()
        }
    }
}
