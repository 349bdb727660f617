/*
 * Supplies implementations for interface types, and each provider returns a new instance built
 * from its arguments. The providers chain together: the mapper from provideIdGenerator feeds
 * provideUserRepository, whose RequestApi feeds provideSettingsStore. Two stores are built over
 * SharedPreferences, ListApi and ItemApi, and a gateway then wraps each one. Nothing is cached
 * here, so whether instances are shared depends on the caller.
 */
package app.di

import android.content.SharedPreferences
import app.api.client.ProviderLookup
import app.api.requests.DeviceRegistrationRepository
import app.api.requests.ItemApi
import app.api.requests.ListApi
import app.api.requests.PrefixedPreferenceStore
import app.api.requests.RequestApi
import app.api.requests.SharedPreferencesTokenStore
import app.lifecycle.flow.Account2
import app.lookup.ApiService
import app.lookup.TimeSource
import app.mobile.api.MobileApiProvider
import app.registration.DeviceIdMapper
import enums.Mapper
import app.link.Endpoint
import app.registration.DeviceId
import com.evmelin.api.mobile.api.registration.DeviceRegistrationApi
import com.evmelin.api.mobile.api.registration.model.RegisterDeviceResponseDto
import com.evmelin.api.mobile.retrofit.PagerDutyMobileRetrofitApi
import gateway.CacheAdapter
import gateway.LoadGateway
import gateway.LocalStore
import gateway.Presenter
import gateway.SearchGateway
import gateway.StateGateway

class AppModule {

    fun provideAccountStore(lookup: ProviderLookup): Account2<Endpoint, PagerDutyMobileRetrofitApi> {
        return MobileApiProvider(lookup)
    }

    fun provideTimeSource(): ApiService {
        return TimeSource()
    }

    /**
     * Needs an account typed on DeviceRegistrationApi, plus the mapper that provideIdGenerator
     * returns.
     */
    fun provideUserRepository(account: Account2<Endpoint, DeviceRegistrationApi>, mapper: Mapper<RegisterDeviceResponseDto, DeviceId>): RequestApi {
        return DeviceRegistrationRepository(account, mapper)
    }

    fun provideSettingsStore(api: RequestApi): Presenter {
        return StateGateway(api)
    }

    /**
     * Takes the same SharedPreferences type as provideTokenPreferences; the two differ only in the
     * store class built around it.
     */
    fun provideLocalPreferences(preferences: SharedPreferences): ListApi {
        return SharedPreferencesTokenStore(preferences)
    }

    fun provideSettingsRepository(listApi: ListApi): LocalStore {
        return LoadGateway(listApi)
    }

    fun provideTokenPreferences(preferences: SharedPreferences): ItemApi {
        return PrefixedPreferenceStore(preferences)
    }

    /**
     * Wraps the ItemApi from provideTokenPreferences, as provideSettingsRepository does for
     * ListApi.
     */
    fun provideTokenRepository(itemApi: ItemApi): CacheAdapter {
        return SearchGateway(itemApi)
    }

    fun provideIdGenerator(): Mapper<RegisterDeviceResponseDto, DeviceId> {
        return DeviceIdMapper()
    }
}
