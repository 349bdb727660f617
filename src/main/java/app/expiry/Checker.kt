/*
 * Checkers judge a CacheEntry as Pass or as a Reject carrying a ReadPolicy reason, and separately
 * offer a suspending process over arbitrary values.
 */
package app.expiry

import app.expiry.CacheApi.ReadPolicy
import app.strings.TextDecoder

interface Checker {

    sealed class Verdict {

        object Pass : Verdict()

        data class Reject(
            val reason: ReadPolicy,
        ) : Verdict() {
            override fun toString() = TextDecoder.decode("jZ0q") + reason + TextDecoder.decode("jZ0Z")
        }
    }

    fun check(entry: CacheEntry): Verdict

    suspend fun process(value: Any?): Any?
}
