package app.verification

import app.pages.StampSource
import app.state.Status2
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationStatusDto
import enums.Mapper
import java.time.Instant
import org.joda.time.DateTime

/**
 * A contact method's verification status as ContactMethodVerifier.startVerification reports it:
 * a method with a verified_at time is verified (Status2.Primary, the countdown's closing status);
 * any other is still waiting for its code (Status2.Tertiary), stamped with the time the last code
 * was sent (null when none was). The status is read from the two times, not from the status
 * string, whose values no file names.
 */
class VerificationStatusMapper : Mapper<ContactMethodVerificationStatusDto, StampSource> {
    override fun map(from: ContactMethodVerificationStatusDto): StampSource =
        stampOf(from.verifiedAt, from.lastVerificationSentAt)

    companion object {
        internal fun stampOf(verifiedAt: DateTime?, lastSentAt: DateTime?): StampSource =
            if (verifiedAt != null) {
                StampSource(Status2.Primary, Instant.ofEpochMilli(verifiedAt.millis))
            } else {
                StampSource(Status2.Tertiary, lastSentAt?.let { Instant.ofEpochMilli(it.millis) })
            }
    }
}
