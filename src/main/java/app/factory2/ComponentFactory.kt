package app.factory2

import app.actions.Context2
import app.attachment.ActivityResultHandler
import app.attachment.AttachmentHandler
import app.api2.IdentityApiProvider
import app.api2.KeyedProvider
import app.api2.TokenGenerator
import app.auth.AuthRepository
import app.auth.AuthUriBuilder
import app.auth.FileStorage
import app.auth.LoginResultHandler
import app.auth.UriSource
import app.auth.token.TokenResponseMapper
import app.data.remote.FileService
import app.data.remote.NetworkRepository
import app.data.remote.Parser
import app.data.remote.UriResolver
import android.graphics.drawable.Drawable
import android.net.Uri
import app.lifecycle.flow.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Base64Codec
import app.lifecycle.flow.Result
import app.model3.ItemDetails
import com.evmelin.android.feature.auth.api.model.TokenResponseDto
import com.evmelin.api.auth.retrofit.RetrofitAuthApi
import enums.Mapper
import launcher.ActivityLauncher
import launcher.Launcher
import uri.BaseUrlProvider
import uri.UriFactory

/**
 * The module of the sign-in objects whose factories stand beside it (TrackerProvider,
 * ResolverProvider, SchedulerProvider, ValidatorProvider, ModelProvider, ReaderProvider,
 * ConfigProvider, MapperProvider, LoggerProvider, ServiceProvider, FormatterProvider, ParserProvider): each call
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

    /** Maps the token response to the signed-in account's details, decoding the id token. */
    fun createEncoder(codec: Base64Codec): Mapper<TokenResponseDto, Result<ItemDetails>> = TokenResponseMapper(codec)

    /** The sign-in token source of the built-in demo account. */
    fun createDefaultMapper(): FileStorage = LoginResultHandler()

    /** The sign-in token source of the service: fetches and revokes tokens. */
    fun createStreamProcessor(
        apiProvider2: ApiProvider2<RetrofitAuthApi>,
        context2: Context2,
        apiProvider: ApiProvider<RetrofitAuthApi>,
        mapper: Mapper<TokenResponseDto, Result<ItemDetails>>,
    ): FileStorage = AuthRepository(apiProvider2, context2, apiProvider, mapper)

    /** The identity API provider is already an ApiProvider of the sign-in API. */
    fun toCoreInterface(provider: IdentityApiProvider): ApiProvider<RetrofitAuthApi> = provider

    /** The token calls as the app makes them, run over the first token source. */
    fun createCombinedStore(localSource: FileStorage, remoteSource: FileStorage): FileService =
        NetworkRepository(localSource, remoteSource)

    /** The sign-in screen's handler of activity results, resolving a returned Uri with [mapper]. */
    fun createDecoder(mapper: Mapper<Any?, Any?>): AttachmentHandler = ActivityResultHandler(mapper)

    /** Opens links for the sign-in screen; [mapper] resolves the icon of the app that opens one. */
    fun createWrapper(mapper: Mapper<Uri, Result<Drawable>>): Launcher = ActivityLauncher(mapper)
}
