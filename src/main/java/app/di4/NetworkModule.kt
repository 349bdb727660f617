/*
 * Builds the HTTP stack: an OkHttpClient with an optional extra interceptor, a logging interceptor
 * and 30-second timeouts, the logging interceptor itself, and a Retrofit.Builder with a Moshi
 * converter and a NetworkResponse call adapter. The builder is returned unbuilt, so callers must
 * still add the base URL that Retrofit requires before build().
 */
package app.di4

import interceptor.NetworkInterceptor
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.evmelin.api.v2.api.moshi.AnnotatedMoshiConverter
import com.evmelin.api.v2.api.retrofit.MoshiProvider
import java.util.concurrent.TimeUnit
import app.remoteconfig.FeatureFlags
import retrofit2.Retrofit

open class NetworkModule {

    fun createHttpClient(
        loggingInterceptor: Interceptor,
        networkInterceptor: FeatureFlags,
    ): OkHttpClient {
        val httpClientBuilder = OkHttpClient()
            .newBuilder()

        // Interceptors run in the order they are added, so when the flag is on, NetworkInterceptor
        // handles each request before the logging interceptor does.
        if (networkInterceptor.isNetworkInterceptorEnabled()) {
            httpClientBuilder.addInterceptor(NetworkInterceptor())
        }
        httpClientBuilder.addInterceptor(loggingInterceptor)

        return httpClientBuilder
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    fun createLoggingConfig(): Interceptor {
        return HttpLoggingInterceptor().also {
            // At NONE the interceptor logs nothing until the level is raised.
            it.level = HttpLoggingInterceptor.Level.NONE
        }
    }

    fun createRetrofitBuilder(moshiProvider: MoshiProvider): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(AnnotatedMoshiConverter(moshiProvider.getMoshi()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
    }

    companion object
}
