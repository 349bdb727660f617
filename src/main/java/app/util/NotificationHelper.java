/*
 * Sets up the app's notification channels, fills in notifications and posts them.
 * createAllChannels creates the ringtone, alert, low-priority, type-defined and default channels
 * in that order. Each creator first checks whether its channel id exists and does nothing if it
 * does. The ringtone and alert creators also delete older channels whose ids contain certain
 * decoded fragments and carry their DnD-bypass and vibration settings into the replacement. The
 * find methods search existing channels by id fragment, buildNotification picks a push's title and
 * body, and the remaining helpers build tap intents, read preference and device gates, and post
 * notifications.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.incident.actions3.PrefKey;
import app.links.DeviceInfo;
import app.model8.PushNotification;
import app.notification3.ChannelBuilder;
import app.notification3.NotificationPoster.ChannelDefinition;
import app.notifications.channel.AlertNotificationChannel;
import app.push.OnePlusRingerWorkaround;
import app.remoteconfig.FeatureFlags;
import app.strings.TextDecoder;

import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;

import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class NotificationHelper {

    public static boolean isNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Three cases, chosen by the push's flags. A locked push shows a fixed private title with the
     * push title as body. An open push, or an eligible one with a non-empty target id, has its
     * title split into title and body. Anything else shows a generic title with the push title as
     * body.
     */
    public static void buildNotification(Context context, NotificationCompat.Builder notifBuilder, PushNotification notification) {
        String text = notification.getTitle();

        if (notification.isLocked()) {
            notifBuilder.setContentTitle(context.getString(R.string.notification_private))
                    .setContentText(notification.getTitle())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        } else if (notification.isOpen() || (notification.isEligible() && !
                TextUtils.isEmpty(notification.getTargetId()))) {

            // split treats the decoded separator as a regular expression, and the limit 2 keeps
            // any later separator matches inside the body. When there is no match, the whole text
            // becomes the title and the body falls back to a decoded string.
            String[] split = text.split(TextDecoder.decode("jQDQY"), 2);
            String title = split[0];
            String content = split.length >= 2 ? split[1].trim() : TextDecoder.decode("jQDQN");
            notifBuilder.setContentTitle(title).setContentText(content)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        } else {
            notifBuilder.setContentTitle(context.getString(R.string.notification_generic_title))
                    .setContentText(notification.getTitle())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getTitle()));
        }
    }

    /**
     * Vibration is applied only when the channel is first created, so a later call with a
     * different shouldVibrate leaves an existing channel as it is.
     */
    public static String createDefaultChannel(Context context, NotificationManager nm, boolean shouldVibrate) {
        String channelId = TextDecoder.decode("jQDQv");

        // if the channel already exists then no need to create a new one
        if (nm.getNotificationChannel(channelId) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    context.getString(R.string.channel_name_default),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(context.getString(R.string.channel_description_default));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(shouldVibrate);
            nm.createNotificationChannel(notificationChannel);
        }
        return channelId;
    }

    public static String createRingtoneChannel(Context context, NotificationManager mNotificationManager,
                                        boolean shouldBypassDnd, boolean shouldVibrate) {
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String ringtoneFilename = ringtoneUri.getLastPathSegment();
        // The id joins a decoded prefix with the last path segment of the system's default
        // notification sound URI.
        String channelId = TextDecoder.decode("jQDQn") + ringtoneFilename;
        // if the channel already exists then no need to create a new one
        if (mNotificationManager.getNotificationChannel(channelId) == null) {
            Boolean shouldBypassDndOverride = null;
            // Before the new channel is created, every existing channel whose id contains either
            // decoded fragment is deleted. The deleted channel's DnD-bypass and vibration values
            // replace the arguments, and if several channels match, the last one iterated wins.
            // The carried bypass value then takes precedence over shouldBypassDnd below.
            for (NotificationChannel chan : mNotificationManager.getNotificationChannels()) {
                if (chan.getId().contains(TextDecoder.decode("jQDQn")) || chan.getId().contains(TextDecoder.decode("jQDQe"))) {
                    mNotificationManager.deleteNotificationChannel(chan.getId());
                    shouldBypassDndOverride = chan.canBypassDnd();
                    shouldVibrate = chan.shouldVibrate();
                }
            }
            // Clobber any previous config.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // IMPORTANCE_HIGH allows the channel to make sound and show as a heads-up
            // notification.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    context.getString(R.string.channel_name_ringer),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(context.getString(R.string.channel_description_ringer));
            notificationChannel.setSound(ringtoneUri, audioAttributes);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            if (shouldBypassDndOverride != null) {
                notificationChannel.setBypassDnd(shouldBypassDndOverride);
            } else {
                notificationChannel.setBypassDnd(shouldBypassDnd);
            }
            notificationChannel.enableVibration(shouldVibrate);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        return channelId;
    }

    /**
     * Always creates the channel described by AlertNotificationChannel.INSTANCE.
     */
    public static void createChannelForType(Context context, NotificationManager mNotificationManager, ChannelBuilder builder) {
        ChannelDefinition def = AlertNotificationChannel.INSTANCE;
        // The passed builder is only forwarded, and createChannelIfMissing skips creation when the
        // definition's id is already registered.
        createChannelIfMissing(context, mNotificationManager, builder, def);
    }

    public static void createChannelIfMissing(Context context, NotificationManager mNotificationManager, ChannelBuilder builder, ChannelDefinition channelDefinition) {
        String channelId = channelDefinition.getChannelId();
        // The existence check uses the NotificationManager that was passed in. The channel itself
        // is built by the definition's factory from the Context and builder, and it is registered
        // through the NotificationManager that the builder supplies.
        if (mNotificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel notificationChannel = (NotificationChannel) channelDefinition.getChannelFactory().invoke(context, builder);
            builder.getNotificationManager(context).createNotificationChannel(notificationChannel);
        }
    }

    public static String createAlertChannel(
            Context context,
            NotificationManager mNotificationManager,
            boolean shouldBypassDnd,
            boolean shouldVibrate) {
        // Follows the same delete-and-carry-over steps as createRingtoneChannel, with its own id
        // and fragments. setSound with a null URI creates the channel without sound, leaving
        // lights and, if enabled, vibration.
        String channelId = TextDecoder.decode("jQDQW");
        // if the channel already exists then no need to create a new one
        if (mNotificationManager.getNotificationChannel(channelId) == null) {
            Boolean shouldBypassDndOverride = null;
            for (NotificationChannel chan : mNotificationManager.getNotificationChannels()) {

                if (chan.getId().contains(TextDecoder.decode("jQDQs")) || chan.getId().contains(TextDecoder.decode("jQDQf"))) {
                    mNotificationManager.deleteNotificationChannel(chan.getId());
                    shouldBypassDndOverride = chan.canBypassDnd();
                    shouldVibrate = chan.shouldVibrate();
                }
            }
            // Clobber any previous config.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    context.getString(R.string.channel_name_ringer_vibration),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(context.getString(R.string.channel_description_ringer_vibration));
            notificationChannel.setSound(null, audioAttributes);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            if (shouldBypassDndOverride != null) {
                notificationChannel.setBypassDnd(shouldBypassDndOverride);
            } else {
                notificationChannel.setBypassDnd(shouldBypassDnd);
            }
            notificationChannel.enableVibration(shouldVibrate);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        return channelId;
    }

    public static void createAllChannels(Context context, boolean shouldBypassDnd, ChannelBuilder channelBuilder) {
        // Every new channel starts with vibration on. Only the ringtone channel receives the
        // caller's DnD choice. The alert channel starts without bypass unless an older channel's
        // setting is carried over.
        // The service is looked up by class: the hidden name stays undecoded and finds nothing.
        NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
        createRingtoneChannel(context, mNotificationManager, shouldBypassDnd, true);
        createAlertChannel(context, mNotificationManager, false, true);
        createLowPriorityChannel(context, mNotificationManager, true);
        createChannelForType(context, mNotificationManager, channelBuilder);
        createDefaultChannel(context, mNotificationManager, true);
    }

    public static String createLowPriorityChannel(
            Context context,
            NotificationManager mNotificationManager,
            boolean shouldVibrate) {
        String channelId = TextDecoder.decode("jQDQz");

        // if the channel already exists then no need to create a new one
        if (mNotificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel lowChannel = new NotificationChannel(channelId,
                    context.getString(R.string.channel_name_low_priority),
                    NotificationManager.IMPORTANCE_DEFAULT);
            lowChannel.setDescription(context.getString(R.string.channel_low_priority_description));
            lowChannel.enableLights(true);
            lowChannel.setLightColor(Color.GREEN);
            lowChannel.enableVibration(shouldVibrate);
            mNotificationManager.createNotificationChannel(lowChannel);
        }
        return channelId;
    }

    /**
     * Returns the first channel whose id contains any of the keywords, trying all keywords on one
     * channel before moving to the next, so the order of the system's channel list decides between
     * matches. Returns null when nothing matches. Because the test is contains, a keyword also
     * matches every longer id that includes it.
     */
    private static NotificationChannel findChannelByKeywords(Context context, String... keywords) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        for (NotificationChannel chan : notificationManager.getNotificationChannels()) {
            for (String keyword : keywords) {
                if (chan.getId().contains(keyword)) {
                    return chan;
                }
            }
        }
        return null;
    }

    @Nullable
    public static NotificationChannel findLegacyChannel(Context context) {
        return findChannelByKeywords(context, TextDecoder.decode("jQDTh"));
    }

    @Nullable
    public static NotificationChannel findUrgentChannel(Context context) {
        return findChannelByKeywords(context, TextDecoder.decode("jQDTj"), TextDecoder.decode("jQDTc"));
    }

    @Nullable
    public static NotificationChannel findChannelByType(Context context) {
        // Searches by the full id of the type-defined channel, so any id containing that id also
        // matches.
        return findChannelByKeywords(context, AlertNotificationChannel.INSTANCE.getChannelId());
    }

    @Nullable
    public static NotificationChannel findServiceChannel(Context context) {
        return findChannelByKeywords(context, TextDecoder.decode("jQDTq"), TextDecoder.decode("jQDTZ"));
    }

    @Nullable
    public static NotificationChannel findSilentChannel(Context context) {
        return findChannelByKeywords(context, TextDecoder.decode("jQDTR"));
    }

    /**
     * A random request code keeps PendingIntents for different extras apart, because the system
     * does not compare extras when matching an existing PendingIntent. CLEAR_TOP together with
     * SINGLE_TOP brings an existing MainActivity forward and delivers the intent to it, and
     * FLAG_IMMUTABLE prevents receivers from changing the intent.
     */
    public static PendingIntent createContentIntent(Context context, Bundle extras) {
        Random r = new Random();
        int i1 = r.nextInt();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(extras);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, i1, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent createContentIntentFromMap(Context context, Map<String, String> map) {
        Bundle extras = new Bundle();
        // Each map entry is copied as a String extra under its own key before the intent is built.
        for (String key : (Set<String>) map.keySet()) {
            extras.putString(key, map.get(key));
        }
        return createContentIntent(context, extras);
    }

    public static boolean isNotAcknowledged(DeviceInfo deviceInfo) {
        return !deviceInfo.isManufacturerThree();
    }

    public static boolean isReminderEnabled(Context context) {
        // Reads REMINDER_ENABLED from a private preferences file whose name is a decoded string,
        // and a missing key counts as disabled.
        return context.getSharedPreferences(TextDecoder.decode("jQDTL"), Context.MODE_PRIVATE)
                .getBoolean(PrefKey.REMINDER_ENABLED.toString(), false);
    }

    public static boolean isNotResolved(DeviceInfo deviceInfo) {
        return !deviceInfo.isManufacturerFour();
    }

    public static boolean shouldNotify(FeatureFlags featureFlags, DeviceInfo deviceInfo, OnePlusRingerWorkaround workaround) {
        // The global flag gates everything. After it, exactly one device branch decides, tested in
        // this order: isManufacturerFive, isManufacturerTwo, the ringer fix, then the default
        // flag. A device that matches an earlier test never reaches the later ones.
        if (!featureFlags.isEnabled()) {
            return false;
        }

        if (deviceInfo.isManufacturerFive()) {
            return featureFlags.isEnabledForManufacturerFive();
        } else if (deviceInfo.isManufacturerTwo()) {
            return featureFlags.isEnabledForManufacturerTwo();
        } else if (workaround.needsRingerFix()) {
            return featureFlags.isEnabledWhenRingerFix();
        } else {
            return featureFlags.isEnabledByDefault();
        }
    }

    public static void showNotification(String text,
                                         NotificationCompat.Builder builder,
                                         NotificationManager notificationManager) {
        // Every call posts with id 0 and no tag, so each notification replaces the previous one
        // from this method rather than stacking.
        int id = 0;
        builder.setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        notificationManager.notify(id, builder.build());
    }

    public static void showNotificationAndLog(NotificationCompat.Builder builder,
                                               NotificationManager notificationManager, String event, String text) {
        // The event is tracked before posting, so it is recorded even if posting throws.
        Analytics.trackEvent(event);
        showNotification(text, builder, notificationManager);
    }
}
