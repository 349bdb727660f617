package app.api2

import app.api.client.ProviderLookup
import app.deeplink.QueryText
import app.lifecycle.flow.ApiProvider
import app.lifecycle.flow.Result
import com.evmelin.android.feature.auth.api.retrofit.RetrofitIdentityApi

class IdentityApiProvider(
    private val factory: ProviderLookup,
) : ApiProvider<QueryText> {

    fun createApi(query: QueryText): Result {
        return factory.findProvider(
            RetrofitIdentityApi::class.java,
            query
        )
    }

    /**
     * Delegates to createApi, so both entry points resolve RetrofitIdentityApi the same way for a
     * query.
     */
    override fun get(queries: QueryText): Result {
        return createApi(queries)
    }

}
