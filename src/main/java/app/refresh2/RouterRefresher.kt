package app.refresh2

import navigation.ApiRequestExecutor
import app.incidentdetails.destinations.FragmentArgsFactory

class RouterRefresher(private val executor: ApiRequestExecutor) : Refresher {
    /**
     * Refresh is done by navigating with a null first argument and true.
     */
    override fun requestRefresh() {
        executor.navigate(
            FragmentArgsFactory.createDirections(
                null,
                true
            )
        )
    }
}
