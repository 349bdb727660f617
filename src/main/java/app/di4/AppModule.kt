/*
 * Builds the app's shared dependencies: Android system services, two private SharedPreferences
 * files, Firebase instances, a configured Moshi and two DataStore instances. The class has no
 * fields. Each method gets its result only from its parameters or from platform getInstance
 * singletons, so the caller sets the order of calls: createMoshi before createApiAdapter,
 * getFirebaseMessaging before createPushTokenSource, and createSecureStorage before
 * createApiRepository and createSyncService.
 */
package app.di4

import android.app.Application
import android.app.admin.DevicePolicyManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import app.actions.Context2
import app.builder.HttpRequestFactory
import app.flow3.DataStore
import app.flow3.DataStoreFactory
import app.items.ApiRepository
import app.json.JsonAdapterProvider
import app.json.MoshiJsonParser
import app.json3.PolymorphicAdapterFactory
import app.lifecycle.flow.SystemTimeSource
import app.lifecycle.flow.TimeSource
import app.links.AccountStore
import app.links.EventRelay
import app.links.SessionProvider
import app.async.tasks.HealthChecker
import app.push.DeviceRegistrar
import app.push.FirebaseTokenProvider
import app.push.PushTokenProvider
import app.remoteconfig.FeatureFlags
import app.remoteconfig.RemoteConfigManager
import app.remoteconfig.RemoteConfigSource
import app.strings.TextDecoder
import app.time.Serializer
import app.work.WorkManagerProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evmelin.api.v2.api.customfields.CustomFieldDataType
import com.evmelin.api.v2.api.customfields.CustomFieldDto
import com.evmelin.api.v2.api.incidents.IncidentStageFieldDto
import com.evmelin.api.v2.api.incidents.StageDataTypeDto
import com.evmelin.api.v2.api.moshi.DateTimeAdapter
import com.evmelin.api.v2.api.moshi.OffsetDateTimeAdapter
import com.evmelin.api.v2.api.moshi.SingleToListAdapter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime
import org.joda.time.DateTime
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.preferencesDataStoreFile
import datastore.DataStoreBuilder

abstract class AppModule {
    /**
     * Returns the application context, which lives as long as the process, so objects built from
     * it cannot keep an Activity alive.
     */
    fun getAppContext(app: Application): Context = app.applicationContext

    /**
     * MODE_PRIVATE limits the file to this app; getSecurePreferences passes a different encoded
     * name, so the two methods open separate preference files.
     */
    fun getPreferences(app: Application): SharedPreferences =
        app.getSharedPreferences(TextDecoder.decode("jOFm"), Context.MODE_PRIVATE)

    fun getAppWidgetManager(app: Application): AppWidgetManager = AppWidgetManager.getInstance(app)

    /**
     * The first two parameters share the type SharedPreferences and are passed to DeviceRegistrar
     * in this order, so swapping them at a call site still compiles but gives each role the wrong
     * file.
     */
    fun createSettingsRepository(
        sharedPref: SharedPreferences,
        secureStorage: SharedPreferences,
        firebaseTokenRepository: PushTokenProvider,
        accountRepository: AccountStore,
        api: SessionProvider,
        workManagerProvider: Context2,
        timeSource: FeatureFlags,
    ) = DeviceRegistrar(sharedPref, secureStorage, firebaseTokenRepository, accountRepository, api, workManagerProvider, timeSource)

    fun getFirebaseAnalytics(appContext: Context) = FirebaseAnalytics.getInstance(appContext)

    fun getFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    /**
     * FirebaseRemoteConfig is fetched here rather than taken as a parameter, so a caller cannot
     * substitute it through this method.
     */
    fun createRemoteConfigSource(firebaseConfig: HttpRequestFactory, featureFlags: EventRelay): RemoteConfigSource {
        return RemoteConfigManager(
            firebaseConfig,
            featureFlags,
            FirebaseRemoteConfig.getInstance()
        )
    }

    fun getSecurePreferences(app: Application): SharedPreferences =
        app.getSharedPreferences(TextDecoder.decode("jOF3"), Context.MODE_PRIVATE)

    fun createTimeSource(): TimeSource = SystemTimeSource()

    /**
     * Wraps whichever FirebaseMessaging is passed in, usually the singleton from
     * getFirebaseMessaging.
     */
    fun createPushTokenSource(
        messaging: FirebaseMessaging
    ): PushTokenProvider =
        FirebaseTokenProvider(
            messaging
        )

    /**
     * Pass the Moshi from createMoshi, or JSON parsed here will lack the date and polymorphic
     * field adapters.
     */
    fun createApiAdapter(
        builder: Moshi
    ): JsonAdapterProvider = MoshiJsonParser(builder)

    /**
     * Both factories pick the subtype from the label key passed to of and match its value against
     * an enum's value, seven types each. For example, a custom field whose label equals
     * CustomFieldDataType.INTEGER.value is read as CustomFieldIntegerValue. A data type with no
     * withSubtype entry has no subtype mapping, and CustomFieldOther is registered as the default
     * value. DateTimeAdapter is wrapped in nullSafe, but OffsetDateTimeAdapter is not, so a JSON
     * null for an OffsetDateTime goes straight to that adapter.
     */
    fun createMoshi(): Moshi {
        val polymorphicCustomFields = PolymorphicAdapterFactory.of(
            CustomFieldDto::class.java,
            TextDecoder.decode("jOFp")
        )
            .withSubtype(
                CustomFieldDto.CustomFieldBooleanValue::class.java,
                CustomFieldDataType.BOOLEAN.value
            )
            .withSubtype(
                CustomFieldDto.CustomFieldIntegerValue::class.java,
                CustomFieldDataType.INTEGER.value
            )
            .withSubtype(
                CustomFieldDto.CustomFieldFloatValue::class.java,
                CustomFieldDataType.FLOAT.value
            )
            .withSubtype(
                CustomFieldDto.CustomFieldStringValue::class.java,
                CustomFieldDataType.STRING.value
            )
            .withSubtype(
                CustomFieldDto.CustomFieldURLValue::class.java,
                CustomFieldDataType.URL.value
            )
            .withSubtype(
                CustomFieldDto.CustomFieldDateValue::class.java,
                CustomFieldDataType.DATE.value
            )
            .withSubtype(
                CustomFieldDto.CustomFieldParagraphValue::class.java,
                CustomFieldDataType.PARAGRAPH.value
            )
            .withDefaultValue(CustomFieldDto.CustomFieldOther)

        // Same label key and same seven data types as above, mapped onto the incident stage field
        // subtypes with StageFieldOther as the default value.
        val polymorphicIncidentStageFields = PolymorphicAdapterFactory.of(
            IncidentStageFieldDto::class.java,
            TextDecoder.decode("jOFp")
        )
            .withSubtype(
                IncidentStageFieldDto.StageFieldBooleanValue::class.java,
                StageDataTypeDto.BOOLEAN.value
            )
            .withSubtype(
                IncidentStageFieldDto.StageFieldIntegerValue::class.java,
                StageDataTypeDto.INTEGER.value
            )
            .withSubtype(
                IncidentStageFieldDto.StageFieldFloatValue::class.java,
                StageDataTypeDto.FLOAT.value
            )
            .withSubtype(
                IncidentStageFieldDto.StageFieldStringValue::class.java,
                StageDataTypeDto.STRING.value
            )
            .withSubtype(
                IncidentStageFieldDto.StageFieldURLValue::class.java,
                StageDataTypeDto.URL.value
            )
            .withSubtype(
                IncidentStageFieldDto.StageFieldDateValue::class.java,
                StageDataTypeDto.DATE.value
            )
            .withSubtype(
                IncidentStageFieldDto.StageFieldParagraphValue::class.java,
                StageDataTypeDto.PARAGRAPH.value
            )
            .withDefaultValue(IncidentStageFieldDto.StageFieldOther)

        // Moshi consults factories in the order added, so these specific adapters take precedence
        // over KotlinJsonAdapterFactory, which is added last.
        return Moshi.Builder()
            .add(DateTime::class.java, DateTimeAdapter().nullSafe())
            .add(OffsetDateTime::class.java, OffsetDateTimeAdapter())
            .add(SingleToListAdapter.factory)
            .add(polymorphicCustomFields)
            .add(polymorphicIncidentStageFields)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * produceFile is a lambda, so the file is resolved only when the builder invokes it.
     * preferencesDataStoreFile places the file under the app's files directory with a
     * .preferences_pb suffix.
     */
    fun createDataStore(context: Context): DataStore =
        DataStoreBuilder.create(
            produceFile = {
                context.preferencesDataStoreFile(TextDecoder.decode("jOFO"))
            }
        )

    /**
     * Uses dataStoreFile with a different encoded name and a Serializer, so this store's file is
     * separate from the one opened by createDataStore.
     */
    fun createSecondaryDataStore(context: Context): DataStore =
        DataStoreFactory.create(
            Serializer(),
            produceFile = {
                context.dataStoreFile(TextDecoder.decode("jOF4"))
            }
        )

    /**
     * Takes the WorkManagerProvider that createSecureStorage builds.
     */
    fun createApiRepository(workManagerProvider: WorkManagerProvider) = ApiRepository(workManagerProvider)

    /**
     * Takes the same WorkManagerProvider type as createApiRepository.
     */
    fun createSyncService(workManagerProvider: WorkManagerProvider) = HealthChecker(workManagerProvider)

    /**
     * Despite the method name, this returns a WorkManagerProvider built from the given context.
     */
    fun createSecureStorage(context: Context) = WorkManagerProvider(context)

    /**
     * getSystemService returns a nullable value, and the cast to a non-null type throws instead of
     * passing null on.
     */
    fun getDevicePolicyManager(
        context: Context
    ): DevicePolicyManager =
        context.getSystemService(DevicePolicyManager::class.java) as DevicePolicyManager
}
