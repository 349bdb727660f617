/*
 * Rejects cache entries that are stale beyond a timeout after expiry, or that hold a failure; the
 * clock can be injected, and subclasses supply process.
 */
package app.expiry

import app.expiry.CacheApi.ReadPolicy
import app.expiry.Checker.Verdict
import app.lifecycle.flow.Result
import java.time.Duration
import java.time.Instant

abstract class TimeoutChecker(
    private val timeout: Duration?,
    private val clock: () -> Instant = {
        Instant.now()
    },
) : Checker {

    // Expiry is checked before failure, so a stale failed entry gets EXPIRED; e.g. expiresAt 10:00
    // with a 5-minute timeout rejects at 10:06 but passes at exactly 10:05.
    override fun check(entry: CacheEntry) =
        if (
            // This comparison only makes sense when the timeout is set.
            timeout != null
            // Stale entries.
            && entry.expiresAt.plus(timeout) < clock()
        ) {
            Verdict.Reject(ReadPolicy.EXPIRED)
        } else if (entry.value is Result.Failure) {
            // Errors.
            Verdict.Reject(ReadPolicy.FAILED)
        } else {
            Verdict.Pass
        }
}
