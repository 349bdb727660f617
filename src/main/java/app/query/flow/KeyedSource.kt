package app.query.flow

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result

interface KeyedSource : SyncTask {
    /**
     * Whether the thing known by [key] is there (StartHandler: always).
     */
    suspend fun load(key: Key2): Result<Boolean>

    /**
     * As a data class, two keys with the same string are equal despite the private field.
     */
    data class Key2(private val key: String)
}
