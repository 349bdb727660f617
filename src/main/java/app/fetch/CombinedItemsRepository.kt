/*
 * Turns each page URL from the remote source into a stream of item bundles built from two local
 * item flows for that URL. The remote URL flow drives everything: each new URL replaces the
 * previous local subscription. Both lists go through the mapper and then through filterVisible,
 * which reads the feature flags. A null or blank URL becomes a failure result instead of a bundle.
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import mapping.InternalMode
import mapping.ItemsBundle

class CombinedItemsRepository(
    private val localSource: LocalItemsSource,
    private val remoteSource: PageFlowSource,
    private val mapper: Mapper<ExternalMode, InternalMode>,
    private val settings: FeatureFlags
) : CacheHandle {

    /**
     * LEGACY and BETA items survive only while their flag returns true, and every other mode is
     * kept; the flags are read on each call, so a change shows up on the next emission.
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
     * The kotlinx combine waits until both local flows have emitted once, then rebuilds the bundle
     * from their latest values whenever either flow emits.
     */
    private fun combine(url: String): Flow<ItemsBundle> =
        combine(
            localSource.openSource(url),
            localSource.openSecondary(url)
        ) { priResult, secResult ->
            val priItems = priResult.items
                .map(mapper::map)
                .let(::filterVisible)

            // Falls back to the full local lists when nothing remains after filtering
            if (priItems.isEmpty()) {
                // Here the secondary result is ignored and the flag is forced to true; for
                // example, a primary result of only LEGACY items with showLegacy false filters to
                // empty and lands here.
                ItemsBundle(
                    primaryItems = localSource.getPrimaryItems().map(mapper::map).let(::filterVisible),
                    secondaryItems = localSource.getSecondaryItems().map(mapper::map).let(::filterVisible),
                    flag = true
                )
            } else {
                val secondary = secResult.items
                    .map(mapper::map)
                    .let(::filterVisible)
                // The flag follows the primary result's enabled value.
                ItemsBundle(
                    primaryItems = priItems,
                    secondaryItems = secondary,
                    flag = priResult.enabled
                )
            }
        }

    /**
     * flatMapLatest cancels the previous URL's flow when a new URL arrives; a null or blank URL
     * emits a single Failure with no cause, and later URLs still produce bundles.
     */
    override suspend fun execute(input: Unit): Flow<Result<ItemsBundle>> =
        remoteSource.openPageFlow(Unit)
            .flatMapLatest { url ->
                if (url.isNullOrBlank()) flowOf(Result.Failure(Failure.ExceptionBase(null)))
                else combine(url).map<ItemsBundle, Result<ItemsBundle>> { Result.Success(it) }
            }
}
