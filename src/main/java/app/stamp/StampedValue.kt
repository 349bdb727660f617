package app.stamp

import app.state.Status2 as Status
import java.time.Instant

/**
 * A `Status` value together with the time it was stamped at.
 *
 * @param value the value
 * @param stamp the stamp, or null if none is known
 */
data class StampedValue(val value: Status, val stamp: Instant?) {
}
