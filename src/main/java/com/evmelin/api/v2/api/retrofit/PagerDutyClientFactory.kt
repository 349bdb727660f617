package com.evmelin.api.v2.api.retrofit

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import io.reactivex.Scheduler

/**
 * Creates a client of type T for a given endpoint. The caller chooses the HTTP log level, the
 * authenticator, two separate interceptor lists and the RxJava scheduler.
 */
interface PagerDutyClientFactory {
    fun <T> build(
        tClass: Class<T>,
        endpoint: String,
        logLevel: HttpLoggingInterceptor.Level,
        authenticator: Authenticator,
        networkInterceptors: List<Interceptor>,
        customInterceptors: List<Interceptor>,
        scheduler: Scheduler
    ): T

}
