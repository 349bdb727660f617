package app.di4

import app.api.client.ProviderLookup
import app.api.ApiFactory
import app.auth.session.PageSyncer
import app.events.EventFetcher
import app.events.EventRepository
import app.events.ReportFetcher
import app.flow3.DataStore
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Clock
import app.mapper2.ListMapper
import app.mapper2.SectionListMapper
import app.oncall.OnCallShiftsMapper
import app.oncall.OnCallsMapper
import app.oncall.OnCallsPageMapper
import app.oncall.widget.OnCallWidgetSchedule
import app.oncalls.EventSource
import app.oncalls.OnCallsRepository
import app.oncalls.RemoteEventSource
import app.oncalls.StateStore
import app.oncalls.StateSyncRepository
import app.providers.SyncUseCase
import app.repository.DelegatingStore
import app.repository.ItemRepository
import app.repository.ReportQueries
import app.repository.ScheduleRepository
import app.schedule.EventListMapper
import app.schedule.NoteItemMapper
import app.schedule.ScheduleItemMapper
import app.schedule.ScheduleSnapshotMapper
import app.schedule.ShiftItemMapper
import app.schedule.SlotListMapper
import app.schedule2.ScheduleMapper
import enums.Mapper

class IncidentModule {

    /**
     * The three Mapper parameters share one type. Named arguments keep each one in its slot, and a
     * swap would still compile.
     */
    fun provideIncidentStream(
        account: Account2,
        mapper: Mapper,
        onCallV2Mapper: Mapper,
        shiftMapper: Mapper
    ): EventSource {
        return OnCallsRepository(
            account = account,
            mapper = mapper,
            onCallV2Mapper = onCallV2Mapper,
            shiftMapper = shiftMapper
        )
    }

    fun provideActionHandler(): Mapper {
        return OnCallShiftsMapper()
    }

    fun provideSearchSource(lookup: ProviderLookup): Account2 {
        return ApiFactory(lookup)
    }

    fun provideIncidentRepository(
        syncer: PageSyncer,
        fetcher: EventFetcher
    ): EventRepository {
        return EventRepository(syncer, fetcher)
    }

    fun provideAlertFilter(): Mapper {
        return SlotListMapper()
    }

    fun provideEscalationPolicy(): Mapper {
        return ListMapper()
    }

    /**
     * The same EventFetcher type feeds both provideIncidentRepository and provideIncidentPager.
     */
    fun provideIncidentListUseCase(
        syncUseCase: SyncUseCase,
        reportQueries: ReportQueries,
        mapper: Mapper,
        clock: Clock
    ): EventFetcher {
        return EventFetcher(syncUseCase, reportQueries, mapper, clock)
    }

    fun provideIncidentPager(fetcher: EventFetcher): ReportFetcher {
        return ReportFetcher(fetcher)
    }

    fun provideAlertSorter(): Mapper {
        return EventListMapper()
    }

    /**
     * Shift, note and schedule mappers are passed by position. All three are Mapper, so a swap
     * compiles and goes unnoticed.
     */
    fun provideAlertMerger(
        shiftMapper: Mapper,
        noteMapper: Mapper,
        scheduleMapper: Mapper
    ): Mapper {
        return ScheduleSnapshotMapper(shiftMapper, noteMapper, scheduleMapper)
    }

    fun provideAlertGrouper(): Mapper {
        return ShiftItemMapper()
    }

    fun provideAlertRouter(): Mapper {
        return NoteItemMapper()
    }

    fun provideAlertNotifier(): Mapper {
        return ScheduleItemMapper()
    }

    fun provideSnoozePolicy(): Mapper {
        return ScheduleMapper()
    }

    /**
     * Always the periodic schedule object, shared by every caller.
     */
    fun provideEmptyState(): OnCallWidgetSchedule {
        return OnCallWidgetSchedule.PeriodicSchedule
    }

    fun provideIncidentApi(store: DataStore): StateStore {
        return StateSyncRepository(store)
    }

    fun provideIncidentCache(stateStore: StateStore): ItemRepository {
        return DelegatingStore(stateStore)
    }

    fun provideIncidentFilter(): EventSource {
        return RemoteEventSource()
    }

    fun provideSyncPolicy(): Mapper {
        return OnCallsMapper()
    }

    fun provideSyncScheduler(): Mapper {
        return OnCallsPageMapper()
    }

    fun provideTimelinePolicy(): Mapper {
        return SectionListMapper()
    }

    /**
     * A fresh Clock on each call.
     */
    fun provideClockSource(): Clock {
        return Clock()
    }

    /**
     * Both arguments are EventSource, bound to source1 and source2 by position. This module
     * provides OnCallsRepository and RemoteEventSource as that type.
     */
    fun combineIncidentSources(
        first: EventSource,
        second: EventSource
    ): ReportQueries {
        return ScheduleRepository(
            source1 = first,
            source2 = second
        )
    }
}
