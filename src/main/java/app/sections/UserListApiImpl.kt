/*
 * Passes a paged user search straight to the API, replacing a null input array with an empty one
 * so the call always receives an array.
 */
package app.sections

import io.reactivex.Observable
import api.ApiProvider
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.UsersWrapper

class UserListApiImpl(private val apiProvider: ApiProvider) : UserListApi {

    override fun getUsers(
        query: String,
        input: Array<String>?,
        includes: Array<String>,
        page: Int,
        limit: Int
    ): Observable<UsersWrapper> {
        return apiProvider.api()
            .getUsers(query, input ?: emptyArray(), includes, page, limit)
    }
}
