/*
 * Checks two factories by calling them with collaborators built in the test. TokenGenerator
 * receives its encoder, digest source and charset source as functions, so each branch of
 * getProvider is reached by making one of them throw. RetrofitServiceFactory receives a base URL
 * provider that returns one fixed parsed address for every query. The outcome of create therefore
 * depends only on whether that address can serve as a Retrofit base URL.
 */
package com.evmelin.api

import android.net.Uri
import app.api2.RetrofitServiceFactory
import app.api2.TokenGenerator
import app.deeplink.CodeChallenge
import app.deeplink.QueryText
import app.lifecycle.flow.Base64Codec
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.api.auth.retrofit.RetrofitAuthApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uri.BaseUrlProvider
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Base64

/**
 * The providers of the API clients: the PKCE code challenge of the sign-in and the Retrofit
 * services built per account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiProvidersTest {

    /**
     * URL-safe Base64 without padding. The same codec computes the expected value below, so the
     * comparison does not depend on the encoding chosen.
     */
    private val codec = object : Base64Codec {
        override fun encode(data: ByteArray): String =
            Base64.getUrlEncoder().withoutPadding().encodeToString(data)

        override fun decode(encoded: CharSequence): ByteArray = Base64.getUrlDecoder().decode(encoded.toString())
    }

    @Test
    fun codeChallengeIsTheDigestOrTheKeyOrAFailure() {
        val sha = TokenGenerator(
            encoder = codec,
            digestProvider = { MessageDigest.getInstance("SHA-256") },
            charsetProvider = { Charsets.US_ASCII }
        )
        // Expected token: the SHA-256 digest of the verifier's bytes, encoded by the codec.
        val expected = codec.encode(MessageDigest.getInstance("SHA-256").digest("verifier".toByteArray()))
        assertEquals(Result.Success(CodeChallenge.Token(expected)), sha.getProvider("verifier"))

        // When no digest can be made, the result is still a success that carries the verifier
        // itself as NoDigest.
        val noDigest = TokenGenerator(
            encoder = codec,
            digestProvider = { throw NoSuchAlgorithmException() },
            charsetProvider = { Charsets.US_ASCII }
        )
        assertEquals(Result.Success(CodeChallenge.NoDigest("verifier")), noDigest.getProvider("verifier"))

        // A charset failure is not recovered. It comes back as a Failure whose throwable is an
        // IllegalStateException, not the thrown UnsupportedEncodingException.
        val noCharset = TokenGenerator(
            encoder = codec,
            digestProvider = { MessageDigest.getInstance("SHA-256") },
            charsetProvider = { throw UnsupportedEncodingException() }
        )
        val failure = noCharset.getProvider("verifier") as Result.Failure
        assertTrue(failure.failure.throwable is IllegalStateException)
    }

    @Test
    fun retrofitServiceIsBuiltForTheAccountsAddressOrFails() {
        // Builds a factory whose provider parses the given address for plain, primary and fallback
        // lookups alike. It uses a default OkHttpClient and an interceptor that passes each
        // request through unchanged.
        fun factory(address: String) = RetrofitServiceFactory(
            Retrofit.Builder(),
            object : BaseUrlProvider {
                override fun toUri(queryText: QueryText): Uri = Uri.parse(address)
                override fun toPrimaryUri(queryText: QueryText): Uri = Uri.parse(address)
                override fun toFallbackUri(queryText: QueryText): Uri = Uri.parse(address)
            },
            OkHttpClient(),
            Interceptor { chain -> chain.proceed(chain.request()) }
        )

        val built = factory("https://acme.example.com/").create(RetrofitAuthApi::class.java, QueryText("acme"))
        assertTrue((built as Result.Success<*>).value is RetrofitAuthApi)

        // An address that is not a valid HTTP URL is returned as a Failure.ExceptionBase holding
        // an IllegalArgumentException instead of being thrown.
        val failed = factory("not an address").create(RetrofitAuthApi::class.java, QueryText("acme"))
        assertTrue(((failed as Result.Failure).failure as Failure.ExceptionBase).throwable is IllegalArgumentException)
    }
}
