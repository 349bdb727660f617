/*
 * Wires analytics data sources. An EmptyAnalyticsSource and an API-backed AnalyticsRepository,
 * both typed AnalyticsSource, can be joined by provideMergedSource into one TimeRangeDataSource.
 * The other methods build mappers with no arguments, most typed Mapper<Any?, Any?>.
 */
package app.di4

import api.ApiProvider
import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsSource
import app.analytics.EmptyAnalyticsSource
import app.data.MergedDataSource
import app.data.TimeRangeDataSource
import app.milavik.IncidentRecordMapper
import app.milavik.SummaryMapper
import app.lifecycle.flow.ApiProvider2
import app.model.RecordMapper
import app.model.SettingsMapper
import enums.Mapper
import weather.model.SnapshotMapper

class DataModule {
    fun provideDefaultSource(): AnalyticsSource {
        return EmptyAnalyticsSource()
    }

    /**
     * FragmentFactory receives the ApiProvider; its result is what provideFetchUseCase takes as
     * its provider.
     */
    fun provideCachedProvider(api: ApiProvider): ApiProvider2 {
        return FragmentFactory(api)
    }

    fun provideDefaultPolicy(): Mapper<Any?, Any?> {
        return SummaryMapper()
    }

    /**
     * summaryMapper and incidentsMapper share one type, so the summary mapper must come first;
     * AnalyticsRepository receives them positionally.
     */
    fun provideFetchUseCase(
        provider: ApiProvider2,
        summaryMapper: Mapper<Any?, Any?>,
        incidentsMapper: Mapper<Any?, Any?>
    ): AnalyticsSource {
        return AnalyticsRepository(provider, summaryMapper, incidentsMapper)
    }

    fun provideFallbackSink(): Mapper<Any?, Any?> {
        return SettingsMapper()
    }

    /**
     * first and second share the AnalyticsSource type, so swapping them changes which source
     * MergedDataSource treats as its first.
     */
    fun provideMergedSource(
        first: AnalyticsSource,
        second: AnalyticsSource
    ): TimeRangeDataSource {
        return MergedDataSource(first, second)
    }

    fun provideRetryPolicy(): Mapper<Any?, Any?> {
        return IncidentRecordMapper()
    }

    fun provideNoopSink(): Mapper<Any?, Any?> {
        return RecordMapper()
    }

    fun provideEmptyCache(): Mapper<app.model.Record, weather.model.Snapshot> {
        return SnapshotMapper()
    }
}
