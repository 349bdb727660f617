/*
 * Fetches a user's on-call entries for a time window, paged by offset and limit, including
 * privileges and schedules.
 */
package app.oncalls2

import io.reactivex.Observable
import api.ApiProvider
import com.evmelin.api.v2.Include
import org.joda.time.DateTime

class OnCallFetcher(private val client: ApiProvider) : OnCallSource {

    override fun fetchOnCalls(userId: String, since: DateTime, until: DateTime, offset: Int, limit: Int): Observable<*> {
        val includes: Array<String> = Include.from(Include.PRIVILEGES, Include.SCHEDULES)
        // Deferring postpones the API call until subscription and makes it again for each
        // subscriber.
        return Observable.defer { client.api().getOnCalls(null, arrayOf(userId), null, null, since, until, includes, offset, limit) }
    }
}
