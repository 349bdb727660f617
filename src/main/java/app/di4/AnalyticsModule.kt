/*
 * Builds the action-sync layer: an ActionSyncRepository that reads through an API provider, an
 * argument-free ActionSyncSource, and a SyncRepository that joins a WebhookSubscriptionSource with
 * two ActionSyncContract instances. The provider factory wraps an ApiProvider in
 * SafeTokenProvider, which turns a NullPointerException while reading the API into a logged
 * Failure.
 */
package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.automation.sync.ActionSyncContract
import app.automation.sync.ActionSyncRepository
import app.automation.sync.ActionSyncSource
import app.webhooks2.WebhookSubscriptionSource
import app.api.actions.ActionApi
import app.api.actions.SyncRepository
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.api.syncactions.SyncActionsApi

class AnalyticsModule {

    fun createSearchCache(safeTokenProvider: ApiProvider2<SyncActionsApi>): ActionSyncContract {
        return ActionSyncRepository(safeTokenProvider)
    }

    fun createSearchRepository(
        eventOrchestrationRepository: WebhookSubscriptionSource,
        searchCache: ActionSyncContract,
        pagerDutyClient: ActionSyncContract,
    ): ActionApi {
        // Both ActionSyncContract parameters share one type, so swapping them still compiles.
        return SyncRepository(eventOrchestrationRepository, searchCache, pagerDutyClient)
    }

    fun createSearchProvider(localTokenProvider: ApiProvider): ApiProvider2<PagerDutyApi> {
        return SafeTokenProvider(localTokenProvider)
    }

    fun createSearchStore(): ActionSyncContract {
        return ActionSyncSource()
    }

}
