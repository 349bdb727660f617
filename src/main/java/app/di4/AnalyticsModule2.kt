/*
 * Assembles custom-field sources for incidents. One source is built with no arguments, and another
 * from an ApiProvider2 and two mappers. provideStatsAggregator combines two sources with a
 * CacheApi into a CustomFieldsApi2. Every other method builds a validator or mapper with no
 * arguments. Several of these are typed only as Mapper<*, *> or Mapper<Any?, Any?>, so callers
 * must hand the right instance to each consumer.
 */
package app.di4

import api.ApiProvider
import app.attribute.AttributeConverter
import app.attribute.BlockMapper
import app.customfields.CustomFieldsRepository
import app.customfields.CustomFieldsService
import app.customfields.CustomFieldsSource
import app.data3.CustomFieldsApi2
import app.data3.DataRepository
import app.expiry.CacheApi
import app.incident.customfields.IncidentCustomFieldUpdateMapper
import app.incident.customfields.IncidentCustomFieldsMapper
import app.lifecycle.flow.ApiProvider2
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.api.customfields.CustomFieldsApi
import app.validation.FieldValidator
import app.validation.ListValidator
import enums.Mapper
import app.attribute.AttributeValue
import app.incident.customfields.CustomField
import com.evmelin.api.v2.api.customfields.GetIncidentCustomFieldsDto
import com.evmelin.api.v2.api.customfields.UpdateIncidentCustomFieldsDto
import model.ResponseMapper

class AnalyticsModule2 {

    /**
     * ProfileProvider returns the api as a Result, turning a NullPointerException while reading it
     * into a Result.Failure.
     */
    fun provideSafeProvider(
        api: ApiProvider
    ): ApiProvider2<PagerDutyApi> = ProfileProvider(api)

    fun provideDefaultStats(): CustomFieldsSource = CustomFieldsRepository()

    /**
     * The two loosely typed mappers are cast unchecked to the field and update mapper types the
     * service expects. Generics are erased, so the cast performs no runtime check, and the mappers
     * passed in must really handle those types.
     */
    fun provideStatsSource(provider: ApiProvider2<CustomFieldsApi>, mapper: Mapper<Any?, Any?>, converter: Mapper<Any?, Any?>): CustomFieldsSource {
        // The service's first constructor parameter keeps its default value.
        @Suppress("UNCHECKED_CAST")
        return CustomFieldsService(cache = provider, fieldsProvider = mapper as Mapper<GetIncidentCustomFieldsDto, List<CustomField>>,
            updateProvider = converter as Mapper<List<AttributeValue>, UpdateIncidentCustomFieldsDto>)
    }

    /**
     * fields and defaults share the CustomFieldsSource type, so DataRepository depends on
     * receiving them in this order, followed by the CacheApi.
     */
    fun provideStatsAggregator(fields: CustomFieldsSource, defaults: CustomFieldsSource, cache: CacheApi): CustomFieldsApi2 =
        DataRepository(fields, defaults, cache)

    fun provideAnalyticsTracker(): ListValidator = ListValidator()

    fun provideAnalyticsSink(): FieldValidator = FieldValidator()

    fun provideEventLogger(): Mapper<*, *> = AttributeConverter()

    fun provideEventSink(): Mapper<*, *> = BlockMapper()

    fun provideEventTracker(): Mapper<Any?, Any?> = ResponseMapper()

    fun provideFlushTask(): Mapper<Any?, Any?> = IncidentCustomFieldUpdateMapper()

    fun provideHeartbeatTask(): Mapper<Any?, Any?> = IncidentCustomFieldsMapper()
}
