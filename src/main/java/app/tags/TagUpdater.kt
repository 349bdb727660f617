/*
 * Turns a tag update into navigation: IncidentDestinations.createTags builds a destination from
 * the tags, and the presenter's view navigates to it.
 */
package app.tags

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import app.presenter3.ComponentPresenter
import com.evmelin.api.v2.resources.Tag

internal class TagUpdater(
    executor: NavController
) : ComponentPresenter(executor), TagUpdaterContract {

    override fun updateTags(tags: Array<Tag>) {
        view.navigate(IncidentDestinations.createTags(tags))
    }

}
