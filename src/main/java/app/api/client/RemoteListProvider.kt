/*
 * Wraps the endpoint's name and label with the account store in one AuthInterceptor, always
 * returned as a one-element Success list, since listOfNotNull has nothing null to drop.
 */
package app.api.client

import app.link.Endpoint
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Result
import app.links.AccountStore
import app.auth.flow.AuthInterceptor
import okhttp3.Interceptor

class RemoteListProvider(
    private val client: AccountStore
) : Account2<Endpoint, List<Interceptor>> {
    override fun load(param: Endpoint): Result<List<Interceptor>> {
        return Result.Success(listOfNotNull(
            AuthInterceptor(param.name,
                param.label,
                client)))
    }
}
