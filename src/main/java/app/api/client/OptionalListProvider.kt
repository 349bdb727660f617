/*
 * Supplies a list with one new NetworkInterceptor when the flag is enabled, or an empty list
 * otherwise; it never returns a Failure and builds a fresh interceptor each call.
 */
package app.api.client

import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.remoteconfig.FeatureFlags
import interceptor.NetworkInterceptor

class OptionalListProvider(
    private val settings: FeatureFlags
): ApiProvider2<List<NetworkInterceptor>> {
    override fun get(): Result<List<NetworkInterceptor>> {
        val interceptor: NetworkInterceptor? = when (settings.isEnabled()) {
            true -> {
                NetworkInterceptor()
            }
            else -> null
        }
        return Result.Success(listOfNotNull(interceptor))
    }
}
