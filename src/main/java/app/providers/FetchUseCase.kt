package app.providers

import account.sync.AccountStateLoader
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.mapper.NamedPair
import enums.Mapper

/**
 * Fetches raw [AccountState], maps → [NamedPair].
 */
class FetchUseCase(private val source: AccountStateLoader, private val mapper: Mapper<AccountState, NamedPair>
) : CountTask {

    /* ---------- CountTask implementation ---------- */
    override suspend fun load(unit: Unit): Result<NamedPair, FetchFailure> = source()
        .mapResult { dto -> Result.Success(mapper.map(dto)) }

}
