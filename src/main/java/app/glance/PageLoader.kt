package app.glance

import kotlinx.coroutines.flow.Flow
import app.incident.ui2.PageFetcher
import app.repository.ItemRepository

/**
 * Returns the item stream of [source] unchanged. The parameter is ignored.
 */
class PageLoader(
    private val source: ItemRepository,
) : PageFetcher<Unit> {

    /**
     * Each call asks the repository anew; nothing is cached in this loader.
     */
    override fun invoke(params: Unit): Flow<*> =
        source.observeItems()
}
