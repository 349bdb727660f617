/*
 * Looks up a PagerDutyMobileRetrofitApi client for an endpoint through the ProviderLookup and
 * returns its Result unchanged, so failure handling rests with the lookup.
 */
package app.mobile.api

import app.api.client.ProviderLookup
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Result
import app.link.Endpoint
import com.evmelin.api.mobile.retrofit.PagerDutyMobileRetrofitApi

/**
 * An [Account2] that can provide [PagerDutyMobileRetrofitApi] for a given [Endpoint].
 */
class MobileApiProvider(private val clientFactory: ProviderLookup) :
  Account2<Endpoint, PagerDutyMobileRetrofitApi> {
  override fun load(endpoint: Endpoint): Result<PagerDutyMobileRetrofitApi> {
    return clientFactory.findProviderFor(PagerDutyMobileRetrofitApi::class.java, endpoint)
  }
}
