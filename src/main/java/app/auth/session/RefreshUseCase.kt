package app.auth.session

import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import page.LocalPageSource
import app.providers.FetchUseCase

class RefreshUseCase(
    private val cache: LocalPageSource,
    private val fetcher: FetchUseCase,
): CountTask {
    suspend fun execute(input: Unit): Result<Unit> {
        val response = fetcher.load()
        // Fails if either the fetch or the page refresh fails; the refreshed page is published
        // through the page source's state (Idle, then Loaded or Failed), and its result discarded.
        return response.flatMap { endpoint -> cache.refresh(endpoint).flatMap { Result.Success(Unit) } }
    }
}
