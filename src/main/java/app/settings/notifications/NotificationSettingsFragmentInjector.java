/*
 * Gives a NotificationSettingsFragment the services it works with: a single static call stores
 * each argument in the fragment field of the same name, and does nothing else. Because only
 * references are stored, the fragment must already exist when the call is made, and the services
 * are shared with it rather than copied.
 */
package app.settings.notifications;

import android.app.NotificationManager;
import android.content.SharedPreferences;

import app.factory3.RuleChecker;
import app.links.DeepLinkRouter;
import app.links.DeviceInfo;
import app.links.PushPermissionHelper;
import app.links.SessionProvider;
import app.lookup.AvailabilityCheck;
import app.lookup.ChannelEnabledChecker;
import app.lookup.ChannelResolver;
import app.lookup.ImportanceEnabledChecker;
import app.lookup.NotificationsEnabledChecker;
import app.lookup.SoundUriResolver;
import app.notification3.ChannelBuilder;
import app.prefs5.AppLifecycleTracker;
import app.prefs5.ScreenTracker;
import app.remoteconfig.FeatureFlags;
import app.time.TimeProvider;
import app.work.WorkManagerProvider;

/**
 * Sets the members of a NotificationSettingsFragment (its fields are package-private, so the
 * component sets them through here), as the other *Injector classes do. A later call overwrites them.
 */
public abstract class NotificationSettingsFragmentInjector {
    /**
     * Nineteen services follow the fragment, each matched to its field by position and name rather
     * than by type, so the DeepLinkRouter lands in browserLauncher and the AvailabilityCheck in
     * featureToggle. No argument is checked, so a null one is stored as it is.
     */
    public static void injectMembers(NotificationSettingsFragment fragment,
            SessionProvider sessionProvider,
            TimeProvider timeProvider,
            PushPermissionHelper pushPermissionHelper,
            DeviceInfo deviceState,
            DeepLinkRouter browserLauncher,
            SharedPreferences sharedPreferences,
            ChannelBuilder channelCreator,
            NotificationManager notificationManager,
            AppLifecycleTracker lifecycleTracker,
            ScreenTracker screenTracker,
            AvailabilityCheck featureToggle,
            NotificationsEnabledChecker legacyModeFlag,
            RuleChecker featureAccessChecker,
            ChannelEnabledChecker dndPolicyChecker,
            ImportanceEnabledChecker volumeOverrideChecker,
            ChannelResolver ringtoneProvider,
            SoundUriResolver defaultRingtoneProvider,
            FeatureFlags settingsFeatures,
            WorkManagerProvider workScheduler) {
        // Each assignment stands alone and reads no other field, so their order has no effect.
        fragment.sessionProvider = sessionProvider;
        fragment.timeProvider = timeProvider;
        fragment.pushPermissionHelper = pushPermissionHelper;
        fragment.deviceState = deviceState;
        fragment.browserLauncher = browserLauncher;
        fragment.sharedPreferences = sharedPreferences;
        fragment.channelCreator = channelCreator;
        fragment.notificationManager = notificationManager;
        fragment.lifecycleTracker = lifecycleTracker;
        fragment.screenTracker = screenTracker;
        fragment.featureToggle = featureToggle;
        fragment.legacyModeFlag = legacyModeFlag;
        fragment.featureAccessChecker = featureAccessChecker;
        fragment.dndPolicyChecker = dndPolicyChecker;
        fragment.volumeOverrideChecker = volumeOverrideChecker;
        fragment.ringtoneProvider = ringtoneProvider;
        fragment.defaultRingtoneProvider = defaultRingtoneProvider;
        // The fragment gets the FeatureFlags instance itself, so any later change to its settings
        // or permissions is visible through this field.
        fragment.settingsFeatures = settingsFeatures;
        fragment.workScheduler = workScheduler;
    }
}
