/*
 * Supplies time and formatting dependencies. Three methods return their argument unchanged under
 * an interface type. provideDefaultZone reads the zone of the default ISOChronology instance, and
 * provideLocaleInfo creates a PublishRelay.
 */
package app.di4

import app.util.DateRangeFormatterImpl
import app.util.DateRangeFormatter
import app.network.EventApi
import app.network.EventApiSource
import com.jakewharton.rxrelay2.PublishRelay
import app.timeformat.TimeFormat
import app.timeformat.TimeFormatSource
import org.joda.time.DateTimeZone
import org.joda.time.chrono.ISOChronology

open class TimeModule {

    fun provideDefaultZone(): DateTimeZone = ISOChronology.getInstance().zone

    /**
     * Each call creates a new relay, so emitters and subscribers must share the same instance to
     * see each other's events.
     */
    fun provideLocaleInfo(): PublishRelay<Any>  = PublishRelay.create()

    fun provideTimeFormat(source: TimeFormatSource): TimeFormat = source

    fun provideDurationFormat(source: EventApiSource): EventApi = source

    fun provideLogger(labels: DateRangeFormatterImpl): DateRangeFormatter = labels
}
