/*
 * Creates a client instance for the given interface class.
 */
package com.evmelin.api.v2.api.retrofit

interface RetrofitClientFactory {
    fun <T> build(tClass: Class<T>): T
}
