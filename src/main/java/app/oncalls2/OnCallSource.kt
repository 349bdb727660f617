package app.oncalls2

import io.reactivex.Observable
import org.joda.time.DateTime

/** The on-calls of one user between since and until, a page (offset, limit) at a time. */
interface OnCallSource {
    fun fetchOnCalls(userId: String, since: DateTime, until: DateTime, offset: Int, limit: Int): Observable<*>
}
