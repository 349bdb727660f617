/*
 * Carries out a refresh as navigation: each call navigates to the destination built by
 * FragmentArgsFactory.create with null and true.
 */
package app.refresh2

import androidx.navigation.NavController
import app.incidentdetails.destinations.FragmentArgsFactory

class RouterRefresher(private val executor: NavController) : Refresher {
    override fun requestRefresh() {
        executor.navigate(
            FragmentArgsFactory.create(
                null,
                true
            )
        )
    }
}
