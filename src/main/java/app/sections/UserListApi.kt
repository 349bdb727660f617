package app.sections

import com.evmelin.api.v2.wrappers.UsersWrapper
import io.reactivex.Observable

/**
 * One page of the account's users matching a query, optionally only those of the given teams.
 */
interface UserListApi {
    fun getUsers(
        query: String,
        teamIds: Array<String>?,
        includes: Array<String>,
        page: Int,
        limit: Int
    ): Observable<UsersWrapper>
}
