/*
 * Counts sounds by taking a url from the sync use case and loading that page through the local
 * page source. The count is the size of the payload's providedSounds list.
 */
package app.lookup

import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import page.LocalPageSource
import app.providers.SyncUseCase

/**
 * Counts available sounds by fetching config and extracting provided list.
 */
class SoundCountTask(
    private val source: LocalPageSource,
    private val reader: SyncUseCase
) : CountTask {

    /**
     * The count is produced only inside the nested flatMap. An empty providedSounds list gives
     * Success(0).
     */
    override suspend fun invoke(input: Unit): Result<Int> = reader.loadAll().flatMap { url ->
        source.load(url).flatMap { config -> Result.Success(config.payload.providedSounds.size) }
    }
}
