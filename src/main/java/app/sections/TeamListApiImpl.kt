/*
 * Fetches one page of teams matching a query from the API, with no related resources included and
 * the final flag passed as false.
 */
package app.sections

import io.reactivex.Observable
import api.ApiProvider
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.wrappers.TeamsWrapper

class TeamListApiImpl(private val apiProvider: ApiProvider) : TeamListApi {
    override fun getTeams(query: String, page: Int, limit: Int): Observable<TeamsWrapper> =
        apiProvider.api().getTeams(query, Include.none(), page, limit, false)
}
