package app.network

import com.evmelin.api.v2.wrappers.ScheduleWrapper
import io.reactivex.Observable
import org.joda.time.DateTime
import retrofit2.Response

/**
 * The schedule calls of the schedule screen (ScheduleViewModelLogic, ScheduleActionMapper).
 */
interface EventApi {

    /** The entries of schedule [scheduleId] from [since] on: at most [count] of them, in [timeZone]. */
    fun createScheduledRequest(scheduleId: String, since: DateTime, count: Int, timeZone: String): Observable<ScheduleWrapper>

    /** Deletes the override [overrideId] of schedule [scheduleId]; the response has no body. */
    fun createRequest(scheduleId: String, overrideId: String): Observable<Response<*>>
}
