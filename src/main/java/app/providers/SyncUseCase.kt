/*
 * Calls the PageRefresher with Unit and, through flatMap, turns its EntryPayload into a NamedPair
 * wrapped in a new Result.Success.
 */
package app.providers

import app.auth.session.PageRefresher
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.link.Endpoint as NamedPair
import app.schedule.state.ResolvedRequest as EntryPayload
import enums.Mapper

/**
 * load ignores its unit argument, and the default only lets callers write load().
 */
class SyncUseCase(private val remote: PageRefresher,
                  private val mapper: Mapper<EntryPayload, NamedPair>
) : CountTask {

    /* ----------  CountTask interface  ---------- */

    suspend fun load(unit: Unit = Unit): Result<NamedPair> =
        remote(Unit).flatMap { dto ->
            Result.Success(mapper.map(dto))
        }
}
