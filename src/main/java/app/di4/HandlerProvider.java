/*
 * Builds an ActionApi with AnalyticsModule.createSearchRepository from a WebhookSubscriptionSource
 * and two ActionSyncContract values. Because both share one type, only argument order keeps the
 * cache and the store apart.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.api.actions.ActionApi;
import app.automation.sync.ActionSyncContract;
import app.webhooks2.WebhookSubscriptionSource;
import dagger.internal.Factory;

public abstract class HandlerProvider implements Factory<ActionApi> {
    public static ActionApi provideHandler(AnalyticsModule modulez, WebhookSubscriptionSource webhookSubscriptionSource, ActionSyncContract searchCache, ActionSyncContract searchStore) {
        return checkNotNull(modulez.createSearchRepository(webhookSubscriptionSource, searchCache, searchStore));
    }
}
