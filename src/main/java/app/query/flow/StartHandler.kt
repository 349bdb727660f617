package app.query.flow

import app.lifecycle.flow.Result

class StartHandler : KeyedSource {
    /**
     * Ignores the key and always succeeds with true, without suspending.
     */
    suspend fun handle(ctx: KeyedSource.Key2): Result<Boolean> = Result.Success(true)
}
