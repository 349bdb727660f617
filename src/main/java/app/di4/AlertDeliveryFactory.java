/*
 * Produces an ImportanceEnabledChecker from
 * NotificationModule2.createNotificationChannelRepository, given a ChannelResolver. get() resolves
 * the ChannelResolver again on each call, and the static provideAlertDelivery applies the null
 * check.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.lookup.ChannelResolver;
import app.lookup.ImportanceEnabledChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlertDeliveryFactory implements Factory<ImportanceEnabledChecker> {
    private final NotificationModule2 module;

    private final Provider<ChannelResolver> channelResolver;

    public AlertDeliveryFactory(NotificationModule2 module,
            Provider<ChannelResolver> channelResolver) {
        this.module = module;
        this.channelResolver = channelResolver;
    }

    @Override
    public ImportanceEnabledChecker get() {
        return provideAlertDelivery(module, channelResolver.get());
    }

    public static AlertDeliveryFactory create(NotificationModule2 module,
            Provider<ChannelResolver> channelResolver) {
        return new AlertDeliveryFactory(module, channelResolver);
    }

    /**
     * ChannelResolver is the type that ChannelManagerFactory.provideChannelManager returns. A null
     * result from the module throws NullPointerException here.
     */
    public static ImportanceEnabledChecker provideAlertDelivery(NotificationModule2 module,
            ChannelResolver channelResolver) {
        return checkNotNull(module.createNotificationChannelRepository(channelResolver));
    }
}
