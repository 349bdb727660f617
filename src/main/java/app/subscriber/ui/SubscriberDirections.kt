/*
 * Holder for a navigation helper: the private constructor stops instances, and createDirections
 * hands the request array to ActionDirections.requests to get the NavDirections to navigate with.
 */
package app.subscriber.ui

import androidx.navigation.NavDirections
import app.incidentdetails.destinations.ActionDirections
import com.evmelin.api.v2.resources.SubscriberRequest

abstract class SubscriberDirections private constructor() {

    companion object {

        fun createDirections(requests : Array<SubscriberRequest>): NavDirections =

                ActionDirections
                        .requests(requests)

    }
}
