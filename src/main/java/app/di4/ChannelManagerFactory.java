/*
 * Creates a ChannelResolver through NotificationModule2.createNotificationSettings from a
 * NotificationManager and a NotificationChannelCreator. The stored providers are read only inside
 * get(), which fetches both in that order on every call and hands them to the static
 * provideChannelManager. That method throws NullPointerException if the module returns null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.NotificationManager;

import app.lookup.ChannelResolver;
import app.lookup.NotificationChannelCreator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelManagerFactory implements Factory<ChannelResolver> {
    private final NotificationModule2 module;

    private final Provider<NotificationManager> manager;

    /**
     * NotificationChannelCreator is the type NotificationBuilderFactory produces. The
     * ChannelResolver built here is in turn the input AlertDeliveryFactory needs.
     */
    private final Provider<NotificationChannelCreator> channelCreator;

    public ChannelManagerFactory(NotificationModule2 module,
            Provider<NotificationManager> manager,
            Provider<NotificationChannelCreator> channelCreator) {
        this.module = module;
        this.manager = manager;
        this.channelCreator = channelCreator;
    }

    @Override
    public ChannelResolver get() {
        return provideChannelManager(module, manager.get(), channelCreator.get());
    }

    public static ChannelManagerFactory create(NotificationModule2 module,
            Provider<NotificationManager> manager,
            Provider<NotificationChannelCreator> channelCreator) {
        return new ChannelManagerFactory(module, manager, channelCreator);
    }

    public static ChannelResolver provideChannelManager(NotificationModule2 module,
            NotificationManager manager, NotificationChannelCreator channelCreator) {
        return checkNotNull(module.createNotificationSettings(manager, channelCreator));
    }
}
