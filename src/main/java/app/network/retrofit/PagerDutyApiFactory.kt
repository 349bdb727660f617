/*
 * Builds the API for an endpoint by asking the provider lookup for the imported Retrofit
 * interface, and returns the lookup's result unchanged.
 */
package app.network.retrofit

import app.api.client.ProviderLookup
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Result
import app.link.Endpoint
import com.evmelin.api.v2.api.retrofit.PagerDutyRetrofitApi

class PagerDutyApiFactory(
    private val retrofitBuilder: ProviderLookup
) : Account2<Endpoint> {
    override fun create(endpoint: Endpoint): Result {
        return retrofitBuilder.findProviderFor(PagerDutyRetrofitApi::class.java, endpoint)
    }
}
