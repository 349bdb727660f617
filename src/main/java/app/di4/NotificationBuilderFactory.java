/*
 * Creates the NotificationChannelCreator type that ChannelManagerFactory consumes, through
 * NotificationModule2.createNotificationGroupCache and the Android NotificationManager. get()
 * obtains the manager from its provider on every call and delegates to the static
 * provideNotificationBuilder. That method throws NullPointerException if the module yields null,
 * and create mirrors the constructor.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.NotificationManager;

import app.lookup.NotificationChannelCreator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationBuilderFactory implements Factory<NotificationChannelCreator> {
    private final NotificationModule2 module;

    /**
     * Same dependency as NotificationChannelFactory, which also needs nothing but a
     * NotificationManager.
     */
    private final Provider<NotificationManager> notificationManager;

    public NotificationBuilderFactory(NotificationModule2 module,
            Provider<NotificationManager> notificationManager) {
        this.module = module;
        this.notificationManager = notificationManager;
    }

    @Override
    public NotificationChannelCreator get() {
        return provideNotificationBuilder(module, notificationManager.get());
    }

    public static NotificationBuilderFactory create(NotificationModule2 module,
            Provider<NotificationManager> notificationManager) {
        return new NotificationBuilderFactory(module, notificationManager);
    }

    public static NotificationChannelCreator provideNotificationBuilder(NotificationModule2 module,
            NotificationManager notificationManager) {
        return checkNotNull(module.createNotificationGroupCache(notificationManager));
    }
}
