package app.cache8

import app.lifecycle.flow.Result

/**
 * The Kotlin form of FeatureStore.java, whose members take a trailing continuation: suspend
 * functions, as their Kotlin implementers and callers declare and call them.
 */
interface FeatureStore {

    suspend fun fetchFlag(name: String): Result<List<String>>

    /**
     * The values are passed through as given.
     */
    suspend fun updateFlag(name: String, values: List<String>): Result<Unit>
}
