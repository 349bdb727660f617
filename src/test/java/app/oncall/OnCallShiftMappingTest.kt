/*
 * Checks OnCallShiftsMapper.toSlot against a hand-built GetOnCallShiftsDto. The response's since
 * and until are expected as the slot's start and end, its time zone text as the label, and the
 * slot as available. The fixtures since, until and user are shared, and response() wraps any shift
 * list in the same fixed header, so each test varies only the shifts. The first test mixes all
 * four shift kinds. The second feeds one V3 shift whose fields are all null, to pin its fallbacks.
 */
package app.oncall

import com.evmelin.api.v2.api.common.ReferenceDto
import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto
import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto.OnCallShiftDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.OffsetDateTime

/** The on-call shifts response becomes one Slot whose items follow the shifts' kinds and order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnCallShiftMappingTest {

    private val since = OffsetDateTime.parse("2026-01-05T00:00:00Z")
    private val until = OffsetDateTime.parse("2026-01-12T00:00:00Z")
    /**
     * One user reference shared by the user shift and the V2 shift; its id, type and summary come
     * back as the shift's recurrence id and the alert's target.
     */
    private val user = OnCallShiftDto.UserReferenceDto(id = "U1", type = "user_reference", summary = "Ann", color = "red")

    /**
     * The vararg shifts become onCalls in the order given; the time zone, user ids, schedule ids
     * and moreUserOnCalls are fixed for every test.
     */
    private fun response(vararg shifts: OnCallShiftDto) = GetOnCallShiftsDto(
        since, until, "Europe/Berlin", listOf("U1"), listOf("S1"), moreUserOnCalls = true, onCalls = shifts.toList(),
    )

    @Test
    fun eachShiftKindMapsToItsItemInOrderAndUnknownShiftsAreDropped() {
        // Expected as a ShiftItem: escalationLevel 2 as count, the policy's id and summary ("P1",
        // "Primary") as place, and the user's id as recurrence id.
        val userShift = OnCallShiftDto.UserShiftDto(
            start = since, end = until, isAlwaysOnCall = false, escalationLevel = 2, user = user,
            escalationPolicy = ReferenceDto("P1", "escalation_policy_reference", "Primary", null, null),
        )
        // Expected as an AlertItem: scheduleName as title, scheduleId as code, isAlwaysOnCall as
        // flagged, and id with overrideId paired into OptionText.
        val v2Shift = OnCallShiftDto.V2ScheduleShiftDto(
            id = "SH1", start = since, end = until, overrideId = "O1", isAlwaysOnCall = true, scheduleId = "S1",
            scheduleName = "Ops", user = user, escalationPolicies = emptyList(),
        )
        val v3Shift = OnCallShiftDto.V3ScheduleShiftDto(
            id = "SH2", start = since, end = until, scheduleId = "S2", scheduleName = "Nights",
            member = OnCallShiftDto.ShiftMemberDto.UserMemberDto("U2", "Bo"),
            source = OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftOverrideSourceDto("R1", "Weekly", "OV1"),
        )

        // The unknown shift sits second, so the V2 shift can only reach index 1 if the unknown one
        // is skipped and the rest keep their order.
        val slot = OnCallShiftsMapper().toSlot(response(userShift, OnCallShiftDto.UnknownShiftDto, v2Shift, v3Shift))

        assertEquals(since, slot.start)
        assertEquals(until, slot.end)
        assertEquals("Europe/Berlin", slot.label)
        assertTrue(slot.available)
        // Four shifts in and three items out: the unknown shift adds nothing.
        assertEquals(3, slot.items.size)

        // Each cast throws ClassCastException if an item's kind or position differs from the input
        // order.
        val shift = slot.items[0] as Appointment.ShiftItem
        assertEquals(2, shift.count)
        assertEquals(ItemReference("P1", "Primary"), shift.place)
        assertEquals("U1", shift.recurrence.id)

        val alert = slot.items[1] as Appointment.AlertItem
        assertEquals("Ops", alert.title)
        assertEquals("S1", alert.code)
        assertTrue(alert.flagged)
        assertEquals(Appointment.Tag2.OptionText("SH1", "O1"), alert.tag)
        assertEquals(Appointment.Target.ActionLink("U1", "user_reference", "Ann"), alert.target)

        // A v3 shift takes its note from the rotation and its code from the override.
        val note = slot.items[2] as Appointment.NoteItem
        assertEquals("Weekly", note.note)
        assertEquals("OV1", note.code)
        assertTrue(note.flagged)
        assertEquals("Nights", note.subtitle)
    }

    @Test
    fun aV3ShiftWithoutMemberOrSourceIsUnflaggedAndHasNoCode() {
        // Every nullable field is null, so each assertion below shows that field's fallback.
        val v3Shift = OnCallShiftDto.V3ScheduleShiftDto(
            id = null, start = null, end = null, scheduleId = null, scheduleName = null, member = null, source = null,
        )

        // single() also fails unless exactly one item comes out.
        val note = OnCallShiftsMapper().toSlot(response(v3Shift)).items.single() as Appointment.NoteItem

        // Text fields fall back to empty strings, while code and note stay null and flagged
        // becomes false.
        assertEquals("", note.title)
        assertEquals(false, note.flagged)
        assertEquals(null, note.code)
        assertEquals(null, note.note)
        assertEquals("", note.location)
    }
}
