/*
 * Supplies the Retrofit identity API for a query by asking the ProviderLookup for an
 * implementation of RetrofitIdentityApi. get() only forwards to createApi(), so both return the
 * same Result.
 */
package app.api2

import app.api.client.ProviderLookup
import app.deeplink.QueryText
import app.lifecycle.flow.ApiProvider
import app.lifecycle.flow.Result
import com.evmelin.api.auth.retrofit.RetrofitAuthApi as RetrofitIdentityApi

class IdentityApiProvider(
    private val factory: ProviderLookup,
) : ApiProvider<RetrofitIdentityApi> {

    fun createApi(query: QueryText): Result<RetrofitIdentityApi> {
        return factory.findProvider(
            RetrofitIdentityApi::class.java,
            query
        )
    }

    override fun get(queries: QueryText): Result<RetrofitIdentityApi> {
        return createApi(queries)
    }

}
