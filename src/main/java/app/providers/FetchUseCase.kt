package app.providers

import account.sync.AccountStateLoader
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.feed.FeedItem as AccountState
import app.lifecycle.flow.flatMap
import app.link.Endpoint as NamedPair
import enums.Mapper

/**
 * Fetches raw [AccountState], maps → [NamedPair].
 */
class FetchUseCase(private val source: AccountStateLoader, private val mapper: Mapper<AccountState, NamedPair>
) : CountTask {

    /* ---------- CountTask implementation ---------- */
    suspend fun load(unit: Unit = Unit): Result<NamedPair> = source()
        .flatMap { dto -> Result.Success(mapper.map(dto)) }

}
