/*
 * Creates Retrofit proxies for a service at baseUrl. It uses OkHttp with an optional
 * authenticator, the caller's interceptors and logging, plus Gson with default settings and the
 * NetworkResponse call adapter. Each build call makes a fresh client, so the objects it returns
 * share nothing.
 */
package com.evmelin.api.v2.api.retrofit.clients

import com.evmelin.api.v2.api.retrofit.RetrofitClientFactory
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients of the sign-in service at baseUrl. The authenticator and the
 * interceptors are optional.
 */
class AuthTokenRetrofitClientFactory(
    private val baseUrl: String,
    private val logLevel: HttpLoggingInterceptor.Level,
    private val authenticator: Authenticator?,
    private val interceptors: List<Interceptor>?
) : RetrofitClientFactory {

    override fun <T> build(tClass: Class<T>): T {
        val client = OkHttpClient.Builder()
            .apply {
                // With no authenticator OkHttp keeps its default, which does not answer
                // authentication challenges.
                authenticator?.let { authenticator(it) }
                // The caller's interceptors go in first, so the logging interceptor added after
                // them sees each request as they left it.
                interceptors?.forEach { addInterceptor(it) }
            }
            .addInterceptor(HttpLoggingInterceptor().setLevel(logLevel))
            .build()

        // Retrofit rejects a baseUrl whose path does not end in a slash. Only Gson is registered,
        // so bodies are read with it whatever annotations the methods carry.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .build()
            .create(tClass)
    }
}
