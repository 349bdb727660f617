/*
 * Builds an AlarmStreamVolumeOverrider by handing one NotificationModule2 and seven provided
 * dependencies to the module's createAlarmStreamVolumeOverrider. The constructor only stores the
 * module and providers, and nothing is resolved until get(). Each get() pulls a fresh value from
 * every provider and passes them to the static provideAlarmStreamVolumeOverrider. That static
 * method can also be called directly with ready instances, and it rejects a null result from the
 * module with NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import app.links.DeviceInfo;
import app.lookup.PrefFlagReader;
import app.notifications.alarm.RingtoneProvider;
import app.velvadex.FeatureFlags;
import app.work.WorkManagerProvider;

import com.evmelin.android.feature.notifications.override.AlarmStreamVolumeOverrider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmStreamVolumeOverriderFactory implements Factory<AlarmStreamVolumeOverrider> {
    private final NotificationModule2 module;

    private final Provider<Context> context;

    private final Provider<RingtoneProvider> ringtoneProvider;

    private final Provider<SharedPreferences> preferences;

    private final Provider<DeviceInfo> deviceInfo;

    /**
     * This is the app.velvadex FeatureFlags, not the app.remoteconfig type that ClientFactory and
     * PreferenceStoreFactory take.
     */
    private final Provider<FeatureFlags> featureFlags;

    /**
     * Supplies a PrefFlagReader, the type that SharedPreferencesFactory in this package builds
     * from SharedPreferences.
     */
    private final Provider<PrefFlagReader> prefFlagReader;

    private final Provider<WorkManagerProvider> workManagerProvider;

    public AlarmStreamVolumeOverriderFactory(NotificationModule2 module, Provider<Context> context,
            Provider<RingtoneProvider> ringtoneProvider, Provider<SharedPreferences> preferences,
            Provider<DeviceInfo> deviceInfo, Provider<FeatureFlags> featureFlags,
            Provider<PrefFlagReader> prefFlagReader,
            Provider<WorkManagerProvider> workManagerProvider) {
        this.module = module;
        this.context = context;
        this.ringtoneProvider = ringtoneProvider;
        this.preferences = preferences;
        this.deviceInfo = deviceInfo;
        this.featureFlags = featureFlags;
        this.prefFlagReader = prefFlagReader;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public AlarmStreamVolumeOverrider get() {
        // Each call queries all seven providers again, left to right in argument order, so any
        // reuse of instances depends on the providers themselves. A provider that throws stops the
        // build before the module is called.
        return provideAlarmStreamVolumeOverrider(module, context.get(), ringtoneProvider.get(),
                preferences.get(), deviceInfo.get(), featureFlags.get(), prefFlagReader.get(),
                workManagerProvider.get());
    }

    /**
     * Static equivalent of the constructor. It does not check the module or providers for null, so
     * a null surfaces only later, when get() uses it.
     */
    public static AlarmStreamVolumeOverriderFactory create(NotificationModule2 module,
            Provider<Context> context, Provider<RingtoneProvider> ringtoneProvider,
            Provider<SharedPreferences> preferences, Provider<DeviceInfo> deviceInfo,
            Provider<FeatureFlags> featureFlags, Provider<PrefFlagReader> prefFlagReader,
            Provider<WorkManagerProvider> workManagerProvider) {
        return new AlarmStreamVolumeOverriderFactory(module, context, ringtoneProvider, preferences,
                deviceInfo, featureFlags, prefFlagReader, workManagerProvider);
    }

    public static AlarmStreamVolumeOverrider provideAlarmStreamVolumeOverrider(
            NotificationModule2 module, Context context, RingtoneProvider ringtoneProvider,
            SharedPreferences preferences, DeviceInfo deviceInfo, FeatureFlags featureFlags,
            PrefFlagReader prefFlagReader, WorkManagerProvider workManagerProvider) {
        return checkNotNull(
                module.createAlarmStreamVolumeOverrider(context, ringtoneProvider, preferences, deviceInfo, featureFlags, prefFlagReader, workManagerProvider));
    }
}
