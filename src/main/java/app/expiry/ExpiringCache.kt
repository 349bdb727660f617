/*
 * Caches values by key, loading them through a Checker and publishing each stored value on that
 * key's state flow. Loads run under a per-key mutex, so one key loads once at a time. observe
 * returns the flow and starts a background load, and put stores every Ready value and may evict an
 * unobserved key.
 */
package app.expiry

import app.expiry.CacheApi.ReadPolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import com.segment.analytics.Properties

import app.util.Analytics
import app.util.LogRouter

import app.strings.TextDecoder

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

/**
 * A null maxSize turns eviction off. clock stamps stored entries and sets the freshness cutoff in
 * get. scope runs observe's background loads, and its SupervisorJob keeps one failed load from
 * cancelling the others.
 */
class ExpiringCache(
    private val maxSize: Int? = null,
    private val clock: () -> Instant = Instant::now,
    private val loader: Checker,
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Default + SupervisorJob()
    ),
): CacheApi {

    /**
     * One flow per key, shared by put and every observer of that key; it starts Empty and holds
     * Ready once a value is stored.
     */
    private val entries = ConcurrentHashMap<Any, MutableStateFlow<State>>()
    /**
     * Locks are made on first use by mutexFor and dropped on eviction unless held.
     */
    private val mutexes = ConcurrentHashMap<Any, Mutex>()

    /**
     * Records the policy, asks the loader for the value and stores it through put; every caller
     * holds the key's mutex.
     */
    private suspend fun load(key: Any, policy: ReadPolicy): Any? {
        Analytics.track(
            Analytics.Category.CACHE,
            Analytics.Source.CACHE,
            Analytics.Event.CACHE_LOAD,
            TextDecoder.decode("jZ0Q"),
            properties = Properties().apply {
                put(Analytics.Property.READ_POLICY.key, policy.label)
            },
        )

        val value: Any? = loader.process(key)

        return put(key, value)
    }

    override suspend fun get(
        key: Any,
        policy: ReadPolicy,
    ): Any? {
        // Read before locking: put stamps expiresAt with the store time, so a Ready entry passes
        // below only if it was stored after this instant.
        val now = clock()

        mutexFor(key).withLock {
            val cached = entries[key]?.value
            // Reuse a value that was stored while this call waited for the lock
            if (
                cached is State.Ready &&
                cached.input.expiresAt.isAfter(now)
            ) {
                return cached.input.value
            }

            return load(key, policy)
        }
    }


    override fun observe(
        key: Any,
        refresh: Boolean,
    ): Flow<Any?> {
        // An Empty flow lets the caller collect before any value exists.
        val stateFlow = entries.computeIfAbsent(key) {
            MutableStateFlow<State>(State.Empty)
        }

        // observe returns at once, and the loaded value reaches collectors through the flow.
        scope.launch {
            runRefresh(key, refresh)
        }

        return stateFlow
            .filter { it is State.Ready }
            .map { (it as State.Ready).input.value }
    }

    override suspend fun refresh(
        key: Any,
        refresh: Boolean,
    ): Any? {
        return getOrRefresh(key, refresh)
    }

    fun put(key: Any, value: Any?): Any? {
        val entry = CacheEntry(value = value, expiresAt = clock())

        val state = State.Ready(entry)


        // The assignment matters when the key already has a flow, since computeIfAbsent then
        // ignores the new state.
        entries.computeIfAbsent(key) { MutableStateFlow<State>(state) }
            .value = state

        val entryCount: Int = entries.size
        LogRouter.logMessage(TextDecoder.decode("jZ08") + entryCount)

        // Because this runs after the store, the key just stored can itself be removed if nothing
        // observes it.
        evictIfFull()

        return entry.value
    }

    /**
     * When refresh is false, an accepted cached value returns without locking; otherwise the value
     * is rechecked under the mutex, since another caller may have stored one meanwhile.
     */
    private suspend fun getOrRefresh(
        key: Any,
        refresh: Boolean,
    ):  Any? {
        if (!refresh) {
            val cached = entries[key]?.value

            if (cached is State.Ready) {
                val verdict = loader.check(cached.input)

                if (verdict is Checker.Verdict.Pass) {
                    Analytics.track(
                        Analytics.Category.CACHE,
                        Analytics.Source.CACHE,
                        Analytics.Event.CACHE_HIT,
                        TextDecoder.decode("jZ0a"),
                    )
                    return cached.input.value
                }
            }
        }

        return mutexFor(key).withLock {
            val cached = entries[key]?.value

            if (cached is State.Ready) {
                if (refresh) {
                    return@withLock load(key, ReadPolicy.REFRESH)
                }

                val verdict = loader.check(cached.input)

                when (verdict) {
                    is Checker.Verdict.Pass -> {
                        Analytics.track(
                            Analytics.Category.CACHE,
                            Analytics.Source.CACHE,
                            Analytics.Event.CACHE_HIT,
                            "incident",
                        )
                        return@withLock cached.input.value
                    }

                    is Checker.Verdict.Reject -> {
                        // The rejection's reason becomes the read policy recorded for the load.
                        return@withLock load(key, verdict.reason)
                    }
                }
            }

            // The key has no value or only Empty, so this is a plain fetch.
            return@withLock load(key, ReadPolicy.FETCH)
        }
    }

    private suspend fun runRefresh(
        key: Any,
        refresh: Boolean,
    ) {
        getOrRefresh(key, refresh)
    }

    private fun mutexFor(key: Any): Mutex = mutexes.computeIfAbsent(key) {
        Mutex()
    }

    private fun evictIfFull() {
        val max = maxSize ?: return

        // Runs after the insert, so with maxSize 3, storing a third key leaves 2 entries.
        // ConcurrentHashMap iteration order is unspecified, so the removed key is not chosen by
        // age. A key whose flow is being collected is kept, since its observers would miss the
        // new flow a later store makes; with every key observed, nothing is removed.
        if (entries.size >= max) {
            val evictedKey = entries.entries.firstOrNull { it.value.subscriptionCount.value == 0 }?.key ?: return
            entries.remove(evictedKey)
            // Returning null removes an idle lock; a held one stays, so later callers share it
            // with its holder.
            mutexes.computeIfPresent(evictedKey) { _, mutex -> mutex.takeIf { it.isLocked } }

            LogRouter.logMessage(TextDecoder.decode("jZ0r") + entries.size)
        }

    }

}
