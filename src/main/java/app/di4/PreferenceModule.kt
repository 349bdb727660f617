/*
 * Provides flag and notification-setting mappers plus a two-step store. PreferenceFlagStore reads
 * SharedPreferences through a FlagRequest mapper, and DelegatingAuthRepository wraps that store as
 * a ControllerBinder, so createPreferenceStore's output feeds createEdCache.
 */
package app.di4

import android.content.SharedPreferences
import app.dialog.di.NotificationSettingsStateMapper
import app.mapping3.RequestMapper
import status.flow.ModeToStatusMapper
import enums.Mapper
import app.flags.FlagRequest
import app.incident.actions3.PrefKey
import app.lifecycle.flow.Result
import app.model4.RequestState
import settings.NotificationSetting

class PreferenceModule {

    fun createFdStore(): Mapper<FlagRequest, Result<PrefKey>> {
        return RequestMapper()
    }

    fun createJdStore(): Mapper<NotificationSetting, RequestState> {
        return ModeToStatusMapper()
    }

    /**
     * Typed Any? to Any, so the compiler checks no input or output type here.
     */
    fun createKdStore(): Mapper<Any?, Any> {
        return NotificationSettingsStateMapper()
    }

    fun createPreferenceStore(localPersistence: SharedPreferences, encodeFormat: Mapper<FlagRequest, Result<PrefKey>>): app.mapping3.ResponseMapper {
        return app.mapping3.PreferenceFlagStore(localPersistence, encodeFormat)
    }

    fun createEdCache(mapper: app.mapping3.ResponseMapper): app.presenter2.ControllerBinder {
        return app.presenter2.DelegatingAuthRepository(mapper)
    }
}
