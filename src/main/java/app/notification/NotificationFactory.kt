/*
 * Builds navigation directions for notification screens through companion functions.
 * createPlaceholder returns a fixed action to the notifications destination with no arguments.
 * createNotification passes an organization, user, urgency and two flags to
 * UserUrgencyDirections.create.
 */
package app.notification

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.incidentdetails.destinations.UserUrgencyDirections
import com.evmelin.android.R
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User

abstract class NotificationFactory {

    companion object Builder {

        /**
         * Because it takes no arguments, every call yields an equivalent direction.
         */
        fun createPlaceholder(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_notifications)
        }

        fun createNotification(
            userOrganization: String,
            user: User,
            urgencyLevel: Urgency,
            shouldNotifyImmediately: Boolean,
            isEscalated: Boolean
        ): NavDirections {
            return UserUrgencyDirections.create(
                userOrganization,
                user,
                urgencyLevel,
                shouldNotifyImmediately,
                isEscalated
            )
        }
    }
}
