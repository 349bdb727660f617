package app.providers

import app.auth.session.PageRefresher
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.mapper.NamedPair
import enums.Mapper

class SyncUseCase(private val remote: PageRefresher,
                  private val mapper: Mapper<EntryPayload, NamedPair>
) : CountTask {

    /* ----------  CountTask interface  ---------- */

    override suspend fun load(unit: Unit): Result<NamedPair, FetchFailure> =
        remote.refresh().mapResult { dto ->
            Result.Success(mapper.map(dto))
        }
}
