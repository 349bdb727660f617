package app.factory2

import app.api2.KeyedProvider
import app.api2.TokenGenerator
import app.auth.AuthUriBuilder
import app.auth.UriSource
import app.data.remote.Parser
import app.data.remote.UriResolver
import app.lifecycle.flow.Base64Codec
import uri.BaseUrlProvider
import uri.UriFactory

/**
 * The module of the sign-in objects whose factories stand beside it (TrackerProvider,
 * ResolverProvider, SchedulerProvider, ValidatorProvider, ModelProvider): each call
 * builds a new object; nothing is kept between calls.
 */
class ComponentFactory {

    /** The URL-safe, unpadded Base64 codec that the PKCE values and the token claims use. */
    fun createCacheHandler(): Base64Codec = app.api2.Base64Codec()

    /** The PKCE code verifier and challenge source. */
    fun createSession(codec: Base64Codec): KeyedProvider = TokenGenerator(encoder = codec)

    fun createBuffer(): BaseUrlProvider = UriFactory()

    fun createRequestWriter(baseUrlProvider: BaseUrlProvider): UriSource = AuthUriBuilder(baseUrlProvider)

    fun createStore(uriSource: UriSource): Parser = UriResolver(uriSource)
}
