package app.di4

import android.content.Context
import android.text.format.DateFormat
import app.calendar.CalendarLoader
import app.calendar.MonthItemMapper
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

    fun createWrappedDecorator(namedUseCase: Mapper): Mapper =
        MonthItemMapper(namedUseCase)

    /**
     * createTimeDecorator and createDateDecorator both take the EventFilter produced here.
     */
    fun createFormatter(dateFormatter: HoursComparator): EventFilter {
        return EventFilter(dateFormatter)
    }

    fun createTimeDecorator(
        calendarItemMapper: StatusColorMapper,
        calendarDeepLinkOpener: EventFilter,
    ): Mapper {
        return CalendarLoader(calendarItemMapper, calendarDeepLinkOpener)
    }

    fun createDateDecorator(
        flagComparator: Combiner,
        calendarDeepLinkOpener: EventFilter,
    ): Mapper {
        return CalendarStateMapper(flagComparator, calendarDeepLinkOpener)
    }

    fun createDefaultDecorator(): Mapper {
        return HoursMapper()
    }

    fun createDateFormatter(): HoursComparator {
        return HoursComparator()
    }

    fun createTimeFormat(context: Context): Combiner {
        // The 24-hour setting is read once at construction, so this instance does not see a later
        // system change.
        val is24HourFormatUseCase = HoursLabelFormatter(DateFormat.is24HourFormat(context))
        return is24HourFormatUseCase
    }

    /**
     * Wraps another Combiner, such as the one from createTimeFormat, together with a
     * StatusColorMapper.
     */
    fun createTimeZoneDecorator(
        flagComparator: Combiner,
        changeTimeZoneUseCase: StatusColorMapper,
    ): Combiner {
        return HoursStatusBuilder(flagComparator, changeTimeZoneUseCase)
    }
}
