package app.lifecycle.flow

import java.time.ZoneId

/** The time zone the calendar shows and queries its months in (app.events.EventFetcher). */
interface ZoneSource {
    fun zone(): ZoneId
}

/** The device's current default zone, read on every call so a zone change applies to the next query. */
class SystemZoneSource : ZoneSource {
    override fun zone(): ZoneId = ZoneId.systemDefault()
}
