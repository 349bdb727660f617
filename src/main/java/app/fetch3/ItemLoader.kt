/*
 * Turns a DetailType into a Route by first fetching a session through the refresher. If that fetch
 * fails, the failure is returned unchanged for every key. BACK and SETTINGS map to fixed routes.
 * DETAIL, and HOME on a device that is not managed, resolve a page key from the session's name and
 * path and wrap the result in Route.Detail.
 */
package app.fetch3

import app.auth.session.PageRefresher
import app.detail.DetailType
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapSuccess
import app.lookup2.Resolver
import app.model7.Route
import app.velvadex.FeatureFlags
import app.remoteconfig.ResourceKey
import enums.PageLoader

class ItemLoader(
    private val gate: FeatureFlags,
    private val source: PageRefresher,
    private val repository: Resolver
) : PageLoader<DetailType, Route> {

    /**
     * load only delegates to loadItems, so both give the same result for a key.
     */
    override suspend fun load(type: DetailType): Result<Route> =
        loadItems(type)

    suspend fun loadItems(key: DetailType): Result<Route> {
        // The session is fetched before the key is checked, so even BACK and SETTINGS fail
        // whenever the refresher fails.
        val session = when (val resolveRequest = source.invoke(Unit)) {
            is Result.Success -> resolveRequest.value
            is Result.Failure -> return resolveRequest
        }

        return when (key) {

            // session.name fills first and session.path fills second.
            DetailType.DETAIL -> repository.resolve(
                ResourceKey.DETAIL_PAGE,
                Resolver.NamePair(
                    first = session.name,
                    second = session.path
                )
            ).mapSuccess { Route.Detail(it) }

            DetailType.BACK -> Result.Success(Route.Back)

            DetailType.SETTINGS -> Result.Success(Route.Settings2)

            // On a managed device HOME goes straight home without resolving anything
            DetailType.HOME -> if (gate.isManagedDevice) {
                Result.Success(Route.Home)
            } else {
                // This builds the same name and path pair as DETAIL, differing only in the
                // resource key.
                repository.resolve(
                    ResourceKey.HOME_PAGE,
                    Resolver.NamePair(
                        first = session.name,
                        second = session.path
                    )
                ).mapSuccess { Route.Detail(it) }
            }
        }
    }
}
