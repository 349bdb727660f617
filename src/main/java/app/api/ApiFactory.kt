/*
 * Loads a PagerDutyRetrofitApi for an endpoint by asking the ProviderLookup for a provider of that
 * class, and returns its Result directly.
 */
package app.api

import app.api.client.ProviderLookup
import app.link.Endpoint
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Result
import com.evmelin.api.v2.api.retrofit.PagerDutyRetrofitApi

class ApiFactory(private val retrofit: ProviderLookup) : Account2<Endpoint, PagerDutyRetrofitApi> {
    override fun load(endpoint: Endpoint): Result<PagerDutyRetrofitApi> {
        return retrofit.findProviderFor(PagerDutyRetrofitApi::class.java, endpoint)
    }
}
