/*
 * Resolves the LaunchApi for an endpoint by delegating to a ProviderLookup keyed by the
 * PagerDutyRetrofitApi class.
 */
package app.launch

import app.api.client.ProviderLookup
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Result
import app.link.Endpoint
import com.evmelin.api.v2.api.launch.LaunchApi
import com.evmelin.api.v2.api.retrofit.PagerDutyRetrofitApi

class RetrofitApiProvider(private val retrofitFactory: ProviderLookup) : Account2<Endpoint, LaunchApi> {

    override fun load(context: Endpoint): Result<LaunchApi> {
        // A success or failure from the lookup passes through unchanged, and nothing is cached
        // here.
        return retrofitFactory.findProviderFor(PagerDutyRetrofitApi::class.java, context)
    }
}
