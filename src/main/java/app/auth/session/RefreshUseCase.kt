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
        // Fails if either the fetch or the page read fails; the page read result is discarded.
        return response.flatMap { endpoint -> cache.load(endpoint).flatMap { Result.Success(Unit) } }
    }
}
