package api2

import app.api.client.ProviderLookup
import app.lifecycle.flow.Account2
import result.Result
import app.link.Endpoint
import com.evmelin.api.v2.api.retrofit.PagerDutyRetrofitApi

class RetrofitApiProvider(
    private val clientProvider: ProviderLookup
) : Account2 {

    override fun createApi(endpoint: Endpoint): Result<Any> {
        // The lookup uses the PagerDutyRetrofitApi type together with the endpoint.
        return clientProvider.findProviderFor(PagerDutyRetrofitApi::class.java, endpoint)
    }

    // Untyped entry point; the argument is expected to be an Endpoint.
    override fun get(o: Any?): Result<Any> {
        // A null or non-Endpoint argument throws here and yields no Result.
        return createApi(o as Endpoint)
    }
}
