/*
 * Factory methods that build the remote config repository and a local EventFilter default.
 */
package app.remoteconfig.di

import app.builder.HttpRequestFactory
import app.factory3.EventFilter
import app.factory3.ItemSetMatcher
import app.json.JsonAdapterProvider
import app.links.DeviceInfo
import app.lookup2.RemoteConfigRepositoryImpl
import app.lookup2.Resolver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigModule {

    fun createConfigRepository(
        analytics: FirebaseAnalytics,
        deviceInfo: DeviceInfo,
        jsonAdapterProvider: JsonAdapterProvider,
        httpRequestFactory: HttpRequestFactory
    ): Resolver {
        // Uses the shared FirebaseRemoteConfig instance from getInstance, so every repository
        // built here wraps the same config object.
        val instance = FirebaseRemoteConfig.getInstance()
        return RemoteConfigRepositoryImpl(
            remoteConfig = instance,
            analytics = analytics,
            deviceInfo = deviceInfo,
            jsonConverter = jsonAdapterProvider,
            valueStore = httpRequestFactory
        )
    }


    /**
     * Returns a new ItemSetMatcher on every call, typed as EventFilter.
     */
    fun createLocalDefaults() : EventFilter
            = ItemSetMatcher()
}
