// Stand-in for com.haroldadmin:NetworkResponseAdapter (NetworkResponseAdapterFactory), which no
// registry here serves: lets suspend Retrofit methods return NetworkResponse<S, E>.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Suspend methods come through as Call<NetworkResponse<S, E>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        // Unit error bodies are not parsed: no converter reads Unit.
        val errorConverter: Converter<ResponseBody, Any> =
            if (getRawType(errorType) == Unit::class.java) Converter { Unit }
            else retrofit.nextResponseBodyConverter(null, errorType, annotations)
        return NetworkResponseCallAdapter<Any, Any>(successType, errorConverter)
    }
}

internal class NetworkResponseCallAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {
    override fun responseType(): Type = successType
    override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> = NetworkResponseCall(call, successType, errorConverter)
}

internal class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>
) : Call<NetworkResponse<S, E>> {

    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<S>, throwable: Throwable) {
                val result: NetworkResponse<S, E> = when (throwable) {
                    is IOException -> NetworkResponse.NetworkError(throwable)
                    else -> NetworkResponse.UnknownError(throwable)
                }
                callback.onResponse(this@NetworkResponseCall, Response.success(result))
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun toNetworkResponse(response: Response<S>): NetworkResponse<S, E> {
        if (response.isSuccessful) {
            val body = response.body()
            return when {
                body != null -> NetworkResponse.Success(body, response)
                // An empty body is a success only when the caller asked for Unit.
                successType == Unit::class.java -> NetworkResponse.Success(Unit as S, response)
                else -> NetworkResponse.UnknownError(IllegalStateException("Response body is null"), response)
            }
        }
        val errorBody = response.errorBody()
        val error: E? = try {
            if (errorBody == null || errorBody.contentLength() == 0L) null else errorConverter.convert(errorBody)
        } catch (e: Exception) {
            null
        }
        return NetworkResponse.ServerError(error, response)
    }

    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun clone(): Call<NetworkResponse<S, E>> = NetworkResponseCall(delegate.clone(), successType, errorConverter)
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun cancel() = delegate.cancel()
    override fun execute(): Response<NetworkResponse<S, E>> = Response.success(toNetworkResponse(delegate.execute()))
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
