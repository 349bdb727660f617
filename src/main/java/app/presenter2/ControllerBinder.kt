package app.presenter2

import app.flags.FlagRequest
import app.lifecycle.flow.Result

/**
 * The Kotlin form of ControllerBinder.java (bindView takes a trailing continuation there: a suspend
 * function, as DelegatingAuthRepository declares it). createView stores a flag request's value;
 * bindView returns the stream of its stored value, untyped, so callers cast it themselves.
 */
interface ControllerBinder {
    fun createView(request: FlagRequest, forClient: Boolean): Result<Unit>

    suspend fun bindView(request: FlagRequest): Any
}
