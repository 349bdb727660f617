package com.evmelin.api.v2.api.retrofit.clients

import com.evmelin.api.v2.api.moshi.AnnotatedMoshiConverter
import com.evmelin.api.v2.api.retrofit.GsonProvider
import com.evmelin.api.v2.api.retrofit.MoshiProvider
import com.evmelin.api.v2.api.retrofit.PagerDutyClientFactory
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import io.reactivex.Scheduler
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients of the v2 API. Bodies of methods marked MoshiApi are read with
 * Moshi, all others with the Gson of the interface; suspend methods return NetworkResponse and the
 * others Rx types subscribed on the given scheduler. Every request carries the Accept header.
 */
class PagerDutyRetrofitClientFactory(
    private val moshiProvider: MoshiProvider,
    private val gsonProvider: GsonProvider,
    private val acceptHeader: String
) : PagerDutyClientFactory {

    override fun <T> build(
        tClass: Class<T>,
        endpoint: String,
        logLevel: HttpLoggingInterceptor.Level,
        authenticator: Authenticator,
        networkInterceptors: List<Interceptor>,
        customInterceptors: List<Interceptor>,
        scheduler: Scheduler
    ): T {
        val client = OkHttpClient.Builder()
            .authenticator(authenticator)
            .addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Accept", acceptHeader).build())
            })
            .apply {
                customInterceptors.forEach { addInterceptor(it) }
                networkInterceptors.forEach { addNetworkInterceptor(it) }
            }
            .addInterceptor(HttpLoggingInterceptor().setLevel(logLevel))
            .build()

        return Retrofit.Builder()
            .baseUrl(endpoint)
            .client(client)
            .addConverterFactory(AnnotatedMoshiConverter(moshiProvider.getMoshi()))
            .addConverterFactory(GsonConverterFactory.create(gsonProvider.getGson(tClass)))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .build()
            .create(tClass)
    }
}
