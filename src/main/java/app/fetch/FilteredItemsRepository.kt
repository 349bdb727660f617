/*
 * Turns each page URL from the remote source into a stream of filtered item lists read from the
 * local source. Each URL opens one local flow. Every result from that flow is mapped, filtered by
 * the feature flags, and wrapped with its enabled value. When filtering leaves nothing, the
 * primary items read directly from the local source are used instead.
 */
package app.fetch

import app.auth.session.PageFlowSource
import app.incident.ui2.CacheHandle
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.pagecache.PageCacheReader as LocalItemsSource
import app.parse.ExternalMode
import app.remoteconfig.FeatureFlags
import enums.Mapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import mapping.InternalMode
import mapping.ItemListState

class FilteredItemsRepository(
    private val localSource: LocalItemsSource,
    private val remoteSource: PageFlowSource,
    private val mapper: Mapper<ExternalMode, InternalMode>,
    private val settings: FeatureFlags
) : CacheHandle {

    /**
     * LEGACY and BETA items stay only while their flags return true, and every other mode is kept.
     */
    private fun filterVisible(list: List<InternalMode>): List<InternalMode> =
        list.filter { internal ->
            when (internal) {
                InternalMode.LEGACY -> settings.showLegacy()
                InternalMode.BETA -> settings.showBeta()
                else -> true
            }
        }

    /**
     * This reads the primary items again on every call, so each fallback sees the current local
     * contents.
     */
    private fun loadMapped(): List<InternalMode> =
        localSource.getPrimaryItems()
            .map(mapper::map)
            .let(::filterVisible)

    private fun openSource(url: String): Flow<ItemListState> =
        localSource.openSource(url)
            .map { result ->
                val mapped = result.items
                    .map(mapper::map)
                    .let(::filterVisible)
                // Falls back to the primary items when nothing remains after filtering
                val items = when {
                    // For example, a result holding only BETA items while showBeta is false maps
                    // to an empty list and falls through to loadMapped, which may itself return
                    // empty.
                    mapped.isNotEmpty() -> mapped
                    else -> loadMapped()
                }
                // The enabled value always comes from the stream result, even when the items came
                // from the fallback.
                ItemListState(
                    items = items,
                    enabled = result.enabled
                )
            }

    /**
     * A newer URL cancels the older URL's flow through flatMapLatest; a null or blank URL yields
     * one Failure without a cause.
     */
    override suspend fun execute(input: Unit): Flow<Result<ItemListState>> =
        remoteSource.openPageFlow(Unit)
            .flatMapLatest { url ->
                if (url.isNullOrBlank()) flowOf(Result.Failure(Failure.ExceptionBase(null)))
                else openSource(url).map<ItemListState, Result<ItemListState>> { Result.Success(it) }
            }
}
