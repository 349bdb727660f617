/*
 * Declares three fixed local notifications as singleton objects. Each is a NotificationSpec on the
 * alert channel with its own id, title, message and payload. The spec is given a lambda that is
 * called later with a context and a ChannelBuilder. That lambda runs buildNotification, which
 * resolves the strings, puts the payload into the tap intent's extras and builds an
 * auto-cancelling notification.
 */
package app.notification2

import android.app.Notification
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.notification1.Payload
import app.notification3.ChannelBuilder
import app.notification3.NotificationPoster
import app.notifications.channel.AlertNotificationChannel
import app.strings.TextDecoder
import app.util.NotificationHelper
import com.evmelin.android.R

/**
 * The private constructor lets only the objects nested here extend the class, so the set of
 * notifications stays fixed at these three.
 */
abstract class NotificationFactory private constructor(
    notificationId: Int,
    @StringRes private val titleResId: Int,
    @StringRes private val messageResId: Int,
    private val payload: Payload
) :
    NotificationPoster.NotificationSpec(
        notificationId,
        AlertNotificationChannel,
        { context, channel ->
            buildNotification(
                titleResId, messageResId, payload, context, channel
            )
        }
    ) {

    /** Reminds the user to set up their notification preferences (NotificationPreferencesNotificationWorker). */
    object NotificationPreferences : NotificationFactory(
        NOTIFICATION_PREFERENCES_ID,
        R.string.local_notification_preferences_title,
        R.string.local_notification_preferences_message,
        Payload.NOTIFICATION_PREFERENCES
    )

    /** Suggests the on-call status widget (StatusWidgetNotificationWorker). */
    object StatusWidget : NotificationFactory(
        STATUS_WIDGET_ID,
        R.string.local_notification_status_widget_title,
        R.string.local_notification_status_widget_message,
        Payload.STATUS_WIDGET
    )

    /** Suggests the analytics widget (AnalyticsWidgetNotificationWorker). */
    object AnalyticsWidget : NotificationFactory(
        ANALYTICS_WIDGET_ID,
        R.string.local_notification_analytics_widget_title,
        R.string.local_notification_analytics_widget_message,
        Payload.ANALYTICS_WIDGET
    )

    companion object {
        /**
         * One distinct id per nested object, so the three notifications never share an id.
         */
        private const val NOTIFICATION_PREFERENCES_ID = 9001
        private const val STATUS_WIDGET_ID = 9002
        private const val ANALYTICS_WIDGET_ID = 9003

        /**
         * Runs only when the spec's lambda is invoked. String resources are therefore resolved
         * against the context supplied at that time, not when the object is created.
         */
        private fun buildNotification(
            @StringRes title: Int,
            @StringRes message: Int,
            payload: Payload,
            context: Context,
            channel: ChannelBuilder
        ): Notification {
            val smallIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_movement_light)
            // This is null when the drawable cannot be loaded. setLargeIcon then receives null,
            // and the notification shows no large icon.
            val smallIconBitmap = smallIconDrawable?.toBitmap()
            val titleString = context.getString(title)
            val messageString = context.getString(message)

            val extras = Bundle()
            // The payload is stored as a Serializable extra under a decoded key. The bundle is
            // passed to NotificationHelper to build the intent that fires when the notification is
            // tapped.
            extras.putSerializable(TextDecoder.decode("jZpq"), payload)
            val contentIntent = NotificationHelper.createContentIntent(context, extras)

            // The builder uses AlertNotificationChannel's id, the same channel given to the spec
            // constructor. setAutoCancel dismisses the notification once the user taps it.
            return channel
                .createNotificationBuilder(context, AlertNotificationChannel.channelId)
                .setContentTitle(titleString)
                .setContentText(messageString)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.red))
                .setLargeIcon(smallIconBitmap)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()
        }
    }
}
