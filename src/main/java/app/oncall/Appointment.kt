/*
 * Models the entries a calendar slot can hold as a closed hierarchy, so a `when` over an
 * Appointment can be exhaustive without an else branch. AlertItem nests two further sealed
 * choices: a Tag2 variant and a Target that is either an address-style link or the singleton
 * ActionNone. Every class is an immutable data holder.
 */
package app.oncall

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Privilege as ItemMetadata
import java.time.OffsetDateTime

sealed class Appointment {
    /**
     * attendees is a star-projected list, so its elements can only be read back as Any?.
     */
    data class AlertItem(
        val startTime: OffsetDateTime?,
        val endTime: OffsetDateTime?,
        val flagged: Boolean,
        val title: String,
        val code: String,
        val subtitle: String?,
        val price: Double?,
        val target: Target,
        val tag: Tag2,
        val attendees: List<*>,
        val metadata: ItemMetadata?,
    ) : Appointment()

    /**
     * Only OptionPair.second and OptionText.value may be null; every other string in these
     * variants is required.
     */
    sealed class Tag2 {
        data class OptionPair(
            val first: String,
            val second: String?,
            val third: String,
        ) : Tag2()

        data class OptionText(
            val name: String,
            val value: String?,
        ) : Tag2()

        data class CustomShiftSource(
            val value: String,
        ) : Tag2()

        data class CustomShiftOverrideSource(
            val first: String,
            val second: String,
        ) : Tag2()
    }

    sealed class Target {
        data class ActionLink(
            val street: String,
            val city: String,
            val postalCode: String?,
        ) : Target()

        /**
         * One shared instance stands for no target; its toString text comes from TextDecoder
         * rather than the generated name.
         */
        data object ActionNone : Target() {
            override fun toString() = TextDecoder.decode("jiFJ")
        }
    }

    data class NoteItem(
        val title: String,
        val startTime: OffsetDateTime?,
        val endTime: OffsetDateTime?,
        val note: String?,
        val flagged: Boolean,
        val subtitle: String,
        val location: String,
        val code: String?,
        val price: Double?,
        val recurrence: ExtendedRecord,
        val attendees: List<*>,
        val metadata: ItemMetadata?,
    ) : Appointment()

    data class ShiftItem(
        val startTime: OffsetDateTime?,
        val endTime: OffsetDateTime?,
        val allDay: Boolean,
        val count: Int,
        val recurrence: ExtendedRecord,
        val place: ItemReference?,
        val owner: ShiftScheduleRef?,
    ) : Appointment()
}
