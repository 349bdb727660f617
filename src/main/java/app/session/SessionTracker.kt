/*
 * Keeps one SessionEntry per cookie header string in a concurrent map and forwards calls to the
 * matching entry. A call for an unknown header does nothing, except in reportInvalid and
 * markFailed, which log a session warning instead. insert replaces any existing entry, so
 * listeners attached to the old instance are not carried over. evict removes the entry and logs
 * its summary for the given minimum TTL. Warning texts are passed as lambdas and are built only
 * when invoked.
 */
package app.session

import app.events.Event
import app.logging.Logger
import app.strings.TextDecoder.decode
import d4.e_2
import java.util.concurrent.ConcurrentHashMap

class SessionTracker(private val logger: Logger) : SessionTrackerApi {
    private val entries = ConcurrentHashMap<String, SessionEntry>()

    override fun attachListener(cookieHeader: String, listener: SessionEntry.Listener) {
        entries[cookieHeader]?.addListener(listener)
    }

    override fun evict(cookieHeader: String, minTtl: Long) {
        // remove returns the removed entry, so with concurrent callers only the one that actually
        // removes the entry logs its summary.
        entries.remove(cookieHeader)?.let { entry ->
            logger.logData({ decode("jcUhh") }, entry.summary(minTtl), r3.a_2.y.h())
        }
    }

    override fun touch(cookieHeader: String) {
        entries[cookieHeader]?.touch()
    }

    override fun insert(cookieHeader: String, ttlCount: Event.Kind, submittedAt: Long, probeOnly: Boolean) {
        entries[cookieHeader] = SessionEntry(cookieHeader, ttlCount, submittedAt, probeOnly)
    }

    override fun reportInvalid(cookieHeader: String, outcome: e_2) {
        val entry = entries[cookieHeader]
        // A warning is logged when no entry exists or when the entry's acceptCheck returns false.
        if (entry == null || !entry.acceptCheck(outcome)) {
            logger.log(Logger.Level.WARNING, Logger.Category.SESSION, { buildCheckText(cookieHeader, outcome) })
        }
    }

    override fun markFailed(cookieHeader: String, reason: String?) {
        val entry = entries[cookieHeader]
        if (entry != null) {
            entry.fail(reason)
        } else {
            logger.log(Logger.Level.WARNING, Logger.Category.SESSION, { buildFailureText(cookieHeader, reason) })
        }
    }

    private fun buildFailureText(cookieHeader: String, reason: String?): String =
        decode("jcU9") +
            reason +
            decode("jcUb") +
            cookieHeader +
            decode("jcU3")

    /**
     * Chooses one of three fragments by matching a value read from outcome against two decoded
     * strings; any other value gets the fallback fragment.
     */
    private fun buildCheckText(cookieHeader: String, outcome: e_2): String =
        decode("jcUU") +
            when (outcome.m().i()) {
                decode("jcUG") -> decode("jcUM")
                decode("jcUI") -> decode("jcUp")
                else -> decode("jcUF")
            } +
            decode("jcUY") +
            cookieHeader
}
