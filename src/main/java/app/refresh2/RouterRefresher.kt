package app.refresh2

import androidx.navigation.NavController as ApiRequestExecutor
import app.incidentdetails.destinations.FragmentArgsFactory

class RouterRefresher(private val executor: ApiRequestExecutor) : Refresher {
    /**
     * Refresh is done by navigating with a null first argument and true.
     */
    override fun requestRefresh() {
        executor.navigate(
            FragmentArgsFactory.create(
                null,
                true
            )
        )
    }
}
