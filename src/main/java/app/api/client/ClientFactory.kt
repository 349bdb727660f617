/*
 * Builds a client of a requested type for an endpoint by collecting three inputs and passing them
 * to clientFactory.build. It first gets a shared interceptor list from teamProvider, then endpoint
 * interceptors from policyProvider and an Authenticator from scheduleProvider. Each provider is
 * asked only after the previous one succeeded, and the first Failure becomes the result unchanged.
 * On success it also passes a label derived from the endpoint, a logging level from config and
 * options.tertiarySource.
 */
package app.api.client

import app.lifecycle.flow.Account2
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.LinkConfig
import app.strings.TextDecoder
import app.util.IncidentSources
import com.evmelin.api.v2.api.retrofit.PagerDutyClientFactory
import okhttp3.logging.HttpLoggingInterceptor.Level
import okhttp3.Authenticator
import okhttp3.Interceptor

class ClientFactory(

    private val clientFactory: PagerDutyClientFactory,

    private val config: LinkConfig,

    private val teamProvider: ApiProvider2<List<Interceptor>>,

    private val policyProvider: Account2<Endpoint, List<Interceptor>>,

    private val scheduleProvider: Account2<Endpoint, Authenticator>,

    private val options: IncidentSources

) : ViewModelLookup {
    companion object

    /**
     * When scope is non-empty the label is scope, a decoded separator and hostName joined;
     * otherwise it is hostName alone. The label and endpointId then fill a decoded format string
     * together with a decoded first argument.
     */
    private fun formatLabel(hostName: String, endpointId: String, scope: String): String {
        val label = when {
            scope.isNotEmpty() -> "$scope${TextDecoder.decode("jisy")}$hostName"
            else -> hostName
        }
        return TextDecoder.decode("jis8").format(TextDecoder.decode("jisu"),
                endpointId,
                label)
    }

    /**
     * A Failure from any provider ends the chain, so later providers are never called and no
     * client is built.
     */
    override fun <V> lookup(type: Class<V>, endpoint: Endpoint): Result<V> {
        return when (val preLoadInterceptors = teamProvider.get()) {
            is Result.Success -> {
                val interceptors = preLoadInterceptors.value
                when (val loadAuthenticator = policyProvider.load(endpoint)) {
                    is Result.Success -> {
                        // Despite its name, this holds the List<Interceptor> from policyProvider.
                        val authenticator = loadAuthenticator.value
                        when (val loadInterceptors = scheduleProvider.load(endpoint)) {
                            is Result.Success -> {
                                // Despite its name, this holds the Authenticator from
                                // scheduleProvider.
                                val postLoadInterceptors = loadInterceptors.value
                                // Arguments are positional, so the Authenticator, the endpoint
                                // interceptors and the shared interceptors must stay in the order
                                // build expects. The label uses endpoint.type as hostName and
                                // endpoint.region as endpointId.
                                Result.Success(clientFactory.build(
                                        type,
                                        formatLabel(endpoint.type,
                                                endpoint.region,
                                                endpoint.scope),
                                        when {
                                            // BODY logs headers and bodies, so body logging
                                            // happens only when config reports not secure.
                                            config.isSecure() -> Level.NONE
                                            else -> Level.BODY
                                        },
                                        postLoadInterceptors,
                                        authenticator,
                                        interceptors,
                                        options.tertiarySource
                                ))
                            }
                            is Result.Failure -> {
                                loadInterceptors
                            }
                        }
                    }
                    is Result.Failure -> {
                        loadAuthenticator
                    }
                }
            }
            is Result.Failure -> {
                preLoadInterceptors
            }
        }
    }
}
