package app.sections

import com.evmelin.api.v2.wrappers.TeamsWrapper
import io.reactivex.Observable

/**
 * One page of the account's teams matching a query.
 */
interface TeamListApi {
    fun getTeams(query: String, page: Int, limit: Int): Observable<TeamsWrapper>
}
