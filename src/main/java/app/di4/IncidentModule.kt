/*
 * Wires the on-call and schedule pipeline. OnCallsRepository reads from an Account2 and uses three
 * mappers for on-call pages and shifts. combineIncidentSources joins two EventSource instances
 * into ReportQueries, and provideIncidentListUseCase turns those into an EventFetcher with a
 * SyncUseCase, a Slot-to-ScheduleSnapshot mapper and a clock. That fetcher backs both
 * ReportFetcher and, with a PageSyncer, EventRepository. The snapshot mapper is itself composed
 * from three item mappers. Persisted state goes from DataStore to StateSyncRepository to
 * DelegatingStore.
 */
package app.di4

import app.api.client.ProviderLookup
import app.api.ApiFactory
import app.auth.session.PageSyncer
import app.events.EventFetcher
import app.events.EventRepository
import app.events.ReportFetcher
import app.flow3.DataStore
import app.lifecycle.flow.Account2
import app.lifecycle.flow.ZoneSource as Clock
import app.lifecycle.flow.SystemZoneSource
import app.lifecycle.flow.PagedItems
import app.link.Endpoint
import app.mapper2.Model
import app.oncall.Appointment
import app.oncall.OnCallWindow
import app.oncall.OnCallWindowBase
import app.oncall.Slot
import app.schedule.Schedule2
import app.schedule.ScheduleSnapshot
import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto
import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import com.evmelin.api.v2.api.oncalls.OnCallsApi
import com.evmelin.api.v2.api.retrofit.PagerDutyRetrofitApi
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
     * Named arguments bind each mapper to its matching parameter. mapper and onCallV2Mapper both
     * take GetOnCallsDto and differ only in output: PagedItems of OnCallWindow versus
     * OnCallWindowBase, as built by provideSyncPolicy and provideSyncScheduler.
     */
    fun provideIncidentStream(
        account: Account2<Endpoint, OnCallsApi>,
        mapper: Mapper<GetOnCallsDto, PagedItems<OnCallWindow>>,
        onCallV2Mapper: Mapper<GetOnCallsDto, PagedItems<OnCallWindowBase>>,
        shiftMapper: Mapper<GetOnCallShiftsDto, Slot>
    ): EventSource {
        return OnCallsRepository(
            account = account,
            mapper = mapper,
            onCallV2Mapper = onCallV2Mapper,
            shiftMapper = shiftMapper
        )
    }

    /**
     * Typed Mapper<Any, Any>, so this signature does not enforce the shift mapper's real input and
     * output types.
     */
    fun provideActionHandler(): Mapper<Any, Any> {
        return OnCallShiftsMapper()
    }

    /**
     * ApiFactory is returned as an Account2 over the retrofit API type. This differs from the
     * OnCallsApi account that provideIncidentStream takes.
     */
    fun provideSearchSource(lookup: ProviderLookup): Account2<Endpoint, PagerDutyRetrofitApi> {
        return ApiFactory(lookup)
    }

    fun provideIncidentRepository(
        syncer: PageSyncer,
        fetcher: EventFetcher
    ): EventRepository {
        // EventRepository pairs the PageSyncer with the EventFetcher built by
        // provideIncidentListUseCase.
        return EventRepository(syncer, fetcher)
    }

    fun provideAlertFilter(): Mapper<Any, Any> {
        return SlotListMapper()
    }

    /**
     * ListMapper takes PagedItems of StandardWindow, while provideTimelinePolicy's mapper takes
     * PagedItems of OnCallWindow. Both yield List<Model.OnCall.Window>.
     */
    fun provideEscalationPolicy(): Mapper<PagedItems<OnCallWindowBase.StandardWindow>, List<Model.OnCall.Window>> {
        return ListMapper()
    }

    fun provideIncidentListUseCase(
        syncUseCase: SyncUseCase,
        reportQueries: ReportQueries,
        mapper: Mapper<Slot, ScheduleSnapshot>,
        clock: Clock
    ): EventFetcher {
        // Arguments go positionally. The ReportQueries can come from combineIncidentSources and
        // the Slot mapper from provideAlertMerger.
        return EventFetcher(syncUseCase, reportQueries, mapper, clock)
    }

    fun provideIncidentPager(fetcher: EventFetcher): ReportFetcher {
        // ReportFetcher gets only the EventFetcher, so it works with whatever queries, mapper and
        // clock that fetcher was built with.
        return ReportFetcher(fetcher)
    }

    fun provideAlertSorter(): Mapper<Any, Any> {
        return EventListMapper()
    }

    fun provideAlertMerger(
        shiftMapper: Mapper<Appointment.ShiftItem, Schedule2.Counted>,
        noteMapper: Mapper<Appointment.NoteItem, Schedule2.Listed>,
        scheduleMapper: Mapper<Appointment.AlertItem, Schedule2.Resolved>
    ): Mapper<Slot, ScheduleSnapshot> {
        // Each parameter type matches exactly one of provideAlertGrouper, provideAlertRouter and
        // provideAlertNotifier, in that order. Together they map the shift, note and alert items
        // of a Slot.
        return ScheduleSnapshotMapper(shiftMapper, noteMapper, scheduleMapper)
    }

    fun provideAlertGrouper(): Mapper<Appointment.ShiftItem, Schedule2.Counted> {
        return ShiftItemMapper()
    }

    fun provideAlertRouter(): Mapper<Appointment.NoteItem, Schedule2.Listed> {
        return NoteItemMapper()
    }

    fun provideAlertNotifier(): Mapper<Appointment.AlertItem, Schedule2.Resolved> {
        return ScheduleItemMapper()
    }

    fun provideSnoozePolicy(): Mapper<Any, Any> {
        return ScheduleMapper()
    }

    fun provideEmptyState(): OnCallWidgetSchedule {
        // Returns the PeriodicSchedule member directly rather than constructing a schedule.
        return OnCallWidgetSchedule.PeriodicSchedule
    }

    fun provideIncidentApi(store: DataStore): StateStore {
        // StateSyncRepository wraps the DataStore. provideIncidentCache then exposes this
        // StateStore as an ItemRepository through DelegatingStore.
        return StateSyncRepository(store)
    }

    fun provideIncidentCache(stateStore: StateStore): ItemRepository {
        return DelegatingStore(stateStore)
    }

    fun provideIncidentFilter(): EventSource {
        // RemoteEventSource needs no arguments. It is a second EventSource besides
        // OnCallsRepository that can be passed to combineIncidentSources.
        return RemoteEventSource()
    }

    fun provideSyncPolicy(): Mapper<GetOnCallsDto, PagedItems<OnCallWindow>> {
        return OnCallsMapper()
    }

    fun provideSyncScheduler(): Mapper<GetOnCallsDto, PagedItems<OnCallWindowBase>> {
        return OnCallsPageMapper()
    }

    fun provideTimelinePolicy(): Mapper<PagedItems<OnCallWindow>, List<Model.OnCall.Window>> {
        return SectionListMapper()
    }

    fun provideClockSource(): Clock {
        // SystemZoneSource is returned under the Clock alias of ZoneSource, the type
        // provideIncidentListUseCase takes.
        return SystemZoneSource()
    }

    fun combineIncidentSources(
        first: EventSource,
        second: EventSource
    ): ReportQueries {
        // first and second share the EventSource type, so their order here decides which source
        // ScheduleRepository treats as first.
        return ScheduleRepository(
            first,
            second
        )
    }
}
