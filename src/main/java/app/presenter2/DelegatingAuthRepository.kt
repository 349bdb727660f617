/*
 * Implements ControllerBinder by passing each call straight to the ResponseMapper: createView goes
 * to mapResult with the flag, and bindView goes to mapPayload.
 */
package app.presenter2

import app.lifecycle.flow.Result
import app.mapping3.ResponseMapper
import app.flags.FlagRequest

internal class DelegatingAuthRepository(
    private val repository: ResponseMapper
): ControllerBinder {

    override fun createView(request: FlagRequest, flag: Boolean): Result<Unit> =
        repository.mapResult(request, flag)

    override suspend fun bindView(request: FlagRequest): Any =
        repository.mapPayload(request)
}
