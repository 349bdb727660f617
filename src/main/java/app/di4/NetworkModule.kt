package app.di4

import I3.NetworkInterceptor
import com.evmelin.api.v2.api.moshi.AnnotatedMoshiConverter
import com.evmelin.api.v2.api.retrofit.MoshiProvider
import java.util.concurrent.TimeUnit
import app.remoteconfig.FeatureFlags
import retrofit2.Retrofit

open class NetworkModule {

    fun createHttpClient(
        loggingInterceptor: mj.w_2,
        networkInterceptor: FeatureFlags,
    ): mj.z_2 {
        val httpClientBuilder = mj.z_2()
            .E()

        // When the flag is on, this interceptor is added before loggingInterceptor. Otherwise
        // logging is the only one added here.
        if (networkInterceptor.isNetworkInterceptorEnabled()) {
            httpClientBuilder.a(NetworkInterceptor())
        }
        httpClientBuilder.a(loggingInterceptor)

        return httpClientBuilder
            .g(30, TimeUnit.SECONDS)
            .U(30, TimeUnit.SECONDS)
            .W(30, TimeUnit.SECONDS)
            .d()
    }

    fun createLoggingConfig(): mj.w_2 {
        return Bj.a_2().also {
            it.c(Bj.a_2.a_3.x)
        }
    }

    /**
     * Only the converter and call adapter are set. Retrofit still needs a base URL before build().
     */
    fun createRetrofitBuilder(moshiProvider: MoshiProvider): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(AnnotatedMoshiConverter(moshiProvider.moshi))
            .addCallAdapterFactory(kg.b_2.a.a())
    }

    companion object
}
