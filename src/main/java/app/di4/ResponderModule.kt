/*
 * Wires schedule search. LocalScheduleSearch and RemoteScheduleSearch both implement ShiftApi, and
 * DefaultRepository combines two ShiftApi sources. The remote search reads SchedulesApi through a
 * provider and converts both legacy and current schedule DTOs into PagedItems of ScheduleSummary.
 * ListMapper and KeyValueMapper then reduce those pages to StringPair items and then KeyValue.
 */
package app.di4

import api.ApiProvider
import app.api4.LocalScheduleSearch
import app.api4.RemoteScheduleSearch
import app.api4.ShiftApi
import app.lifecycle.flow.ApiProvider2
import app.mapper3.KeyValueMapper
import app.mapping6.ListMapper
import app.repository2.DefaultRepository
import app.repository2.IncidentRepository
import app.schedules.mapping.LegacyScheduleListMapper
import app.schedules.mapping.ScheduleListMapper
import enums.Mapper
import app.lifecycle.flow.PagedItems
import app.mapper3.KeyValue
import app.mapping6.StringPair
import app.schedules.mapping.ScheduleSummary
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.api.schedules.GetSchedulesDto
import com.evmelin.api.v2.api.schedules.GetSchedulesLegacyDto
import com.evmelin.api.v2.api.schedules.SchedulesApi

class ResponderModule {

    fun createResponder(): ShiftApi =
        LocalScheduleSearch()

    fun createLegacyScheduleListMapper(): Mapper<GetSchedulesLegacyDto, PagedItems<ScheduleSummary>> = LegacyScheduleListMapper()

    /**
     * Takes one converter per response shape, legacy and current, so both DTO types map to the
     * same paged result.
     */
    fun createResponderWrapper(
        apiProvider: ApiProvider2<SchedulesApi>,
        legacyConverter: Mapper<GetSchedulesLegacyDto, PagedItems<ScheduleSummary>?>,
        converter: Mapper<GetSchedulesDto, PagedItems<ScheduleSummary>?>,
    ): ShiftApi = RemoteScheduleSearch(apiProvider, legacyConverter, converter)

    fun createScheduleListMapper(): Mapper<GetSchedulesDto, PagedItems<ScheduleSummary>> = ScheduleListMapper()

    /**
     * Works on a whole page, keeping the PagedItems wrapper and changing only the item type to
     * StringPair.
     */
    fun createListMapper(): Mapper<PagedItems<ScheduleSummary>, PagedItems<StringPair>> = ListMapper()

    fun createKeyValueMapper(): Mapper<StringPair, KeyValue> = KeyValueMapper()

    /**
     * Wrapped in GuardedCacheProvider, so a NullPointerException from reading api returns a failure
     * Result.
     */
    fun createGuardedProvider(
        generateIdentifier: ApiProvider,
    ): ApiProvider2<PagerDutyApi> = GuardedCacheProvider(generateIdentifier)

    /**
     * The return type is app.repository2.IncidentRepository, not the
     * app.incident.IncidentRepository that IncidentsModule builds.
     */
    fun createResponderGroup(
        primarySource: ShiftApi,
        secondarySource: ShiftApi,
    ): IncidentRepository {
        return DefaultRepository(primarySource, secondarySource)
    }
}
