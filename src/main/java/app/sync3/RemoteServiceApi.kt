package app.sync3

import app.lifecycle.flow.Result

/**
 * The Kotlin form of RemoteServiceApi.java, whose members take a trailing continuation: suspend
 * functions, as their Kotlin implementers and callers declare and call them.
 */
interface RemoteServiceApi {
    suspend fun fetchOne(id: String): Result<List<String>>

    suspend fun fetchList(id: String, items: List<String>): Result<Unit>

    suspend fun fetchPair(id: String, value: String): Result<List<Any?>>
}
