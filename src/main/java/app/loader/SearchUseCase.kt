/*
 * Loads the current screen state, fetches records by its snapshot name and path, keeps the PriveNo
 * records that fit that state, and maps them to Detail values.
 */
package app.loader

import app.auth.session.PageLoader as ScreenStateProvider
import app.convert.detail.Detail
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.schedule.state.ScreenState
import app.sync3.RemoteServiceApi
import enums.Mapper
import priveno.PriveNo

class SearchUseCase(
    private val repository: RemoteServiceApi,
    private val source: ScreenStateProvider,
    private val mapper: Mapper<Any?, Any?>,
) : CountTask {
    suspend fun search(query: Unit = Unit): Result<List<Detail>> {
        return source(Unit).flatMap { remote ->
            repository.fetchPair(remote.snapshot.name, remote.snapshot.path).flatMap { db ->
                val localMatches = db.filterIsInstance<PriveNo>().filter { it.matchesQuery(remote) }
                val details = localMatches.map { mapper.map(it) as Detail }
                Result.Success(details)
            }
        }
    }

    /**
     * A record fits only if every image is among the shifts, every tag is among the notes, and its
     * platforms include the profile status, so empty images and tags always pass.
     */
    private fun PriveNo.matchesQuery(remote: ScreenState.Loaded): Boolean {
        return remote.shifts.containsAll(images)
                && remote.notes.containsAll(tags)
                && platforms.contains(remote.profile.status)
    }
}
