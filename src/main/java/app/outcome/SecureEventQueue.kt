package app.outcome

import app.incident.actions3.PrefKey
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapSuccess
import app.links.KeyCipher
import app.paging.PagingState
import app.settings2.EventStore
import provider.factory.PageFetcher
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app-lock code kept encrypted with a key pair of the key store (KeyCipher) in the EventStore,
 * under its length (4 or 6) with the length as the stored code. The lock policy comes from the
 * PageFetcher: PagingState.Page(attempts, required length, span) when a code is required, Empty when
 * none is. Wrong entries are counted until the lock is passed or the code is flushed.
 */
class SecureEventQueue(
    private val keyCipher: KeyCipher,
    private val eventStore: EventStore,
    private val pageFetcher: PageFetcher,
) : EventQueue {

    private val failedAttempts = AtomicInteger(0)

    private val alias: String = PrefKey.storedCode.toString()

    override suspend fun status(): Result<Outcome> =
        pageFetcher.execute(Unit).mapSuccess { policy ->
            when (policy) {
                is PagingState.Empty -> Outcome.Empty
                is PagingState.Page -> {
                    val required = policy.pageSize
                    when (val stored = eventStore.getStoredCode() as? Int) {
                        null -> Outcome.Failure.Unknown
                        else -> when {
                            stored == 0 || eventStore.containsValue(stored) != true -> Outcome.Failure.Count(required)
                            stored == required -> Outcome.Failure.Code(required)
                            else -> Outcome.Failure.Span(stored, required)
                        }
                    }
                }
            }
        }

    override suspend fun verify(code: String): Progress {
        val encrypted = eventStore.getValue(code.length)
        val keyPair = keyCipher.getKeyPair(alias)
        if (encrypted != null && keyPair != null && keyCipher.decrypt(encrypted, keyPair.private) == code) {
            failedAttempts.set(0)
            return Progress.Complete
        }
        val failed = failedAttempts.incrementAndGet()
        return Progress.Percent(maxOf(attemptLimit() - failed, 0))
    }

    override suspend fun save(code: String) {
        keyCipher.generateKeyPairIfMissing(alias)
        val keyPair = keyCipher.getKeyPair(alias) ?: return
        val previous = eventStore.getStoredCode() as? Int
        eventStore.saveValue(code.length, keyCipher.encrypt(code, keyPair.public))
        eventStore.saveCode(code.length)
        if (previous != null && previous != 0 && previous != code.length) {
            eventStore.removeValue(previous)
        }
    }

    override suspend fun complete() {
        failedAttempts.set(0)
    }

    override suspend fun flush() {
        (eventStore.getStoredCode() as? Int)?.let { eventStore.removeValue(it) }
        eventStore.saveCode(0)
        failedAttempts.set(0)
    }

    // The policy's attempts; none when no code is required or the policy can't be read.
    private suspend fun attemptLimit(): Int =
        ((pageFetcher.execute(Unit) as? Result.Success)?.value as? PagingState.Page)?.pageNumber ?: 0
}
