/*
 * Binds startup helpers to the interfaces used elsewhere, building each object from
 * SharedPreferences, the Application, a push helper, or a remote-config client.
 * provideSyncRepository needs the Mapper<String, Part> that provideTimeSource creates. That parser
 * must therefore be available before the RemoteConfigFetcher is built.
 */
package app.di4

import android.app.Application
import android.content.SharedPreferences
import app.contactsync.ContactSyncSchedule
import app.links.PushPermissionHelper
import app.lifecycle.flow.ApiClient as RemoteConfigClient
import app.onboarding.AppPermissionChecker
import app.onboarding.BooleanSupplierCheck
import app.onboarding.LongPredicate
import app.onboarding.PreferencesTimestampStore
import app.onboarding.RemoteConfigFetcher
import app.onboarding.ServiceValidator
import app.onboarding.SuspendAction
import app.onboarding.SuspendEventHandler
import app.remoteconfig.FeatureFlags
import enums.Mapper
import textparse.Part
import textparse.PartParser

class CoreModule {

    fun providePreferenceStore(preferences: SharedPreferences): LongPredicate =
        PreferencesTimestampStore(preferences)

    fun provideApplicationStore(application: Application): BooleanSupplierCheck =
        AppPermissionChecker(application)

    /**
     * RemoteConfigFetcher receives the client, the feature flags and the string-to-Part parser
     * positionally, in that order.
     */
    fun provideSyncRepository(
        client: RemoteConfigClient,
        flags: FeatureFlags,
        mapper: Mapper<String, Part>
    ): SuspendAction = RemoteConfigFetcher(client, flags, mapper)

    fun provideTimeSource(): Mapper<String, Part> = PartParser()

    fun provideLocalStore(
        application: Application,
        pushPermissionHelper: PushPermissionHelper
    ): SuspendEventHandler = ServiceValidator(application, pushPermissionHelper)

    /**
     * Returns the WeeklyContactSyncSchedule member of ContactSyncSchedule directly, constructing
     * nothing here.
     */
    fun provideNullReporter(): ContactSyncSchedule = ContactSyncSchedule.WeeklyContactSyncSchedule
}
