/*
 * Searches pages by fetching a session token, submitting the query text with it as an action, then
 * turning the returned entries into NamePair values, minus those the filters name.
 */
package app.pages2

import app.api.actions.ActionApi
import app.auth.session.SessionGuard
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.mapper.NamePair
import enums.Mapper

class SearchRepository(
    private val db: ActionApi,
    private val prefs: Mapper<Any?, Any?>,
    private val fetcher: SessionGuard
) : SyncTask {

    data class SearchQuery(val filters: Map<*, *>, val query: String, val exact: Boolean)


    /**
     * An exact query returns an empty success without fetching a token or calling the action API.
     */
    suspend fun searchPages(pages: SearchQuery) = if (pages.exact) Result.Success(emptyList())
    else fetcher.execute(Unit).flatMap { token ->
        db.submitAction(pages.query, token).flatMap { result ->
            // Keep only the entries whose key is not already named by the mapped filters
            Result.Success(result.filter { item ->
                val pairs = prefs.mapEntries(pages.filters)
                // With no mapped pairs, none is true and every entry is kept.
                pairs.none {
                    item.key == it.name
                }
            }.map { NamePair(it.key, it.value) })
        }
    }
}
