/*
 * Builds notification posting and check flows. AndroidNotificationApi serves as the ChannelBuilder
 * that NotificationPoster wraps. PreferenceFlags adapts SharedPreferences into the FlagStore,
 * which joins a PageLoader and a RuleEvaluator to build each of three check flows.
 * DefaultReminderSchedules combines those three flows.
 */
package app.di4

import android.content.SharedPreferences
import app.notification3.AndroidNotificationApi
import app.notification3.ChannelBuilder
import app.notification3.NotificationPoster
import app.deeplink3.ActionHandler
import app.reminder.ReminderSchedules
import app.auth.session.PageLoader
import app.factory3.RuleEvaluator

class StorageModule {

    fun createCachedStore(nonCachedStore: ChannelBuilder): NotificationPoster {
        return NotificationPoster(nonCachedStore)
    }

    /**
     * Two PageLoader types meet here: ActionHandler takes the app.auth.session one and is returned
     * as an enums.PageLoader from Step to Destination.
     */
    fun createLocalSource(delegate: PageLoader): enums.PageLoader<navigation.Step, app.deeplink3.Destination> {
        return ActionHandler(delegate)
    }

    fun createPrefsStore(localSettings: SharedPreferences): preferences.FlagStore {
        return preferences.PreferenceFlags(localSettings)
    }

    fun createAlphaStore(
        deserializer: PageLoader,
        resultHandler: RuleEvaluator,
        localSettings: preferences.FlagStore,
    ): flow.AccessCheckFlow {
        return flow.AccessCheckFlow(deserializer, resultHandler, localSettings)
    }

    fun createBetaStore(
        deserializer: PageLoader,
        resultHandler: RuleEvaluator,
        localSettings: preferences.FlagStore,
    ): flow.ActivityCheckFlow {
        return flow.ActivityCheckFlow(deserializer, resultHandler, localSettings)
    }

    fun createGammaStore(
        deserializer: PageLoader,
        resultHandler: RuleEvaluator,
        localSettings: preferences.FlagStore,
    ): flow.QuotaCheckFlow {
        return flow.QuotaCheckFlow(deserializer, resultHandler, localSettings)
    }

    /**
     * The names and types do not match. betaStore takes the QuotaCheckFlow that createGammaStore
     * builds, and gammaStore takes the ActivityCheckFlow from createBetaStore.
     */
    fun createMergedStore(
        alphaStore: flow.AccessCheckFlow,
        betaStore: flow.QuotaCheckFlow,
        gammaStore: flow.ActivityCheckFlow,
    ): ReminderSchedules {
        return ReminderSchedules.DefaultReminderSchedules(alphaStore, betaStore, gammaStore)
    }

    fun createDefaultStore(): ChannelBuilder {
        return AndroidNotificationApi()
    }
}
