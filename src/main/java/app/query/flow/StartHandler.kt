/*
 * Reports every key as present by always returning a successful true.
 */
package app.query.flow

import app.lifecycle.flow.Result

class StartHandler : KeyedSource {
    override suspend fun load(ctx: KeyedSource.Key2): Result<Boolean> = Result.Success(true)
}
