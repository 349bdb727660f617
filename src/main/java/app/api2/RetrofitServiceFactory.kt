/*
 * Builds a Retrofit service for any requested interface, taking the base URL from the query and
 * routing calls through a copy of the given OkHttpClient with the interceptor added.
 */
package app.api2

import app.deeplink.QueryText
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import uri.BaseUrlProvider

class RetrofitServiceFactory(
    private val builder: Retrofit.Builder,
    private val urlProvider: BaseUrlProvider,
    private val okHttpClientBuilder: OkHttpClient,
    private val clientFactory: Interceptor,
) : ProviderFactory {

    override fun <T> create(klass: Class<T>, queries: QueryText): Result<T> {
        // Any exception from building the URL, setting up Retrofit or calling create() is returned
        // as a Failure instead of being thrown.
        return try {
            val retrofit = builder
                .baseUrl(urlProvider.toUri(queries).toString())
                .client(okHttpClientBuilder.newBuilder().addInterceptor(clientFactory).build())
                .build()
            Result.Success(retrofit.create(klass))
        } catch (e: Exception) {
            Result.Failure(
                Failure.ExceptionBase(e)
            )
        }
    }


}
