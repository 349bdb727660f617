/*
 * Exchanges a code for a token and revokes tokens through a RetrofitAuthApi, running both calls on
 * the injected dispatcher, which defaults to Dispatchers.IO. fetchToken gets the API from
 * tokenCache keyed by the QueryText, sends a TokenRequestBodyDto, and turns the response into
 * ItemDetails through the settings mapper. revokeToken gets the API from apiProvider and sends the
 * client id read from sessionStore. Each step chains on the Result of the one before.
 */
package app.auth

import app.actions.Context2
import android.net.Uri
import app.strings.TextDecoder
import com.evmelin.android.feature.auth.api.model.TokenRequestBodyDto
import app.deeplink.QueryText
import enums.Mapper
import app.lifecycle.flow.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import app.lifecycle.flow.mapResult
import app.model3.ItemDetails
import com.evmelin.api.auth.retrofit.RetrofitAuthApi
import com.evmelin.android.feature.auth.api.model.TokenResponseDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository(
    private val apiProvider: ApiProvider2<RetrofitAuthApi>,
    private val sessionStore: Context2,
    private val tokenCache: ApiProvider<RetrofitAuthApi>,
    private val settings: Mapper<TokenResponseDto, Result<ItemDetails>>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FileStorage {

    override suspend fun fetchToken(
        code: String,
        clientId: String,
        redirectUri: Uri,
        codeVerifier: String,
        nonce: String,
        queryText: QueryText,
    ): Result<Any> = withContext(dispatcher) {
        // The API lookup itself returns a Result, so the request is built inside flatMapResult on
        // the API it yields. The grant type is a fixed decoded constant, the other fields come
        // straight from the arguments, and redirectUri is sent as its string form.
        tokenCache.get(queryText).flatMapResult { tokenApi ->
            tokenApi.getToken(
                TokenRequestBodyDto(
                    code = code,
                    grantType = TextDecoder.decode("jJDc"),
                    clientId = clientId,
                    codeVerifier = codeVerifier,
                    redirectUri = redirectUri.toString(),
                ),
            ).mapResult { tokenResponse ->
                settings.map(tokenResponse)
            }.flatMapResult { it } // the mapper yields a result itself, so flatten it
        }
    }

    override suspend fun revokeToken(token: String): Result<Unit> = withContext(dispatcher) {
        // Unlike fetchToken, this lookup takes no key, and mapResult {} discards the response body
        // so callers get Result<Unit>.
        apiProvider.get().flatMapResult { tokenApi ->
            tokenApi.revokeToken(sessionStore.clientId(), token).mapResult {}
        }
    }
}
