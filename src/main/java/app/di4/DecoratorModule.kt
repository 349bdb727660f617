/*
 * Each method builds one part of the calendar and hours mapping chain and returns it as its
 * interface type, so the graph that calls these methods connects them. HoursComparator goes into
 * EventFilter, which both CalendarLoader and CalendarStateMapper take. HoursLabelFormatter goes
 * into HoursStatusBuilder, and that combiner goes into CalendarStateMapper. The class holds no
 * state, and each call returns a new instance.
 */
package app.di4

import android.content.Context
import android.text.format.DateFormat
import app.calendar.CalendarLoader
import app.calendar.MonthItemMapper
import app.calendar.MonthView
import app.hours.CalendarState
import app.hours.DateWindow
import app.hours.Filter
import app.hours.HoursItem
import app.schedule.Schedule2
import app.ui.widgets.FlaggedMap
import java.time.LocalDate
import ui.messages.Message
import app.hours.CalendarStateMapper
import app.hours.EventFilter
import app.hours.HoursComparator
import app.hours.HoursLabelFormatter
import app.hours.HoursMapper
import app.hours.HoursStatusBuilder
import calendar.view.StatusColorMapper
import enums.Combiner
import enums.Mapper

class DecoratorModule {

    /**
     * Wraps the given Filter-to-months mapper in MonthItemMapper, which maps month queries to a
     * FlaggedMap.
     */
    fun createWrappedDecorator(namedUseCase: Mapper<Filter, Iterable<MonthView>>): Mapper<MonthItemMapper.MonthQuery, FlaggedMap> =
        MonthItemMapper(namedUseCase)

    fun createFormatter(dateFormatter: HoursComparator): EventFilter {
        return EventFilter(dateFormatter)
    }

    fun createTimeDecorator(
        calendarItemMapper: StatusColorMapper,
        calendarDeepLinkOpener: EventFilter,
    ): Mapper<Filter, List<MonthView>> {
        return CalendarLoader(calendarItemMapper, calendarDeepLinkOpener)
    }

    fun createDateDecorator(
        flagComparator: Combiner<DateWindow, LocalDate, HoursItem>,
        calendarDeepLinkOpener: EventFilter,
    ): Mapper<Filter, CalendarState> {
        return CalendarStateMapper(flagComparator, calendarDeepLinkOpener)
    }

    fun createDefaultDecorator(): Mapper<Schedule2, DateWindow> {
        return HoursMapper()
    }

    fun createDateFormatter(): HoursComparator {
        return HoursComparator()
    }

    fun createTimeFormat(context: Context): Combiner<DateWindow, LocalDate, Message> {
        // The device's 12/24-hour setting is read once, when this formatter is built, and passed
        // in as a fixed Boolean.
        val is24HourFormatUseCase = HoursLabelFormatter(DateFormat.is24HourFormat(context))
        return is24HourFormatUseCase
    }

    /**
     * The label combiner from createTimeFormat goes in first and the color mapper second, in the
     * order the HoursStatusBuilder constructor expects.
     */
    fun createTimeZoneDecorator(
        flagComparator: Combiner<DateWindow, LocalDate, Message>,
        changeTimeZoneUseCase: StatusColorMapper,
    ): Combiner<DateWindow, LocalDate, HoursItem> {
        return HoursStatusBuilder(flagComparator, changeTimeZoneUseCase)
    }
}
