/*
 * Builds the Moshi instance used to parse API JSON. Several sealed DTO families carry a label
 * field, and a polymorphic factory for each family turns that label into the matching subclass.
 * Most families also register a fallback object for labels they do not know. The factories are
 * added to one builder together with date adapters, a single-to-list adapter and, last of all, the
 * reflective Kotlin adapter factory.
 */
package com.evmelin.api.v2.api.retrofit

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.strings.TextDecoder
import com.evmelin.api.v2.api.customfields.CustomFieldDataType
import com.evmelin.api.v2.api.customfields.CustomFieldDto
import com.evmelin.api.v2.api.incidents.IncidentStageFieldDto
import com.evmelin.api.v2.api.incidents.StageDataTypeDto
import com.evmelin.api.v2.api.moshi.DateTimeAdapter
import com.evmelin.api.v2.api.moshi.OffsetDateTimeAdapter
import com.evmelin.api.v2.api.moshi.SingleToListAdapter
import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto
import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime
import org.joda.time.DateTime
import app.json3.PolymorphicAdapterFactory

internal class DefaultMoshiProvider : MoshiProvider {

    /**
     * Builds a new Moshi on every call. The Joda DateTime adapter is wrapped with nullSafe() so
     * JSON nulls pass through, but the OffsetDateTime adapter is registered without that wrapper.
     */
    override fun getMoshi(): Moshi {
        // This decoded key is shared by the custom-field and stage factories: its value in each
        // JSON object selects the subclass.
        val typeLabel = TextDecoder.decode("jVqh")

        // Each withSubtype pairs a subclass with the string value of a CustomFieldDataType
        // constant. CustomFieldOther is registered as the fallback for labels that are not listed.
        val customFieldFactory = PolymorphicAdapterFactory.of(CustomFieldDto::class.java, typeLabel)
            .withSubtype(CustomFieldDto.CustomFieldBooleanValue::class.java, CustomFieldDataType.BOOLEAN.value)
            .withSubtype(CustomFieldDto.CustomFieldIntegerValue::class.java, CustomFieldDataType.INTEGER.value)
            .withSubtype(CustomFieldDto.CustomFieldFloatValue::class.java, CustomFieldDataType.FLOAT.value)
            .withSubtype(CustomFieldDto.CustomFieldStringValue::class.java, CustomFieldDataType.STRING.value)
            .withSubtype(CustomFieldDto.CustomFieldURLValue::class.java, CustomFieldDataType.URL.value)
            .withSubtype(CustomFieldDto.CustomFieldDateValue::class.java, CustomFieldDataType.DATE.value)
            .withSubtype(CustomFieldDto.CustomFieldParagraphValue::class.java, CustomFieldDataType.PARAGRAPH.value)
            .withDefaultValue(CustomFieldDto.CustomFieldOther)

        // Mirrors the custom-field factory, using the StageDataTypeDto values and StageFieldOther
        // as the fallback.
        val stageFactory = PolymorphicAdapterFactory.of(IncidentStageFieldDto::class.java, typeLabel)
            .withSubtype(IncidentStageFieldDto.StageFieldBooleanValue::class.java, StageDataTypeDto.BOOLEAN.value)
            .withSubtype(IncidentStageFieldDto.StageFieldIntegerValue::class.java, StageDataTypeDto.INTEGER.value)
            .withSubtype(IncidentStageFieldDto.StageFieldFloatValue::class.java, StageDataTypeDto.FLOAT.value)
            .withSubtype(IncidentStageFieldDto.StageFieldStringValue::class.java, StageDataTypeDto.STRING.value)
            .withSubtype(IncidentStageFieldDto.StageFieldURLValue::class.java, StageDataTypeDto.URL.value)
            .withSubtype(IncidentStageFieldDto.StageFieldDateValue::class.java, StageDataTypeDto.DATE.value)
            .withSubtype(IncidentStageFieldDto.StageFieldParagraphValue::class.java, StageDataTypeDto.PARAGRAPH.value)
            .withDefaultValue(IncidentStageFieldDto.StageFieldOther)

        // Decoded from the same input as onCallShiftDtosTypeLabel, so the on-call and shift
        // families read their subtype from the same key.
        val onCallTypeLabel = TextDecoder.decode("jVqc")

        // Only two labels are mapped, and no withDefaultValue is registered here, unlike the
        // schedule, shift, member and source factories.
        val onCallUserDtoPolyFactory =
            PolymorphicAdapterFactory.of(GetOnCallsDto.OnCallDto.UserDto::class.java, onCallTypeLabel)
                .withSubtype(
                    GetOnCallsDto.OnCallDto.UserDto.Reference::class.java,
                    GetOnCallsDto.OnCallDto.UserDto.UserType.REFERENCE.value
                )
                .withSubtype(
                    GetOnCallsDto.OnCallDto.UserDto.Full::class.java,
                    GetOnCallsDto.OnCallDto.UserDto.UserType.FULL.value
                )

        // Maps the REFERENCE and FULL escalation-policy labels to their subclasses and, like the
        // user factory, registers no fallback object.
        val onCallEscalationPolicyDtoPolyFactory =
            PolymorphicAdapterFactory.of(
                GetOnCallsDto.OnCallDto.EscalationPolicyDto::class.java,
                onCallTypeLabel
            )
                .withSubtype(
                    GetOnCallsDto.OnCallDto.EscalationPolicyDto.Reference::class.java,
                    GetOnCallsDto.OnCallDto.EscalationPolicyDto.EscalationPolicyType.REFERENCE.value
                )
                .withSubtype(
                    GetOnCallsDto.OnCallDto.EscalationPolicyDto.Full::class.java,
                    GetOnCallsDto.OnCallDto.EscalationPolicyDto.EscalationPolicyType.FULL.value
                )

        // Four labels lead to two subclasses. Any other label resolves to the Unknown object.
        val onCallScheduleDtoPolyFactory =
            PolymorphicAdapterFactory.of(GetOnCallsDto.OnCallDto.ScheduleDto::class.java, onCallTypeLabel)
                .withSubtype(
                    GetOnCallsDto.OnCallDto.ScheduleDto.Reference::class.java,
                    GetOnCallsDto.OnCallDto.ScheduleDto.ScheduleType.REFERENCE.value
                )
                .withSubtype(
                    GetOnCallsDto.OnCallDto.ScheduleDto.Full::class.java,
                    GetOnCallsDto.OnCallDto.ScheduleDto.ScheduleType.FULL.value
                )
                // V3 schedule labels map onto the same subtypes
                .withSubtype(
                    GetOnCallsDto.OnCallDto.ScheduleDto.Reference::class.java,
                    GetOnCallsDto.OnCallDto.ScheduleDto.ScheduleType.V3_REFERENCE.value
                )
                .withSubtype(
                    GetOnCallsDto.OnCallDto.ScheduleDto.Full::class.java,
                    GetOnCallsDto.OnCallDto.ScheduleDto.ScheduleType.V3_FULL.value
                )
                .withDefaultValue(GetOnCallsDto.OnCallDto.ScheduleDto.Unknown)

        // Shared by the shift, shift-member and shift-source factories below.
        val onCallShiftDtosTypeLabel = TextDecoder.decode("jVqc")

        // Covers user shifts and the two schedule-shift label kinds, with UnknownShiftDto for any
        // other label.
        val onCallShiftPolyFactory =
            PolymorphicAdapterFactory.of(GetOnCallShiftsDto.OnCallShiftDto::class.java, onCallShiftDtosTypeLabel)
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.UserShiftDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.OnCallShiftType.USER_SHIFT.value
                )
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.V2ScheduleShiftDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.OnCallShiftType.V2_SCHEDULE_SHIFT.value
                )
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.V3ScheduleShiftDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.OnCallShiftType.V3_SCHEDULE_SHIFT.value
                )
                .withDefaultValue(GetOnCallShiftsDto.OnCallShiftDto.UnknownShiftDto)

        // Shift members are either a user or empty. Any other label becomes UnknownMemberDto.
        val onCallShiftMemberPolyFactory =
            PolymorphicAdapterFactory.of(
                GetOnCallShiftsDto.OnCallShiftDto.ShiftMemberDto::class.java,
                onCallShiftDtosTypeLabel
            )
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftMemberDto.UserMemberDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftMemberDto.ShiftMemberType.USER_MEMBER.value
                )
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftMemberDto.EmptyMemberDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftMemberDto.ShiftMemberType.EMPTY_MEMBER.value
                )
                .withDefaultValue(GetOnCallShiftsDto.OnCallShiftDto.ShiftMemberDto.UnknownMemberDto)

        // Separates rotation and custom shift sources, each with an override variant, and uses
        // UnknownShiftSourceDto for any other label.
        val onCallShiftSourcePolyFactory =
            PolymorphicAdapterFactory.of(
                GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto::class.java,
                onCallShiftDtosTypeLabel
            )
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftSourceDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ShiftSourceType.SCHEDULE_ROTATION.value
                )
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftOverrideSourceDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ShiftSourceType.SCHEDULE_ROTATION_OVERRIDE.value
                )
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftSourceDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ShiftSourceType.CUSTOM_SHIFT.value
                )
                .withSubtype(
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftOverrideSourceDto::class.java,
                    GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ShiftSourceType.CUSTOM_SHIFT_OVERRIDE.value
                )
                .withDefaultValue(GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.UnknownShiftSourceDto)

        // Moshi consults added adapters in the order they are added, ahead of its built-ins.
        // KotlinJsonAdapterFactory goes last so it only sees types that no earlier entry claimed.
        return Moshi.Builder()
                .add(DateTime::class.java, DateTimeAdapter().nullSafe())
                .add(OffsetDateTime::class.java, OffsetDateTimeAdapter())
                .add(SingleToListAdapter.SingleToListAdapterFactory())
                .add(customFieldFactory)
                .add(stageFactory)
                .add(onCallUserDtoPolyFactory)
                .add(onCallEscalationPolicyDtoPolyFactory)
                .add(onCallScheduleDtoPolyFactory)
                .add(onCallShiftMemberPolyFactory)
                .add(onCallShiftSourcePolyFactory)
                .add(onCallShiftPolyFactory)
                .add(KotlinJsonAdapterFactory())
                .build()
    }
}
