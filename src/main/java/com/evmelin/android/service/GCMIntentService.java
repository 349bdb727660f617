/*
 * Receives Firebase push messages, forwards each payload to a coordinator, makes sure the
 * notification channels exist, then builds and posts one Android notification with action buttons,
 * an optional downloaded picture and an initials icon. For a primary alert that passes the
 * preference and DND checks, it may raise the notification stream to maximum, set the ringer to
 * normal and clear Do Not Disturb. It then schedules a restore task on a shared single-thread
 * scheduler. Each restore task keeps rescheduling itself every 15 seconds until 15 seconds have
 * passed since the latest override start, which is kept in a static timestamp shared by every
 * instance and reset to zero by each restore. A fresh analytics property set is created per
 * message, filled while building and overriding, and sent at the end of onMessageReceived.
 */
package com.evmelin.android.service;

import app.lookup.AvailabilityCheck;
import app.lookup.ChannelResolver;
import app.lookup.ImportanceEnabledChecker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evmelin.android.R;
import com.evmelin.android.data.model.notifications.NotificationVolumeOverrider;
import com.evmelin.android.data.model.notifications.NotificationVolumeOverriderFactory;
import com.evmelin.android.feature.notifications.actions.NotificationActionReceiver;
import com.evmelin.android.feature.notifications.actions.delete.NotificationDeleteActionReceiver;
import com.segment.analytics.Properties;

import app.util.Analytics;
import app.util.ActionRelay;
import app.util.LogRouter;
import app.util.NotificationHelper;
import app.util.UiEvent;

import app.links.DeviceInfo;

import app.incident.actions3.PrefKey;

import app.notifications.NotificationsChecker;

import gateway.Coordinator;

import app.push.DeviceRegistrar;
import app.push.OnePlusRingerWorkaround;

import app.remoteconfig.FeatureFlags;

import app.state9.NotificationFeature;

import flags.NotificationActionFeature;

import injection.InjectorHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.factory3.RuleChecker;

import org.joda.time.DateTime;

import app.model8.PushNotification;


import static app.strings.TextDecoder.decode;

public class GCMIntentService extends FirebaseMessagingService {

    /**
     * Millisecond start time of the current volume override, static so every service instance and
     * every pending restore task sees the same value. Zero means no override is running;
     * isOverrideActive tests for that, and each restore method writes zero once it has run.
     */
    private static AtomicLong overrideStartMillis = new AtomicLong(0);

    /**
     * One thread shared by all instances, so restore tasks run one at a time off the caller's
     * thread, in the order their delays expire.
     */
    private static final ScheduledExecutorService restoreScheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Collaborators used below. Apart from volumeOverrider, none is assigned in this class, so all
     * must be set before a message arrives; the injector call at the top of onCreate comes before
     * any other work.
     */
    public DeviceInfo deviceState;
    protected NotificationsChecker isOverrideEnabled;
    protected AvailabilityCheck isChannelFeatureEnabled;
    protected ImportanceEnabledChecker ringerRuleProvider;
    protected ChannelResolver channelResolver;
    protected RuleChecker featureFlags;
    /**
     * Replaced on every message from volumeOverriderFactory in onMessageReceived, before
     * buildNotification can reach handleVolumeOverride.
     */
    private NotificationVolumeOverrider volumeOverrider;
    public NotificationVolumeOverriderFactory volumeOverriderFactory;
    DeviceRegistrar pushRegistrar;
    protected OnePlusRingerWorkaround volumeController;
    ActionRelay eventLogger;

    protected FeatureFlags dndSettings;
    SharedPreferences prefs;
    /**
     * Null until the first message. onMessageReceived creates a new set before building, and every
     * helper that puts values into it runs after that, so values never carry over from one message
     * to the next.
     */
    private Properties analyticsProperties;
    protected Coordinator notificationHandler;
    private final String quietChannelId = decode("j7M8");
    /**
     * Null until onMessageReceived fills it from the channel helpers. The builders and
     * buildOverrideNotification/buildPlainNotification read it, so the channel setup must run
     * before buildNotification.
     */
    private String incidentChannelId;
    /**
     * The initial value is replaced on each message by getChannelNameSimple before it is read.
     */
    private String defaultChannelId = decode("j7M2");
    /**
     * The initial value is replaced on each message by getChannelNameQuiet before it is read.
     */
    private String lowPriorityChannelId = decode("j7Mw");
    /**
     * Set per message by getChannelNameForOverride and used only for primary, direct, not-open
     * notifications.
     */
    private String incidentOverrideChannelId;
    /**
     * Random per service instance. It tags the create and destroy log lines and is handed to
     * handleVolumeOverride, so the overrider can tell which instance asked.
     */
    private final String instanceId = UUID.randomUUID()
        .toString();

    /**
     * While the override window is still open, schedule another delayed restore of
     * (ringerMode, volume) and return. Otherwise restore immediately.
     */
    private void restoreRingerState(int savedRingerMode, int savedVolume) {
        // The window is checked again when the task runs. If another alert restarted the timestamp
        // in the meantime, the restore waits another 15 seconds. Example: override starts at t=0
        // and the task runs just after t=15 000, so now < deadline is false and the state is
        // restored; if a second alert stamped t=10 000, the deadline becomes 25 000 and the task
        // reschedules to about t=30 000.
        if (isWithinOverrideWindow()) {
            scheduleRestoreBasic(savedRingerMode, savedVolume);
            return;
        }
        // The stream volume is restored before the ringer mode, in the same order as the other
        // basic restore paths.
        AudioManager audioManager = (AudioManager) getSystemService(AudioManager.class);
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, savedVolume, 0);
        audioManager.setRingerMode(savedRingerMode);
        // Zeroing marks no override as active, so the next alert saves fresh state instead of
        // treating the raised volume as the original.
        overrideStartMillis.set(0);
    }

    /**
     * Schedule restoration of volume state after the 15-second override window.
     */
    private void scheduleRestoreVolume(
        boolean wasMuted,
        boolean wasInDndMode,
        int savedVolume,
        int savedRingerMode,
        int savedFilterMode) {
        // The 15-second delay matches the 15 000 ms window in isWithinOverrideWindow, so change
        // both together. Otherwise a restore may reschedule more often than needed or run after
        // the window ends. All calls share one single-thread scheduler.
        restoreScheduler
            .schedule(
                () -> GCMIntentService.this.restoreVolumeLater(
                    wasMuted,
                    wasInDndMode,
                    savedVolume,
                    savedRingerMode,
                    savedFilterMode),
                15,
                TimeUnit.SECONDS);
    }

    /**
     * Schedule restoration of stream volume after the 15-second override window.
     */
    private void scheduleRestoreStream(boolean wasMuted, boolean wasInDndMode, int savedVolume) {
        // The lambda captures the values saved when the override began, so a restore that
        // reschedules itself keeps restoring those values and not whatever the stream holds later.
        restoreScheduler
            .schedule(
                () -> GCMIntentService.this.restoreStreamLater(wasMuted, wasInDndMode, savedVolume),
                15,
                TimeUnit.SECONDS);
    }

    /**
     * Schedule restoration of ringer state after the 15-second override window.
     */
    private void scheduleRestoreRinger(int savedVolume, int savedRingerMode, int savedFilterMode) {
        // Same 15-second delay as the other schedulers, kept in step with the 15 000 ms window in
        // isWithinOverrideWindow.
        restoreScheduler
            .schedule(
                () -> GCMIntentService.this.restoreRingerLater(savedVolume, savedRingerMode, savedFilterMode),
                15,
                TimeUnit.SECONDS);
    }

    /**
     * Schedule restoration of mute state after the 15-second override window.
     */
    private void scheduleRestoreMute(boolean wasMuted, int savedVolume) {
        // Captures only the mute flag and the volume, because restoreMuteLater restores nothing
        // else.
        restoreScheduler
            .schedule(
                () -> GCMIntentService.this.restoreMuteLater(wasMuted, savedVolume),
                15,
                TimeUnit.SECONDS);
    }

    /**
     * Schedule restoration of basic (ringer + volume) state after the 15-second override window.
     */
    private void scheduleRestoreBasic(int savedRingerMode, int savedVolume) {
        // Used by restoreRingerState both for the first scheduling and for each reschedule while
        // the window is open.
        restoreScheduler
            .schedule(
                () -> GCMIntentService.this.restoreRingerState(savedRingerMode, savedVolume),
                15,
                TimeUnit.SECONDS);
    }

    /**
     * Copies each payload entry into a Bundle as a string and passes the parsed PushNotification
     * to the coordinator. It runs for every message, including ones that never get a notification.
     * Each value is cast to String, so a non-string value would throw ClassCastException.
     */
    private void dispatchMessageData(Map data) {
        Bundle extras = new Bundle();
        for (String key : (Set<String>) data.keySet()) {
            extras.putString(key, (String) data.get(key));
        }
        // The coordinator gets the parsed notification built from the Bundle, not the raw map.
        notificationHandler.onSubmit(PushNotification.fromBundle(extras));
    }

    /**
     * Adds a button whose PendingIntent starts NotificationActionService with the whole payload,
     * the notification id under its extra key and the given action string. The same action is
     * added both to the phone notification and to the wearable extender.
     */
    private void addServiceAction(
        int id,
        NotificationCompat.Builder notificationBuilder,
        Bundle pushContent,
        Context ctx,
        String pendingIntentAction,
        int drawable,
        String title) {
        // Android matches PendingIntents by request code plus intent identity, ignoring extras.
        // Two alerts with the same action and a fixed code would share one immutable PendingIntent
        // that still carries the first alert's extras. A random code gives each button its own
        // intent.
        int requestCode = new Random().nextInt();
        Intent serviceIntent = new Intent(this, NotificationActionService.class);
        serviceIntent.putExtras(pushContent);
        serviceIntent.putExtra(decode("j7M6"), id);
        serviceIntent.setAction(pendingIntentAction);
        // FLAG_IMMUTABLE keeps the receiving side from changing the extras or the action before
        // the service gets them.
        PendingIntent servicePendingIntent = PendingIntent.getService(
            ctx,
            requestCode,
            serviceIntent,
            PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action actionBuilder = new NotificationCompat.Action(drawable, title, servicePendingIntent);
        notificationBuilder.addAction(actionBuilder);
        notificationBuilder.extend(new NotificationCompat.WearableExtender().addAction(actionBuilder));
    }

    /**
     * Thin wrapper over addServiceAction that supplies the acknowledge action string, icon and
     * label. addDeclineAction and addAcceptAction differ from it only in those three values.
     */
    private void addAcknowledgeAction(
        int id,
        NotificationCompat.Builder notificationBuilder,
        Bundle pushContent,
        Context ctx) {
        String title = getString(R.string.notification_action_ack);
        addServiceAction(
            id,
            notificationBuilder,
            pushContent,
            ctx,
            decode("j7MC"),
            R.drawable.ic_acknowledge,
            title);
    }

    /**
     * Broadcast variant of addServiceAction, used when the broadcast-actions flag is on. Its
     * intent comes from the receiver's own factory and carries the builder's extras as they stand
     * at call time, not the pushContent bundle.
     */
    private void addReceiverAction(
        Context ctx,
        int id,
        NotificationCompat.Builder notificationBuilder,
        int icon,
        int title,
        NotificationActionReceiver.ActionType eventType) {
        Intent serviceIntent = NotificationActionReceiver.createIntent(
            ctx,
            eventType,
            id,
            notificationBuilder.getExtras());
        // Random request code for the same reason as in addServiceAction: each button gets its own
        // PendingIntent, not an existing one with stale extras.
        int requestCode = new Random().nextInt();
        NotificationCompat.Action actionBuilder = new NotificationCompat.Action(
            icon,
            getString(title),
            PendingIntent.getBroadcast(
                ctx,
                requestCode,
                serviceIntent,
                PendingIntent.FLAG_IMMUTABLE));
        notificationBuilder.addAction(actionBuilder);
        notificationBuilder.extend(new NotificationCompat.WearableExtender().addAction(actionBuilder));
    }

    /**
     * Same shape as addAcknowledgeAction, with the decline action string, cancel icon and decline
     * label.
     */
    private void addDeclineAction(
        int id,
        NotificationCompat.Builder notificationBuilder,
        Bundle pushContent,
        Context ctx) {
        String title = getString(R.string.notification_action_decline);
        addServiceAction(
            id,
            notificationBuilder,
            pushContent,
            ctx,
            decode("j7Mo"),
            R.drawable.ic_action_cancel,
            title);
    }

    /**
     * Same shape as addAcknowledgeAction, with the accept action string, accept icon and accept
     * label.
     */
    private void addAcceptAction(
        int id,
        NotificationCompat.Builder notificationBuilder,
        Bundle pushContent,
        Context ctx) {
        String title = getString(R.string.notification_action_accept);
        addServiceAction(
            id,
            notificationBuilder,
            pushContent,
            ctx,
            decode("j7Ml"),
            R.drawable.ic_accept,
            title);
    }

    /**
     * Save the ringer state, switch to normal ringer at maximum volume, then schedule restoration.
     */
    private void muteAndScheduleRestore() {
        // The whole override depends on the stored DND override preference, which defaults to
        // false, so nothing changes for users who never enabled it.
        if (isDndOverrideEnabled()) {
            // Record whether an override was already running, then always stamp a new start time.
            // When one is running, the fresh stamp pushes the pending restore back by 15 seconds
            // and leaves the saved original state untouched.
            boolean overrideActive = isOverrideActive();
            analyticsProperties.put(Analytics.AnalyticsProperty.VOLUME_OVERRIDDEN.getKey(), overrideActive);
            overrideStartMillis.set(DateTime.now().getMillis());

            // State is saved and raised only when no override is running. Saving during an
            // override would capture the raised maximum volume as the value to restore.
            if (!overrideActive) {
                AudioManager audioManager = (AudioManager) getSystemService(AudioManager.class);
                int savedRingerMode = audioManager.getRingerMode();
                int savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                storeVolumeState(
                    savedRingerMode,
                    savedVolume,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));

                NotificationManager nm = (NotificationManager) getSystemService(
                    decode("j7MB"));
                // Zero stands in for the filter when no NotificationManager is returned. That zero
                // is later passed to the restore as the filter to put back.
                int filter = (nm != null) ? nm.getCurrentInterruptionFilter() : 0;
                // A global setting read with -1 as the default; only a value of exactly 1 counts
                // as enabled, so a missing setting reads as disabled.
                boolean dndEnabled = Settings.Global.getInt(
                    getContentResolver(),
                    decode("j7M9"),
                    -1) == 1;
                boolean muted = audioManager.isStreamMute(AudioManager.STREAM_NOTIFICATION);

                // Ringer set to normal, then the stream unmuted if it was muted, then the
                // controller's ringer fix applied, and only then the volume raised to the stream's
                // maximum.
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                if (muted) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_NOTIFICATION,
                        AudioManager.ADJUST_UNMUTE,
                        0);
                }
                volumeController.applyRingerFix(audioManager);
                audioManager.setStreamVolume(
                    AudioManager.STREAM_NOTIFICATION,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
                    0);

                // setInterruptionFilter throws SecurityException without notification policy
                // access, so DND is cleared only when access is granted.
                if (isPolicyAccessGranted(nm)) {
                    nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                }

                // The restore receives the values saved before any change: mute flag, DND flag,
                // volume, ringer mode and filter.
                scheduleRestoreVolume(muted, dndEnabled, savedVolume, savedRingerMode, filter);
            }
        }
    }

    /**
     * Query current volume state, apply generic unmute+max, verify, then schedule restore.
     */
    private void restoreVolumeDefault() {
        // Here savedRingerMode comes from a global setting with -1 as the default, not from
        // AudioManager. A value of 1 is read as DND being on.
        AudioManager audioManager = (AudioManager) getSystemService(AudioManager.class);
        int savedRingerMode = Settings.Global.getInt(
            getContentResolver(),
            decode("j7M3"),
            -1);
        boolean dndEnabled = savedRingerMode == 1;
        boolean muted = audioManager.isStreamMute(AudioManager.STREAM_NOTIFICATION);
        int savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        storeVolumeState(
            savedRingerMode,
            savedVolume,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));

        // Unmute first, because setting the volume on a muted stream may not make it audible.
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.ADJUST_UNMUTE,
            0);
        audioManager.setStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
            0);

        // Checks that the device really applied the maximum. Some devices clamp or ignore
        // setStreamVolume, and that shows up as a mismatch here.
        boolean volumeValid = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            == audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

        // On failure the saved volume and mute state are put back, then the full
        // muteAndScheduleRestore path is tried, and the failure is logged.
        if (!volumeValid) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, savedVolume, 0);
            if (muted) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_NOTIFICATION,
                    AudioManager.ADJUST_MUTE,
                    0);
            }
            // Zeroing first makes isOverrideActive return false inside muteAndScheduleRestore, so
            // that method saves the state again and raises the volume instead of only refreshing
            // the timestamp.
            overrideStartMillis.set(0);
            muteAndScheduleRestore();
            Analytics.logEvent(
                Analytics.AnalyticsCategory.NOTIFICATIONS,
                Analytics.AnalyticsAction.FAILED,
                decode("j7MG"));
        } else {
            // On success only the stream is restored later; the ringer mode is not changed on this
            // path.
            scheduleRestoreStream(muted, dndEnabled, savedVolume);
        }
    }

    /**
     * Check the override setting, then apply either the configured override type
     * or the device-specific fallback override.
     */
    private void applyDndOverride() {
        // Same preference gate and timestamp handling as muteAndScheduleRestore. A strategy runs
        // only when no override is already running; otherwise the fresh stamp just extends the
        // current one.
        if (isDndOverrideEnabled()) {
            boolean overrideActive = isOverrideActive();
            analyticsProperties.put(Analytics.AnalyticsProperty.VOLUME_OVERRIDDEN.getKey(), overrideActive);
            overrideStartMillis.set(DateTime.now().getMillis());

            if (!overrideActive) {
                // A remotely configured override type takes priority; without one, the strategy is
                // chosen from device checks in applyFallbackOverride.
                if (dndSettings.hasOverrideType()) {
                    applyOverrideByType();
                } else {
                    applyFallbackOverride();
                }
            }
        }
    }

    /**
     * Apply ringer-based override.
     */
    private void applyRingerOverride() {
        NotificationManager nm = (NotificationManager) getSystemService(
            decode("j7MM"));
        AudioManager audioManager = (AudioManager) getSystemService(AudioManager.class);
        // The saved ringer value comes from a global setting with -1 as the default. The restore
        // later passes it to setRingerMode.
        int savedRingerMode = Settings.Global.getInt(
            getContentResolver(),
            decode("j7Mp"),
            -1);
        // The filter is captured before any change, so restoreRingerLater can put DND back the way
        // it was.
        int filter = (nm != null) ? nm.getCurrentInterruptionFilter() : 0;

        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        int savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        audioManager.setStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
            0);
        storeVolumeState(
            savedRingerMode,
            savedVolume,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
        // The check only logs a failure. The restore is scheduled in either case, so a partial
        // override is still undone.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            != audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)) {
            Analytics.logEvent(
                Analytics.AnalyticsCategory.NOTIFICATIONS,
                Analytics.AnalyticsAction.FAILED,
                decode("j7MF"));
        }
        scheduleRestoreRinger(savedVolume, savedRingerMode, filter);
    }

    /**
     * Apply the override with the ringer workaround of the volume controller.
     */
    private void applyVolumeControllerOverride() {
        AudioManager audioManager = (AudioManager) getSystemService(AudioManager.class);
        // The global setting value, -1 if absent, is recorded as the ringer mode in analytics;
        // this path restores only the mute flag and the volume.
        int zenMode = Settings.Global.getInt(getContentResolver(), decode("j7MY"), -1);
        boolean wasMuted = audioManager.isStreamMute(AudioManager.STREAM_NOTIFICATION);
        int savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        storeVolumeState(
            zenMode,
            savedVolume,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
        // Applied before unmuting and raising, so the controller's ringer workaround is in place
        // when the volume changes.
        volumeController.applyRingerFix(audioManager);

        audioManager.adjustStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.ADJUST_UNMUTE,
            0);

        audioManager.adjustStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.ADJUST_UNMUTE,
            0);
        audioManager.setStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
            0);

        // If the stream did not reach its maximum, this falls back to muteAndScheduleRestore;
        // otherwise only the mute state and volume are scheduled for restore.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            != audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)) {
            muteAndScheduleRestore();
            Analytics.logEvent(
                Analytics.AnalyticsCategory.NOTIFICATIONS,
                Analytics.AnalyticsAction.FAILED,
                decode("j7MN"));
        } else {
            scheduleRestoreMute(wasMuted, savedVolume);
        }
    }

    /**
     * Apply stream-based override.
     */
    private void applyStreamOverride() {
        AudioManager audioManager = (AudioManager) getSystemService(AudioManager.class);
        int savedRingerMode = Settings.Global.getInt(
            getContentResolver(),
            decode("j7Mn"),
            -1);
        // Analytics record the volume before the ringer change, while savedVolume, used for the
        // restore, is read after the ringer is set to normal.
        storeVolumeState(
            savedRingerMode,
            audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION),
            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));

        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        int savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        audioManager.setStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
            0);
        // On failure the event is logged before falling back to muteAndScheduleRestore. On success
        // the ringer mode and volume are restored together later.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            != audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)) {
            Analytics.logEvent(
                Analytics.AnalyticsCategory.NOTIFICATIONS,
                Analytics.AnalyticsAction.FAILED,
                decode("j7Me"));
            muteAndScheduleRestore();
        } else {
            scheduleRestoreBasic(savedRingerMode, savedVolume);
        }
    }

    /**
     * Dispatch to the correct override strategy based on the override type setting.
     */
    private void applyOverrideByType() {
        // Compared against three known type names, each branch logging a status event before
        // applying its strategy; any other value uses restoreVolumeDefault. equals is called on
        // the returned value, so the caller's hasOverrideType check is expected to rule out null.
        String overrideType = dndSettings.getOverrideType();
        if (overrideType.equals(decode("j7Mf"))) {
            Analytics.logEvent(
                Analytics.AnalyticsCategory.NOTIFICATIONS,
                Analytics.AnalyticsAction.STATUS,
                decode("j7Mhh"));
            applyStreamOverride();
        } else if (overrideType.equals(decode("j7Ms"))) {
            Analytics.logEvent(
                Analytics.AnalyticsCategory.NOTIFICATIONS,
                Analytics.AnalyticsAction.STATUS,
                decode("j7MhE"));
            applyRingerOverride();
        } else if (overrideType.equals(decode("j7MW"))) {
            Analytics.logEvent(
                Analytics.AnalyticsCategory.NOTIFICATIONS,
                Analytics.AnalyticsAction.STATUS,
                decode("j7Mz"));
            applyVolumeControllerOverride();
        } else {
            Analytics.logEvent(
                Analytics.AnalyticsCategory.NOTIFICATIONS,
                Analytics.AnalyticsAction.STATUS,
                decode("j7Md"));
            restoreVolumeDefault();
        }
    }

    /**
     * Dispatch fallback override based on device state and volume controller state.
     */
    private void applyFallbackOverride() {
        // The device checks run in order and the first match wins; when none matches, the
        // controller's needsRingerFix decides between the controller strategy and the default one.
        if (deviceState.isManufacturerFive()) {
            applyStreamOverride();
        } else if (deviceState.isManufacturerTwo()) {
            applyRingerOverride();
        } else {
            if (volumeController.needsRingerFix()) {
                applyVolumeControllerOverride();
            } else {
                restoreVolumeDefault();
            }
        }
    }

    /**
     * Copies ten payload fields into the analytics properties under their analytics keys, then
     * sends one tracking event. A missing key gives a null value rather than an error. It runs
     * last in onMessageReceived, so the event also carries the DND and volume values gathered
     * while building.
     */
    private void storeAnalyticsData(Map data) {
        analyticsProperties.put(
            Analytics.AnalyticsProperty.NOTIFICATION_TYPE.getKey(),
            data.get(decode("j7Mhj")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.CORRELATION_ID.getKey(),
            data.get(decode("j7Mhc")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.SOURCE.getKey(),
            data.get(decode("j7Mhq")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.INCIDENT_ID.getKey(),
            data.get(decode("j7MhZ")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.INCIDENT_KEY.getKey(),
            data.get(decode("j7MhR")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.INCIDENT_NUMBER.getKey(),
            data.get(decode("j7MhL")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.SERVICE_ID.getKey(),
            data.get(decode("j7Mh7")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.ALERT_ID.getKey(),
            data.get(decode("j7Mhi")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.ALERT_KEY.getKey(),
            data.get(decode("j7MhJ")));
        analyticsProperties.put(
            Analytics.AnalyticsProperty.ACCOUNT_ID.getKey(),
            data.get(decode("j7MhH")));

        Analytics.trackEvent(decode("j7Mht"), analyticsProperties);
    }

    /**
     * Writes only to analytics; nothing is saved for the restore, since each restore receives its
     * values through the scheduled lambda.
     */
    private void storeVolumeState(int savedRingerMode, int savedVolume, int savedMaxVolume) {
        // Overwrites the VOLUME_OVERRIDDEN value the caller put just before, which is false on
        // these paths because they run only when no override was active.
        analyticsProperties.put(Analytics.AnalyticsProperty.VOLUME_OVERRIDDEN.getKey(), true);

        analyticsProperties.put(Analytics.AnalyticsProperty.RINGER_MODE.getKey(), savedRingerMode);
        analyticsProperties.put(Analytics.AnalyticsProperty.ORIGINAL_VOLUME.getKey(), savedVolume);
        analyticsProperties.put(Analytics.AnalyticsProperty.MAX_VOLUME.getKey(), savedMaxVolume);
    }

    /**
     * Draws the given text centered on a filled gray circle of radius 100 that fills the 200×200
     * bitmap, for use as the notification's large icon.
     */
    private Bitmap createInitialsBitmap(String initials) {
        int width = 200;
        int height = 200;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, conf);

        Canvas canvas = new Canvas(bitmap);

        Paint canvasPaint = new Paint();
        canvasPaint.setStyle(Paint.Style.FILL);
        canvasPaint.setColor(ContextCompat.getColor(getBaseContext(), R.color.gray_97));
        canvas.drawCircle(width / 2f, height / 2f, 100, canvasPaint);

        Paint paint = new TextPaint();
        // Text size steps down with length: "AB" gets 70, "ABCD" gets 55 and "ABCDEF" gets 40, so
        // longer strings still fit inside the circle.
        if (initials.length() <= 3) {
            paint.setTextSize(70f);
        } else if (initials.length() <= 5) {
            paint.setTextSize(55f);
        } else {
            paint.setTextSize(40f);
        }
        paint.setTextAlign(Paint.Align.CENTER);

        int xPos = (canvas.getWidth() / 2);
        // Ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the middle of the glyphs. Subtracting it from the 100 px center puts the
        // text's vertical middle on the center.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
        canvas.drawText(initials, xPos, yPos, paint);

        return bitmap;
    }

    /**
     * Used when the channel feature is on. Instead of changing audio settings, a qualifying alert
     * is moved to the channel returned by channelResolver and the coordinator is told about the
     * override.
     */
    private Notification buildOverrideNotification(
        NotificationManager notificationManager,
        NotificationCompat.Builder notificationBuilder,
        PushNotification notification,
        Context ctx) {
        analyticsProperties.put(
            Analytics.AnalyticsProperty.DND_OVERRIDE_ENABLED.getKey(),
            isDndOverrideEnabled());
        // INTERRUPTION_FILTER_ALL means no DND. Priority, none and alarms-only all have larger
        // constant values, so any of them counts as DND being active.
        boolean dndModeEnabled = notificationManager.getCurrentInterruptionFilter()
            > NotificationManager.INTERRUPTION_FILTER_ALL;
        analyticsProperties.put(Analytics.AnalyticsProperty.DND_ACTIVE.getKey(), dndModeEnabled);

        analyticsProperties.put(
            Analytics.AnalyticsProperty.POLICY_ACCESS_GRANTED.getKey(),
            isPolicyAccessGranted(notificationManager));
        NotificationChannel incidentChannel = notificationManager.getNotificationChannel(
            incidentChannelId);
        analyticsProperties.put(
            Analytics.AnalyticsProperty.CHANNEL_BYPASSES_DND.getKey(),
            incidentChannel.canBypassDnd());
        // Non-primary and direct notifications get only the analytics above and the lights below.
        if (!notification.isPrimary() || notification.isDirect()) {
            // do nothing for non-primary or direct notifications
        } else if (!isSoundAlertEnabled()) {
            Analytics.track(
                Analytics.AnalyticsEvent.NOTIFICATIONS,
                Analytics.AnalyticsScreen.SERVICE,
                Analytics.AnalyticsAction.SKIPPED,
                decode("j7Mh5"),
                decode("j7Mhg"),
                analyticsProperties);
        } else {
            boolean overridePreferenceEnabled;
            // if the feature flag is enabled
            if (featureFlags.check(NotificationFeature.OVERRIDE_PREFERENCE.INSTANCE)) {
                overridePreferenceEnabled = isOverrideEnabled.invoke(kotlin.Unit.INSTANCE);
            } else {
                overridePreferenceEnabled = NotificationHelper.isNotificationsEnabled(
                    ctx);
            }

            // The checker returns a boxed Boolean that is unboxed on the next line, so a null
            // result would throw NullPointerException.
            Boolean ringerRuleSkipEnabled = ringerRuleProvider.invoke(
                ctx);
            boolean ringerRuleEnabled = ringerRuleSkipEnabled;
            boolean overrideConditionsMet =
                overridePreferenceEnabled && ringerRuleEnabled;
            // Both the preference and the ringer rule must hold. Then the builder's channel is
            // replaced by the resolved channel, which decides how the alert sounds.
            if (overrideConditionsMet) {
                NotificationChannel incomingChannel = channelResolver.invoke(
                    ctx);
                notificationBuilder.setChannelId(incomingChannel.getId());
                notificationHandler.onVolumeOverride();
            } else {
                // When skipped, the importance of the incident channel is logged with both inputs,
                // to show why the override did not apply.
                int channelImportance = notificationManager.getNotificationChannel(
                    incidentChannelId).getImportance();
                analyticsProperties.putValue(
                        Analytics.AnalyticsProperty.OVERRIDE_PREFERENCE_ENABLED.getKey(),
                        overridePreferenceEnabled)
                    .putValue(
                        Analytics.AnalyticsProperty.RINGER_RULE_ENABLED.getKey(),
                        ringerRuleSkipEnabled)
                    .putValue(Analytics.AnalyticsProperty.CHANNEL_IMPORTANCE.getKey(), channelImportance);

                Analytics.track(
                    Analytics.AnalyticsEvent.NOTIFICATIONS,
                    Analytics.AnalyticsScreen.SERVICE,
                    Analytics.AnalyticsAction.SKIPPED,
                    decode("j7MhV"),
                    decode("j7Mhk"),
                    analyticsProperties);
            }
        }
        // Green light, 1 s on and 1 s off, set after the channel choice and just before build().
        notificationBuilder.setLights(Color.GREEN, 1000, 1000);

        return notificationBuilder.build();
    }

    /**
     * Used when the channel feature is off. For qualifying primary alerts it changes the device
     * audio state directly, or through the delegate overrider, while the notification is built.
     */
    private Notification buildPlainNotification(
        NotificationManager notificationManager,
        NotificationCompat.Builder notificationBuilder,
        PushNotification notification) {
        analyticsProperties.put(
            Analytics.AnalyticsProperty.DND_OVERRIDE_ENABLED.getKey(),
            isDndOverrideEnabled());
        boolean dndModeEnabled = notificationManager.getCurrentInterruptionFilter()
            > NotificationManager.INTERRUPTION_FILTER_ALL;
        analyticsProperties.put(Analytics.AnalyticsProperty.DND_ACTIVE.getKey(), dndModeEnabled);

        // Policy access and channel analytics are recorded only for primary notifications, and
        // only those can trigger an override.
        if (notification.isPrimary()) {
            analyticsProperties.put(
                Analytics.AnalyticsProperty.POLICY_ACCESS_GRANTED.getKey(),
                isPolicyAccessGranted(notificationManager));
            NotificationChannel incidentChannel = notificationManager.getNotificationChannel(
                incidentChannelId);
            analyticsProperties.put(
                Analytics.AnalyticsProperty.CHANNEL_BYPASSES_DND.getKey(),
                incidentChannel.canBypassDnd());
            // All four must hold: policy access is granted, the alert is not direct, the incident
            // channel is not disabled (importance NONE), and either the channel may bypass DND or
            // DND is off.
            if (isPolicyAccessGranted(notificationManager)
                && !notification.isDirect()
                && notificationManager.getNotificationChannel(incidentChannelId)
                .getImportance() != NotificationManager.IMPORTANCE_NONE
                && (notificationManager.getNotificationChannel(incidentChannelId)
                .canBypassDnd() || !dndModeEnabled)) {
                // The helper decides between the delegate overrider, keyed by this instance's id,
                // and this class's own override strategies.
                if (NotificationHelper.shouldNotify(dndSettings, deviceState, volumeController)) {
                    volumeOverrider.handleVolumeOverride(instanceId);
                } else {
                    applyDndOverride();
                }
            }
        }
        notificationBuilder.setLights(Color.GREEN, 1000, 1000);

        return notificationBuilder.build();
    }

    /**
     * The helper creates or ensures the default channel and returns its id, which
     * onMessageReceived stores in defaultChannelId.
     */
    private String getChannelNameSimple(NotificationManager notificationManager) {

        return NotificationHelper.createDefaultChannel(
            getApplicationContext(),
            notificationManager,
            true);
    }

    private String getChannelNameForPriority(NotificationManager notificationManager) {
        // With the channel feature on, the helper's first boolean is forced true; otherwise it
        // follows the stored DND override preference.
        if (isChannelFeatureEnabled.invoke()) {
            return NotificationHelper.createRingtoneChannel(
                getApplicationContext(),
                notificationManager,
                true,
                true);
        } else {
            return NotificationHelper.createRingtoneChannel(
                getApplicationContext(),
                notificationManager,
                isDndOverrideEnabled(),
                true);
        }
    }

    private String getChannelNameForOverride(NotificationManager notificationManager) {
        // Same choice as getChannelNameForPriority, here for the channel used by direct, not-open
        // primary notifications.
        if (isChannelFeatureEnabled.invoke()) {
            return NotificationHelper.createAlertChannel(
                getApplicationContext(),
                notificationManager,
                true,
                true);
        } else {
            return NotificationHelper.createAlertChannel(
                getApplicationContext(),
                notificationManager,
                isDndOverrideEnabled(),
                true);
        }
    }

    private String getChannelNameQuiet(NotificationManager notificationManager) {
        return NotificationHelper.createLowPriorityChannel(
            getApplicationContext(),
            notificationManager,
            true);
    }

    /**
     * The else-if deletes at most one old channel per message. If both exist, the first is removed
     * now and the second on a later message.
     */
    private void deleteOldChannels(NotificationManager manager) {
        String oldGeneralChannelId = decode("j7Mh0");
        String oldVolumeOverrideChannelId = decode("j7MhO");
        if (manager.getNotificationChannel(oldGeneralChannelId) != null) {
            manager.deleteNotificationChannel(oldGeneralChannelId);
        } else if (manager.getNotificationChannel(oldVolumeOverrideChannelId) != null) {
            manager.deleteNotificationChannel(oldVolumeOverrideChannelId);
        }
    }

    private boolean isSoundAlertEnabled() {
        SharedPreferences prefs = getSharedPreferences(
            decode("j7Mh4"),
            Context.MODE_PRIVATE);
        // Defaults to true, so sound alerts count as on until the user turns them off.
        return prefs.getBoolean(PrefKey.SOUND_ALERTS.toString(), true);
    }

    private boolean isDndOverrideEnabled() {
        SharedPreferences prefs = getSharedPreferences(
            decode("j7MhQ"),
            Context.MODE_PRIVATE);
        // Defaults to false, so every override path stays off until the preference is set.
        return prefs.getBoolean(PrefKey.DND_OVERRIDE.toString(), false);
    }

    /**
     * Checks this app's notification policy access. Every setInterruptionFilter call depends on
     * it, since that call throws without access.
     */
    private boolean isPolicyAccessGranted(NotificationManager notificationManager) {
        return notificationManager.isNotificationPolicyAccessGranted();
    }

    private boolean isOverrideActive() {
        // Only zero means idle; any stamped start time, however old, counts as active until a
        // restore resets it.
        return overrideStartMillis.get() != 0;
    }

    /**
     * Example: a start at 1 000 000 gives a deadline of 1 015 000, so now = 1 014 999 is inside
     * and 1 015 000 is not. With the timestamp at zero the deadline is 15 000, which any real
     * clock has passed, so restores run at once.
     */
    private boolean isWithinOverrideWindow() {
        long now = DateTime.now().getMillis();
        long deadline = overrideStartMillis.get() + 15000L;
        return (now < deadline);
    }

    private void restoreVolumeLater(
        boolean savedMuted,
        boolean savedDndMode,
        int savedVolume,
        int savedRingerMode,
        int savedFilterMode) {
        // While a newer alert keeps the window open, the restore waits another 15 seconds with the
        // same saved values.
        if (isWithinOverrideWindow()) {
            scheduleRestoreVolume(
                savedMuted,
                savedDndMode,
                savedVolume,
                savedRingerMode,
                savedFilterMode);
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(
            decode("j7MhT"));
        NotificationManager nm = (NotificationManager) getSystemService(
            decode("j7Mha"));
        if (savedVolume == audioManager.getStreamMinVolume(AudioManager.STREAM_NOTIFICATION)
            && savedRingerMode == AudioManager.RINGER_MODE_SILENT
            && !savedDndMode) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, savedVolume, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, savedVolume, 0);
        }

        // Muting happens after the volume is set back, so the stream returns muted at its saved
        // level.
        if (savedMuted) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                AudioManager.ADJUST_MUTE,
                0);
        }
        // The ringer mode is restored after the volume; reset pairs with the applyRingerFix call
        // made when the override began.
        audioManager.setRingerMode(savedRingerMode);
        volumeController.reset();
        if (nm != null) {
            nm.setInterruptionFilter(savedFilterMode);
        }
        // Marks no override active, so the next alert saves state afresh.
        overrideStartMillis.set(0);
    }

    private void restoreStreamLater(
        boolean savedMuted,
        boolean savedDndMode,
        int savedVolume) {
        if (isWithinOverrideWindow()) {
            scheduleRestoreStream(savedMuted, savedDndMode, savedVolume);
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(
            decode("j7Mhm"));
        // Three cases: muted without DND sets volume 1 and then mutes; muted with DND sets volume
        // 0; not muted puts back the saved volume.
        if (savedMuted && !savedDndMode) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                1,
                0);
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                AudioManager.ADJUST_MUTE,
                0);
        } else if (savedMuted && savedDndMode) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                0,
                0);
        } else {
            audioManager.setStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                savedVolume,
                0);
        }
        // Zeroed here as in every restore path, which ends the override for all instances.
        overrideStartMillis.set(0);
    }

    private void restoreRingerLater(
        int savedVolume,
        int savedRingerMode,
        int savedFilterMode) {
        if (isWithinOverrideWindow()) {
            scheduleRestoreRinger(savedVolume, savedRingerMode, savedFilterMode);
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(
            decode("j7MhS"));
        NotificationManager nm = (NotificationManager) getSystemService(
            decode("j7MhK"));
        // Volume first, then ringer mode, matching restoreRingerState.
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, savedVolume, 0);
        audioManager.setRingerMode(savedRingerMode);

        // The filter is restored only with policy access, since setInterruptionFilter throws
        // without it.
        if (isPolicyAccessGranted(nm) && nm != null) {
            nm.setInterruptionFilter(savedFilterMode);
        }
        overrideStartMillis.set(0);
    }

    private void restoreMuteLater(boolean savedMuted, int savedVolume) {
        if (isWithinOverrideWindow()) {
            scheduleRestoreMute(savedMuted, savedVolume);
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(
            decode("j7MhX"));
        // A stream that was muted is muted again and lowered one step; otherwise the saved volume
        // is set back.
        if (savedMuted) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                AudioManager.ADJUST_MUTE,
                0);
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                AudioManager.ADJUST_LOWER,
                0);
        } else {
            audioManager.setStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                savedVolume,
                0);
        }
        overrideStartMillis.set(0);
    }

    /**
     * Parses the payload, chooses a channel, sets content, picture, icon and action buttons, then
     * finishes through buildOverrideNotification or buildPlainNotification depending on the
     * channel feature. It returns null when there is no title, and the caller then posts nothing.
     */
    protected Notification buildNotification(
        int id,
        Context ctx,
        Map data,
        NotificationManager notificationManager) {
        PushNotification notification = PushNotification.fromMap(data);
        String message = notification.getTitle();

        if (message == null) {
            LogRouter.logTagged(
                decode("j7Mhr"),
                decode("j7MhA"));
            return null;
        }

        // Split into at most two pieces, so any later separators stay inside the body. When there
        // is no separator, the body falls back to the fixed text.
        String[] parts = message.split(decode("j7MhD"), 2);

        String messageBody = parts.length >= 2 ?
            parts[1] :
            decode("j7Mhx");

        long when = System.currentTimeMillis();
        NotificationCompat.Builder notificationBuilder;

        // Channel choice: primary, direct and not open goes to the override channel; other primary
        // alerts go to the incident channel; managed non-primary alerts go to the low-priority
        // channel; everything else goes to the default channel.
        if (notification.isPrimary()) {
            boolean dispatchPreferenceEnabled;
            // if the feature flag is enabled
            if (featureFlags.check(NotificationFeature.OVERRIDE_PREFERENCE.INSTANCE)) {
                dispatchPreferenceEnabled = isOverrideEnabled.invoke(kotlin.Unit.INSTANCE);
            } else {
                dispatchPreferenceEnabled = NotificationHelper.isNotificationsEnabled(
                    ctx);
            }

            // getTitle cannot be null here because the method already returned on a null title.
            boolean isAppeared = notification.getTitle()
                .equals(decode("j7Mhy"));
            // The UI event is posted only for that title and only when the dispatch preference is
            // enabled.
            if (isAppeared && dispatchPreferenceEnabled) {
                eventLogger.post(UiEvent.AlertReceived.INSTANCE);
            }

            if (!notification.isOpen() && notification.isDirect()) {
                notificationBuilder = new NotificationCompat.Builder(
                    ctx,
                    incidentOverrideChannelId);
            } else {
                notificationBuilder = new NotificationCompat.Builder(ctx, incidentChannelId);
            }
        } else if (notification.isManaged()) {
            notificationBuilder = new NotificationCompat.Builder(ctx, lowPriorityChannelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(ctx, defaultChannelId);
        }

        // Priority 2 is NotificationCompat.PRIORITY_MAX, the setting pre-channel Android versions
        // use; auto-cancel removes the notification when the user taps it.
        notificationBuilder.setWhen(when)
            .setContentTitle(message)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(
                ctx,
                R.color.brand_green))
            .setContentIntent(NotificationHelper.createContentIntentFromMap(ctx, data))
            .setPriority(2)
            .setAutoCancel(true);

        // 36 is Android 16 (VERSION_CODES.BAKLAVA, newer than the android-all 15 the build compiles against).
        if (deviceState.getSdkVersion() >= 36) {
            notificationBuilder.setShortCriticalText(decode("j7Mhu"));
        }

        // The shared helper applies further settings from the parsed notification to the same
        // builder before the picture and actions are added.
        NotificationHelper.buildNotification(ctx, notificationBuilder, notification);

        String avatarUrl = notification.getRef();

        // The picture is downloaded on the calling thread, with 2-second connect and read
        // timeouts. A bad URL or network error is logged and the notification is still posted
        // without the picture; a stream that does not decode as an image is skipped quietly.
        if (avatarUrl != null) {
            try (InputStream inputStream = openRemoteStream(avatarUrl)) {
                Bitmap avatar = BitmapFactory.decodeStream(inputStream);
                if (avatar != null) {
                    notificationBuilder.setStyle(
                        new NotificationCompat.BigPictureStyle().bigPicture(avatar)
                            .setSummaryText(messageBody));
                }
            } catch (IOException e) {
                LogRouter.logApiError(e);
            }
        }

        // The value returned by getUpdated is drawn as text on the large icon; when it is null, no
        // large icon is set.
        String initials = notification.getUpdated();
        if (initials != null) {
            notificationBuilder.setLargeIcon(createInitialsBitmap(initials));
        }

        // A separate copy of the payload for the service-based buttons; the broadcast-based
        // buttons use the builder's extras instead.
        Bundle pushContent = new Bundle();

        for (String key : (Set<String>) data.keySet()) {
            pushContent.putString(key, (String) data.get(key));
        }

        // Eligible alerts get one acknowledge button, open alerts get accept and decline buttons,
        // and any other alert gets none. The flag picks broadcast or service intents.
        if (notification.isEligible()) {
            if (featureFlags.check(NotificationActionFeature.BROADCAST_ACTIONS.INSTANCE)) {
                addReceiverAction(ctx, id, notificationBuilder, R.drawable.ic_acknowledge,
                    R.string.notification_action_ack,
                    NotificationActionReceiver.ActionType.Acknowledge);
            } else {
                addAcknowledgeAction(id, notificationBuilder, pushContent, ctx);
            }
        } else if (notification.isOpen()) {
            if (featureFlags.check(NotificationActionFeature.BROADCAST_ACTIONS.INSTANCE)) {
                addReceiverAction(ctx, id, notificationBuilder,
                    R.drawable.ic_accept, R.string.notification_action_accept,
                    NotificationActionReceiver.ActionType.Accept);
                addReceiverAction(ctx, id, notificationBuilder,
                    R.drawable.ic_action_cancel, R.string.notification_action_decline,
                    NotificationActionReceiver.ActionType.Decline);
            } else {
                addAcceptAction(id, notificationBuilder, pushContent, ctx);
                addDeclineAction(id, notificationBuilder, pushContent, ctx);
            }
        }

        // When the channel feature is enabled, primary non-direct notifications get a delete intent
        if (isChannelFeatureEnabled.invoke() && notification.isPrimary() && !notification.isDirect()) {
            notificationBuilder.setDeleteIntent(
                NotificationDeleteActionReceiver.Companion.createDeleteIntent(
                    getApplicationContext()));
        }

        // The channel feature chooses the final builder. The BUILT event is sent before the
        // notification is finished, with the analytics gathered up to this point.
        if (isChannelFeatureEnabled.invoke()) {
            Analytics.track(
                Analytics.AnalyticsEvent.NOTIFICATIONS,
                Analytics.AnalyticsScreen.SERVICE,
                Analytics.AnalyticsAction.BUILT,
                decode("j7Mh2"),
                decode("j7Mh8"),
                analyticsProperties);
            return buildOverrideNotification(
                notificationManager,
                notificationBuilder,
                notification,
                ctx);
        }

        Analytics.track(
            Analytics.AnalyticsEvent.NOTIFICATIONS,
            Analytics.AnalyticsScreen.SERVICE,
            Analytics.AnalyticsAction.BUILT,
            decode("j7Mh1"),
            decode("j7Mhw"),
            analyticsProperties);
        return buildPlainNotification(
            notificationManager,
            notificationBuilder,
            notification);
    }

    @Override
    public void onCreate() {
        // Injection runs first, because every field used while handling messages is supplied here;
        // the superclass onCreate runs last.
        InjectorHelper.injectService(this);

        // The per-instance id in the log lets create and destroy lines be paired with each other.
        String message = decode("j7Mh6") + instanceId;
        LogRouter.logTagged(decode("j7MhC"), message);
        Analytics.track(
            Analytics.AnalyticsEvent.NOTIFICATIONS,
            null,
            Analytics.AnalyticsAction.STATUS,
            decode("j7Mhl"),
            decode("j7Mho"),
            null);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Logs the same instance id as onCreate before the superclass shuts the service down.
        String message = decode("j7MhP") + instanceId;
        LogRouter.logTagged(decode("j7MhB"), message);
        Analytics.track(
            Analytics.AnalyticsEvent.NOTIFICATIONS,
            null,
            Analytics.AnalyticsAction.STATUS,
            decode("j7Mhb"),
            decode("j7Mh9"),
            null);
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Tracked for every message before any payload check, so received counts include messages
        // that later fail.
        Analytics.track(
            Analytics.AnalyticsEvent.NOTIFICATIONS,
            null,
            Analytics.AnalyticsAction.RECEIVED,
            decode("j7MhG"),
            decode("j7Mh3"),
            null);

        Map<String, String> data = message.getData();

        Object[] messageData = new Object[]{message.getFrom()};
        LogRouter.logFormatted(decode("j7MhM"), messageData);
        // A correlation id adds a second received event carrying that id; without one, a failure
        // event is tracked, but the message is still processed.
        if (data.containsKey(decode("j7MhI"))) {
            String correlationId = data.get(decode("j7MhI"));
            Properties props = new Properties();
            props.put(Analytics.AnalyticsProperty.CORRELATION_ID.getKey(), correlationId);
            Analytics.track(
                Analytics.AnalyticsEvent.NOTIFICATIONS,
                null,
                Analytics.AnalyticsAction.RECEIVED,
                decode("j7Mhp"),
                decode("j7MhF"),
                props);
        } else {
            Analytics.track(
                Analytics.AnalyticsEvent.NOTIFICATIONS,
                null,
                Analytics.AnalyticsAction.FAILED,
                decode("j7MhY"),
                decode("j7MhU"),
                null);
        }

        // The coordinator gets the payload before any notification work, so it sees the message
        // even when no notification manager is available or the title is missing.
        dispatchMessageData(data);
        // Must come before buildNotification and storeAnalyticsData, which both write into this
        // set.
        analyticsProperties = new Properties();

        volumeOverrider = volumeOverriderFactory.getOverrider();
        // A random id per message, so alerts do not replace each other; the same id goes into each
        // action button so the handlers can refer to this notification.
        int notificationId = new Random().nextInt();
        Context ctx = GCMIntentService.this;
        NotificationManager notificationManager =
            (NotificationManager) getSystemService(NotificationManager.class);

        // Without a notification manager nothing is posted, but the analytics event at the end
        // still fires.
        if (notificationManager == null) {
            LogRouter.logTagged(
                decode("j7Mhv"),
                decode("j7Mhn"));
        } else {
            // Old channels are removed before the current ones are ensured, and all four ids are
            // assigned before buildNotification reads them.
            deleteOldChannels(notificationManager);

            incidentChannelId = getChannelNameForPriority(notificationManager);
            incidentOverrideChannelId = getChannelNameForOverride(notificationManager);
            defaultChannelId = getChannelNameSimple(notificationManager);
            lowPriorityChannelId = getChannelNameQuiet(notificationManager);

            Notification notification = buildNotification(
                notificationId,
                ctx,
                data,
                notificationManager);
            // Null comes back when the payload has no title.
            if (notification != null) {
                notificationManager.notify(notificationId, notification);
            }
        }

        // Runs last so the tracked event includes the DND, policy and volume values set while
        // building.
        storeAnalyticsData(data);
    }

    @Override
    public void onNewToken(String token) {
        // The superclass runs first, then the new token is logged and tracked and handed to the
        // registrar together with this service's context.
        super.onNewToken(token);
        LogRouter.logMessage(decode("j7Mhe"));

        Analytics.track(
            Analytics.AnalyticsEvent.NOTIFICATIONS,
            null,
            Analytics.AnalyticsAction.RECEIVED,
            decode("j7Mhs"),
            decode("j7MhW"),
            null);

        Context ctx = GCMIntentService.this;
        this.pushRegistrar.register(ctx, token);
    }

    /**
     * Opens the connection with 2-second connect and read timeouts and returns the open stream,
     * which the caller closes. An invalid URL throws MalformedURLException, a subclass of
     * IOException, so buildNotification's catch also handles it.
     */
    protected InputStream openRemoteStream(String refUrl)
        throws IOException {
        URL imageUrl = new URL(refUrl);
        URLConnection connection = imageUrl.openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        return connection.getInputStream();
    }
}
