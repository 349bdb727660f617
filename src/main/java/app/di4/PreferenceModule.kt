package app.di4

import android.content.SharedPreferences
import app.dialog.di.NotificationSettingsStateMapper
import app.mapping3.RequestMapper
import status.flow.ModeToStatusMapper
import enums.Mapper

class PreferenceModule {

    fun createFdStore(): Mapper {
        return RequestMapper()
    }

    fun createJdStore(): Mapper {
        return ModeToStatusMapper()
    }

    fun createKdStore(): Mapper {
        return NotificationSettingsStateMapper()
    }

    /**
     * The given SharedPreferences and Mapper go straight into PreferenceFlagStore. Each call
     * builds a new store.
     */
    fun createPreferenceStore(localPersistence: SharedPreferences, encodeFormat: Mapper): app.mapping3.ResponseMapper {
        return app.mapping3.PreferenceFlagStore(localPersistence, encodeFormat)
    }

    /**
     * Wraps whichever ResponseMapper it receives in a DelegatingAuthRepository.
     */
    fun createEdCache(mapper: app.mapping3.ResponseMapper): app.presenter2.ControllerBinder {
        return app.presenter2.DelegatingAuthRepository(mapper)
    }
}
