/*
 * Calls core helpers directly under Robolectric and checks the result of each case. The validation
 * cases sit on each length or number limit and just past it, the role and warning cases compare
 * whole sets or lists, and the formatter cases build their expected texts from the app's own
 * string resources through the context getter, so expected and actual texts use the same
 * templates.
 */
package app.core

import android.content.Context
import app.attribute.BlockKind
import app.incident.actions3.Roles
import app.model8.Warning
import app.nav.args.Outcome
import app.util.ContactWarnings
import app.util.IncidentTextFormatter
import app.validation.FieldValidator
import app.validation.FieldValidator.FieldValidationResult.Invalid
import app.validation.FieldValidator.FieldValidationResult.Valid
import com.evmelin.android.R
import com.evmelin.api.v2.resources.EmailContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.PhoneContactMethod
import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.SmsContactMethod
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.resources.UserRole
import com.evmelin.api.v2.resources.incidents.UnacknowledgeIncidentAction
import com.evmelin.api.v2.resources.logentries.ResponderDeclineLogEntry
import com.evmelin.api.v2.resources.logentries.SuspendLogEntry
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.messages.Message

/** Core's checks: field validation, what a role allows, contact-method warnings and log-entry texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreChecksTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Casts to Invalid, so a Valid result fails the test with a ClassCastException instead of an
     * assertion message.
     */
    private fun error(result: FieldValidator.FieldValidationResult) = (result as Invalid).error

    @Test
    fun fieldsAreCheckedByTheirKind() {
        val v = FieldValidator()
        // Short text accepts 255 characters and rejects 256; long text, below, accepts 2000 and
        // rejects 2001.
        assertEquals(Valid, v.validate(BlockKind.SHORT_TEXT, "a".repeat(255)))
        assertEquals(Message.resources(R.string.error_title_max_short_text_length), error(v.validate(BlockKind.SHORT_TEXT, "a".repeat(256))))
        assertEquals(Valid, v.validate(BlockKind.LONG_TEXT, "a".repeat(2000)))
        assertEquals(Message.resources(R.string.error_title_max_long_text_length), error(v.validate(BlockKind.LONG_TEXT, "a".repeat(2001))))
        assertEquals(Valid, v.validate(BlockKind.BOOLEAN, "true"))
        // Both true and an empty value pass the boolean check, while other text such as yes is
        // rejected.
        assertEquals(Valid, v.validate(BlockKind.BOOLEAN, ""))
        assertEquals(Message.resources(R.string.error_title_invalid_boolean_value), error(v.validate(BlockKind.BOOLEAN, "yes")))
        assertEquals(Valid, v.validate(BlockKind.NUMBER, ""))
        // 9007199254740991 is 2^53 − 1; the number check accepts it and rejects a value one beyond
        // it in either direction, and the message for each side carries the limit it crossed.
        assertEquals(Valid, v.validate(BlockKind.NUMBER, "9007199254740991"))
        assertEquals(Message.resources(R.string.error_title_max_long_value, 9007199254740991L), error(v.validate(BlockKind.NUMBER, "9007199254740992")))
        assertEquals(Message.resources(R.string.error_title_max_long_value_min, -9007199254740991L), error(v.validate(BlockKind.NUMBER, "-9007199254740992")))
        // Text that does not parse as a number gets its own message, separate from the range
        // messages.
        assertEquals(Message.resources(R.string.error_title_invalid_number_value), error(v.validate(BlockKind.NUMBER, "12a")))
        // An identifier of 501 characters is rejected with the general text-length message.
        assertEquals(Message.resources(R.string.error_title_max_text_length), error(v.validate(BlockKind.IDENTIFIER, "a".repeat(501))))
        // Kinds without a rule of their own take any value.
        assertEquals(Valid, v.validate(BlockKind.EMAIL, "a".repeat(3000)))
    }

    @Test
    fun rolesGrantWhatTheBaseRoleAllows() {
        // An owner gets every Roles entry, each lower role gets a smaller set, and observer or a
        // null role gets none.
        assertEquals(Roles.entries.toSet(), Roles.rolesFor(UserRole.OWNER))
        assertEquals(setOf(Roles.MANAGER, Roles.RESPONDER, Roles.RESPONDER_ACCESS), Roles.rolesFor(UserRole.USER))
        assertEquals(setOf(Roles.RESPONDER, Roles.RESPONDER_ACCESS), Roles.rolesFor(UserRole.LIMITED_USER))
        assertEquals(setOf(Roles.RESPONDER), Roles.rolesFor(UserRole.TEAM_RESPONDER))
        assertTrue(Roles.rolesFor(UserRole.OBSERVER).isEmpty())
        assertTrue(Roles.rolesFor(null).isEmpty())
    }

    @Test
    fun warningsAskForAPhoneAndASecondNonLowRule() {
        val phone = PhoneContactMethod.Builder().setId("p").setAddress("5550100").setCountryCode(1).build()
        val email = EmailContactMethod.Builder().setId("e").setAddress("a@b.c").build()
        // A list that holds only an email method yields exactly one warning.
        assertEquals(listOf(Warning(2132017570, 2131099836)), ContactWarnings.contactMethodWarnings(listOf(email)))
        // With a phone method present, the list gives no warning, and a plain String in the list
        // is accepted without an exception.
        assertTrue(ContactWarnings.contactMethodWarnings(listOf(email, phone, "not a contact method")).isEmpty())

        fun rule(method: Resource, urgency: String) =
            NotificationRule.Builder().setContactMethod(method).setUrgency(urgency).build()
        // A single high-urgency email rule yields two outcomes, Failed and then Empty.
        assertEquals(listOf(Outcome.Failed, Outcome.Empty), ContactWarnings.ruleWarnings(listOf(rule(email, "high"))))
        // Low-urgency rules count for neither check.
        assertEquals(listOf(Outcome.Failed, Outcome.Empty), ContactWarnings.ruleWarnings(listOf(rule(phone, "low"), rule(email, "high"))))
        // A high-urgency phone rule together with a second high-urgency rule satisfies both
        // checks, so nothing is returned.
        assertTrue(ContactWarnings.ruleWarnings(listOf(rule(phone, "high"), rule(email, "high"))).isEmpty())
    }

    @Test
    fun phoneContactsCompareByContent() {
        // Builds SMS methods with the same id, label and country code, so only the number can
        // differ.
        fun sms(number: String) = SmsContactMethod.Builder().setId("s").setLabel("Mobile").setCountryCode(1).setAddress(number).build()
        assertEquals(sms("5550100"), sms("5550100"))
        assertNotEquals(sms("5550100"), sms("5550199"))
        // Same fields but a different class are not equal, so equality also checks the concrete
        // type; the cast to Any lets the assertion compare values of the two types.
        assertNotEquals(sms("5550100") as Any, PhoneContactMethod.Builder().setId("s").setLabel("Mobile").setCountryCode(1).setAddress("5550100").build())
    }

    @Test
    fun logEntriesReadTheirMessageAndFallBackToTheSummary() {
        val agent = User.Reference.Builder().setSummary("Ann").build()
        val declined = ResponderDeclineLogEntry.Builder().setAgent(agent).build()
        // Without a message, the no-message template is used, with the agent's summary Ann passed
        // in through by_formatted.
        assertEquals(context.getString(R.string.responder_decline_log_entry_no_message_summary, context.getString(R.string.by_formatted, "Ann")),
            IncidentTextFormatter.formatLogEntry(context, declined))
        val withMessage = ResponderDeclineLogEntry.Builder().setAgent(agent).setMessage("busy").build()
        assertEquals(context.getString(R.string.responder_decline_log_entry_summary, context.getString(R.string.by_formatted, "Ann"), "busy"),
            IncidentTextFormatter.formatLogEntry(context, withMessage))
        // A suspend entry without a channel can't be read, so the entry's own summary is shown.
        val suspended = SuspendLogEntry.Builder().setSummary("Suspended for 5m").build()
        assertEquals("Suspended for 5m", IncidentTextFormatter.formatLogEntry(context, suspended))
        // Zero has its own wording, No items, while two gives 2 items.
        assertEquals("No items", IncidentTextFormatter.formatItemCount(context, 0))
        assertEquals("2 items", IncidentTextFormatter.formatItemCount(context, 2))
    }

    @Test
    fun anUpcomingUnacknowledgeIsLabelledAsSuch() {
        // The timestamp is two days after now, so the unacknowledge is still ahead when it is
        // formatted.
        val unacknowledge = UnacknowledgeIncidentAction.Builder().setTimestamp(DateTime.now().plusDays(2)).build()
        assertTrue(IncidentTextFormatter.formatLatestAction(context.resources, listOf(unacknowledge), false).startsWith("Unacknowledges in"))
    }
}
