/*
 * Checks small core helpers in isolation. The preferences Serializer must write a preferences map
 * and read it back, and must reject bad bytes. SystemTimeSource counts a span down in fixed steps,
 * and Reminders computes the next reminder from a fixed clock. The fromString lookups of two enums
 * have their fallbacks, and ColorResolver maps hex strings to colour resources. Each test builds
 * its own objects, so nothing is shared between them. The coroutine tests run under runBlocking,
 * so suspending calls and scheduled jobs finish before the asserts.
 */
package app.core

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.core.CorruptionException
import app.async.tasks.Reminders
import app.incident.actions3.BusinessServiceState
import app.incident.actions3.DefaultKey
import app.lifecycle.flow.SystemTimeSource
import app.time.Serializer
import app.util.ColorResolver
import com.evmelin.android.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Small core rules: stored preferences round-trip, countdowns, reminders, colours and stored names. */
class CoreUtilTest {

    @Test
    fun preferencesRoundTripAndBadFilesAreCorrupt() = runBlocking {
        // A boolean key and a string-set key together make the round trip cover more than one
        // value type.
        val prefs = mutablePreferencesOf(booleanPreferencesKey("on") to true, stringSetPreferencesKey("ids") to setOf("a", "b"))
        val out = ByteArrayOutputStream()
        Serializer().writeTo(prefs, out)
        // The read-back map is compared with the original by equality, so every key and value must
        // survive writeTo followed by readFrom.
        assertEquals(prefs, Serializer().readFrom(ByteArrayInputStream(out.toByteArray())))
        try {
            // These five bytes are not something writeTo produced. readFrom must throw
            // CorruptionException, and reaching fail() means it returned normally instead.
            Serializer().readFrom(ByteArrayInputStream(byteArrayOf(0, 0, 0, 1, 99)))
            fail()
        } catch (e: CorruptionException) {
        }
    }

    @Test
    fun countdownTicksDownToZeroInSteps() = runBlocking {
        val ticks = mutableListOf<Duration>()
        // Passing this runs the countdown in the runBlocking scope, and join() waits for the job
        // so ticks is complete. With a 10 ms step over 25 ms the remaining time goes 25-10=15,
        // then 15-10=5, then ZERO rather than -5.
        SystemTimeSource().schedule(this, Duration.ofMillis(10), Duration.ofMillis(25)) { ticks.add(it) }.join()
        assertEquals(listOf(Duration.ofMillis(15), Duration.ofMillis(5), Duration.ZERO), ticks)
    }

    @Test
    fun remindersAndStoredNames() {
        // A fixed clock makes the reminder time independent of when the test runs.
        val clock = Clock.fixed(Instant.parse("2024-01-01T10:00:00Z"), ZoneOffset.UTC)
        val reminder = Reminders(clock).nextReminder(Duration.ofDays(14), Reminders.ReminderOptions, Reminders.ReminderPolicy)
        // Fourteen days after the fixed instant, at the same time of day, read as a LocalDateTime
        // in UTC.
        assertEquals(LocalDateTime.of(2024, 1, 15, 10, 0), reminder.time())
        assertEquals(Duration.ofDays(14), reminder.delay())
        // A negative delay yields a zero delay rather than a reminder in the past.
        assertEquals(Duration.ZERO, Reminders(clock).nextReminder(Duration.ofDays(-1), Reminders.ReminderOptions, Reminders.ReminderPolicy).delay())
        assertEquals(DefaultKey.SYSTEM, DefaultKey.fromString("SYSTEM"))
        // An unknown name falls back to LIGHT instead of throwing. Below, a null name falls back
        // to DARK for BusinessServiceState.
        assertEquals(DefaultKey.LIGHT, DefaultKey.fromString("bogus"))
        assertEquals(BusinessServiceState.DARK, BusinessServiceState.fromString(null))
        assertEquals(R.color.resolver_red, ColorResolver.resolve("#c62828"))
        // A string that matches no known colour resolves to grey rather than failing.
        assertEquals(R.color.resolver_grey, ColorResolver.resolve("not a colour"))
        // resolveColor takes a hex value without '#' and returns one of two text colours; these
        // two backgrounds get opposite ones.
        assertEquals(R.color.resolver_text_light, ColorResolver.resolveColor("1976d2"))
        assertEquals(R.color.resolver_text_dark, ColorResolver.resolveColor("fbc02d"))
    }
}
