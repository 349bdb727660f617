/*
 * Turns an untyped on-call shifts response into a Slot through the generic Mapper entry point. map
 * casts its input and hands it to toSlot, which sends each shift through toAppointment. The
 * private helpers below convert privileges, users, members and shift sources for the three shift
 * kinds. The mapper keeps no state, so one instance can serve any number of calls.
 */
package app.oncall

import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto
import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto.OnCallShiftDto
import com.evmelin.api.v2.api.oncalls.PrivilegeDto
import com.evmelin.api.v2.resources.Privilege
import enums.Mapper

/**
 * Maps the on-call shifts response to a [Slot]: the requested range, its time zone as the label,
 * whether more user on-calls follow, and one [Appointment] per shift in response order. A user
 * shift becomes a ShiftItem, a v2 schedule shift an AlertItem and a v3 schedule shift a NoteItem;
 * shifts of an unknown type are left out.
 */
class OnCallShiftsMapper : Mapper<Any, Any> {
    /**
     * Any input that isn't a GetOnCallShiftsDto fails the cast with a ClassCastException instead
     * of mapping to an empty result.
     */
    override fun map(input: Any): Any = toSlot(input as GetOnCallShiftsDto)

    /**
     * Unknown shifts are dropped through mapNotNull, so items can be shorter than the response's
     * onCalls list, or empty when every shift is unknown.
     */
    fun toSlot(dto: GetOnCallShiftsDto): Slot = Slot(
        start = dto.since,
        end = dto.until,
        label = dto.timeZone,
        available = dto.moreUserOnCalls,
        items = dto.onCalls.mapNotNull { toAppointment(it) }
    )

    /**
     * The when has no else branch, so it must cover every shift kind; a new kind won't compile
     * until it gets a case here.
     */
    private fun toAppointment(shift: OnCallShiftDto): Appointment? = when (shift) {
        is OnCallShiftDto.UserShiftDto -> Appointment.ShiftItem(
            startTime = shift.start,
            endTime = shift.end,
            allDay = shift.isAlwaysOnCall,
            count = shift.escalationLevel,
            recurrence = userRecord(shift.user),
            place = shift.escalationPolicy?.let { ItemReference(it.id, it.summary) },
            owner = shift.schedule?.let {
                // A schedule without a privilege keeps a null privilege, which ShiftScheduleRef
                // reads as unknown.
                ShiftScheduleRef(it.id, it.summary, it.description, it.privilege?.let(::toPrivilege))
            }
        )
        is OnCallShiftDto.V2ScheduleShiftDto -> Appointment.AlertItem(
            startTime = shift.start,
            endTime = shift.end,
            flagged = shift.isAlwaysOnCall,
            title = shift.scheduleName,
            code = shift.scheduleId,
            subtitle = shift.scheduleDescription,
            price = shift.scheduleCoveragePercentage,
            target = Appointment.Target.ActionLink(shift.user.id, shift.user.type, shift.user.summary),
            tag = Appointment.Tag2.OptionText(shift.id, shift.overrideId),
            attendees = shift.escalationPolicies.map { ItemReference(it.id, it.summary) },
            metadata = shift.privilege?.let(::toPrivilege)
        )
        is OnCallShiftDto.V3ScheduleShiftDto -> Appointment.NoteItem(
            title = shift.id.orEmpty(),
            startTime = shift.start,
            endTime = shift.end,
            note = sourceName(shift.source),
            flagged = shift.member is OnCallShiftDto.ShiftMemberDto.UserMemberDto,
            subtitle = shift.scheduleName.orEmpty(),
            location = shift.scheduleId.orEmpty(),
            code = sourceId(shift.source),
            price = null,
            recurrence = memberRecord(shift.member),
            attendees = emptyList<ItemReference>(),
            metadata = null
        )
        // Returning null here is what lets toSlot leave the shift out.
        OnCallShiftDto.UnknownShiftDto -> null
    }

    /**
     * The privilege carries over only the permissions of the DTO.
     */
    private fun toPrivilege(dto: PrivilegeDto) = Privilege(dto.permissions)

    /**
     * A user shift carries only id, summary and color; the five fields in between stay null, and a
     * missing summary becomes an empty string.
     */
    private fun userRecord(user: OnCallShiftDto.UserReferenceDto) = ExtendedRecord(
        user.id, user.summary.orEmpty(), null, null, null, null, null, user.color
    )

    /**
     * Only a user member gives real values; any other member, or none, yields a record with empty
     * id and name and every optional field null, so a NoteItem always has a recurrence.
     */
    private fun memberRecord(member: OnCallShiftDto.ShiftMemberDto?) = when (member) {
        is OnCallShiftDto.ShiftMemberDto.UserMemberDto ->
            ExtendedRecord(member.userId, member.name, null, null, null, null, null, member.color)
        else -> ExtendedRecord("", "", null, null, null, null, null, null)
    }

    /**
     * Each source kind has its own id field: the rotation id, the custom shift id, or the override
     * id for either override kind; any other or missing source gives null.
     */
    private fun sourceId(source: OnCallShiftDto.ShiftSourceDto?): String? = when (source) {
        is OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftSourceDto -> source.rotationId
        is OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftOverrideSourceDto -> source.overrideId
        is OnCallShiftDto.ShiftSourceDto.CustomShiftSourceDto -> source.shiftId
        is OnCallShiftDto.ShiftSourceDto.CustomShiftOverrideSourceDto -> source.overrideId
        else -> null
    }

    /**
     * Only rotation-based sources carry a name; custom shifts, their overrides and a missing
     * source give a null note.
     */
    private fun sourceName(source: OnCallShiftDto.ShiftSourceDto?): String? = when (source) {
        is OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftSourceDto -> source.rotationName
        is OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftOverrideSourceDto -> source.rotationName
        else -> null
    }
}
