/*
 * Produces a ChannelEnabledChecker from NotificationModule2.createNotificationChannelCache, given
 * the Android NotificationManager. Like NotificationBuilderFactory, it depends on the manager
 * alone. get() resolves the manager on each call, and the static provideNotificationChannel throws
 * NullPointerException when the module returns null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.NotificationManager;

import app.lookup.ChannelEnabledChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationChannelFactory implements Factory<ChannelEnabledChecker> {
    private final NotificationModule2 module;

    private final Provider<NotificationManager> notificationManager;

    public NotificationChannelFactory(NotificationModule2 module,
            Provider<NotificationManager> notificationManager) {
        this.module = module;
        this.notificationManager = notificationManager;
    }

    @Override
    public ChannelEnabledChecker get() {
        return provideNotificationChannel(module, notificationManager.get());
    }

    public static NotificationChannelFactory create(NotificationModule2 module,
            Provider<NotificationManager> notificationManager) {
        return new NotificationChannelFactory(module, notificationManager);
    }

    /**
     * Can be called directly when a NotificationManager is already at hand, skipping the Provider
     * step.
     */
    public static ChannelEnabledChecker provideNotificationChannel(NotificationModule2 module,
            NotificationManager notificationManager) {
        return checkNotNull(module.createNotificationChannelCache(notificationManager));
    }
}
