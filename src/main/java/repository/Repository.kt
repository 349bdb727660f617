package repository

import app.lifecycle.flow.Result
import kotlinx.coroutines.flow.StateFlow
import util.marker.EmptyMarker

/**
 * The Kotlin form of Repository.java: its members take a trailing continuation there, that is,
 * they are suspend functions, which only a Kotlin interface can declare for its Kotlin callers.
 */
interface Repository {

    suspend fun dispatch(emptyMarker: EmptyMarker): Result<Any>

    suspend fun loadState(): Result<Any>

    suspend fun refreshState(): Result<Any>

    val stateFlow: StateFlow<app.result2.Result>
}
