package app.expiry

/**
 * A cache of values by key that loads what it lacks (ExpiringCache is one).
 */
interface CacheApi {

    /**
     * Why a value is (re)loaded: first fetch, forced refresh, an expired entry or a failed one.
     * [label] is what analytics reports.
     */
    enum class ReadPolicy {
        FETCH,
        REFRESH,
        EXPIRED,
        FAILED;

        val label: String
            get() = name.lowercase()
    }

    /** The value for [key]: a value stored since this call began, or a fresh load. */
    suspend fun get(key: Any, policy: ReadPolicy): Any?

    /** The values for [key] as they are stored; each call starts a check or load. */
    fun observe(key: Any, refresh: Boolean): kotlinx.coroutines.flow.Flow<Any?>

    /** The value for [key], reloaded when [refresh] is set or the cached one is rejected. */
    suspend fun refresh(key: Any, refresh: Boolean): Any?
}
