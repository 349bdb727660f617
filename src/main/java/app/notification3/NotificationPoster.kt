/*
 * Posts one notification described by a NotificationSpec. It logs the channel and notification
 * ids, registers the spec's channel, then builds and shows the notification. Both factories
 * receive the ChannelBuilder, so the Android calls stay behind that interface.
 */
package app.notification3

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import app.util.LogRouter
import app.strings.caQMZ7

class NotificationPoster(
    private val api: ChannelBuilder
) {

    abstract class NotificationSpec(
        val notificationId: Int,
        val channel: ChannelDefinition,
        val notificationFactory: (Context, ChannelBuilder) -> Notification
    )

    abstract class ChannelDefinition(
        val channelId: String,
        val channelFactory: (Context, ChannelBuilder) -> NotificationChannel
    )

    fun postNotification(
        context: Context,
        spec: NotificationSpec
    ) {
        val channelId = spec.channel.channelId
        val notificationId = spec.notificationId
        LogRouter.logMessage(caQMZ7.fwH5g0("jRRq") + channelId + caQMZ7.fwH5g0("jRRZ") + notificationId)

        val notificationManager = api.getNotificationManager(context)

        /**
         * The channel is registered before notify so that the notification's channel exists.
         * Registering an id that already exists is allowed by Android and does not fail.
         */
        notificationManager.createNotificationChannel(spec.channel.channelFactory(context, api))
        notificationManager.notify(spec.notificationId, spec.notificationFactory(context, api))
    }
}
