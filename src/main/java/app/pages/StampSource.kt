package app.pages

import app.state.Status2
import java.time.Instant

/**
 * A contact method's verification status ([value]) and the time it was stamped at ([stamp], null
 * when none is known), as the verification service reports it (app.verification.ContactMethodVerifier).
 */
data class StampSource(val value: Status2, val stamp: Instant?)
