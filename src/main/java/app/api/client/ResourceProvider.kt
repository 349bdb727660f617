package app.api.client

import app.actions.Context2
import app.link.Endpoint
import app.lifecycle.flow.Account2
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.links.AccountStore
import app.links.SessionProvider
import app.auth.flow.TokenRefreshAuthenticator
import okhttp3.Interceptor

/**
 * Builds a TokenRefreshAuthenticator for an endpoint's name from the account store, session
 * provider, task runner and the interceptor list supplied by cache. A new authenticator is created
 * on every load call.
 */
class ResourceProvider(
    private val cache: ApiProvider2<List<Interceptor>>,
    private val config: SessionProvider,
    private val client: AccountStore,
    private val taskRunner: Context2
) : Account2<Endpoint, TokenRefreshAuthenticator> {
    override fun load(param: Endpoint): Result<TokenRefreshAuthenticator> {
        // cache.get is called on each load, and its Failure is returned in place of an
        // authenticator.
        return when (val loadAccounts = cache.get()) {
            is Result.Success -> {
                Result.Success(TokenRefreshAuthenticator(param.name,
                    client,
                    config,
                    taskRunner,
                    loadAccounts.value))
            }
            is Result.Failure -> {
                loadAccounts
            }
        }
    }
}
