package app.network

import api.ApiProvider
import com.evmelin.api.v2.wrappers.ScheduleWrapper
import io.reactivex.Observable
import org.joda.time.DateTime
import retrofit2.Response

/**
 * [EventApi] over the signed-in account's API client: the entries are the schedule's shifts
 * (shiftSchedule), the delete is the schedule override's. The client is looked up when a request is
 * subscribed to, so a missing one (nobody signed in) fails that request's stream, not its caller.
 */
class EventApiSource(private val apiProvider: ApiProvider) : EventApi {

    override fun createScheduledRequest(
        scheduleId: String,
        since: DateTime,
        count: Int,
        timeZone: String,
    ): Observable<ScheduleWrapper> = Observable.defer { apiProvider.get().shiftSchedule(scheduleId, since, count, timeZone) }

    override fun createRequest(scheduleId: String, overrideId: String): Observable<Response<*>> =
        Observable.defer { apiProvider.get().deleteScheduleOverride(scheduleId, overrideId).map<Response<*>> { it } }
}
