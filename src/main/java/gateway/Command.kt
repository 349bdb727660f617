/*
 * Commands that the coordinator hands to its cache; Submit carries one push notification.
 */
package gateway

import app.model8.PushNotification

sealed class Command {
    class Submit(val payload: PushNotification) : Command()
}
