/*
 * Fetch failures that each wrap an exception; Unavailable wraps one IllegalStateException.
 */
package app.failures

import app.lifecycle.flow.Failure
import app.strings.caQMZ7

sealed class FetchFailure(e: Throwable) : Failure.ExceptionBase(e) {
    data object Unavailable : FetchFailure(IllegalStateException(caQMZ7.fwH5g0("jHYh")))
}
