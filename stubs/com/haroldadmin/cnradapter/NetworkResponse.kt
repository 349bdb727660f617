// Stand-in for com.haroldadmin:NetworkResponseAdapter (NetworkResponse), which no registry here
// serves: the result of a suspend Retrofit call, either the parsed body or the kind of failure.
package com.haroldadmin.cnradapter

import java.io.IOException
import okhttp3.Headers
import retrofit2.Response

sealed class NetworkResponse<out S, out E> {

    /** A 2xx response; body is the parsed body (Unit for an empty one). */
    data class Success<S>(val body: S, val response: Response<*>? = null) :
        NetworkResponse<S, Nothing>() {
        val code: Int get() = response?.code() ?: 200
        val headers: Headers? get() = response?.headers()
    }

    /** A non-2xx response; body is the error body parsed as E, null when it could not be read. */
    data class ServerError<E>(val body: E?, val response: Response<*>?) :
        NetworkResponse<Nothing, E>() {
        val code: Int get() = response?.code() ?: -1
        val headers: Headers? get() = response?.headers()
    }

    /** The call failed on the network (no response). */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else: a body that could not be parsed, or another exception. */
    data class UnknownError(val error: Throwable, val response: Response<*>? = null) :
        NetworkResponse<Nothing, Nothing>()
}
