package app.notifications.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.notification3.ChannelBuilder
import app.notification3.NotificationPoster
import app.strings.TextDecoder
import com.evmelin.android.R

/**
 * The channel is built lazily through channelFactory; default importance lets alerts make sound without
 * appearing as heads-up notifications.
 */
object AlertNotificationChannel : NotificationPoster.ChannelDefinition(
        channelId = TextDecoder.decode("jZsh"),
        channelFactory = ::createChannel
)

private fun createChannel(context: Context, builder: ChannelBuilder): NotificationChannel {
    return builder.createChannel(
            TextDecoder.decode("jZsZ"),
            context.getString(R.string.notification_channel_alert_name),
            context.getString(R.string.notification_channel_alert_description),
            NotificationManager.IMPORTANCE_DEFAULT
    )
}
