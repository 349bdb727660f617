package app.outcome

import app.lifecycle.flow.Result

/**
 * The app-lock code: what the lock asks of the user now, checking an entered code against the
 * stored one, and storing a new one. Every call may touch storage or the key store, so all of them
 * suspend.
 */
interface EventQueue {
    /**
     * Empty: no code is asked for. Count(length): a new code of that length is to be set.
     * Code(length): the stored code of that length is to be entered. Span(stored, required): the
     * stored code is to be entered, then a new one of the required length set. Unknown: the stored
     * code can't be read.
     */
    suspend fun status(): Result<Outcome>

    /** Complete when [code] is the stored code; otherwise Percent(attempts left). */
    suspend fun verify(code: String): Progress

    /** Stores [code] (encrypted) as the code of its length, in place of any earlier one. */
    suspend fun save(code: String)

    /** The lock was passed: the failed attempts are forgotten. */
    suspend fun complete()

    /** Forgets the stored code and the failed attempts. */
    suspend fun flush()
}
