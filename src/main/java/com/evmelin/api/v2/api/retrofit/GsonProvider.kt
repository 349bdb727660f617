package com.evmelin.api.v2.api.retrofit

import com.google.gson.Gson

/**
 * Gives the Gson that reads and writes the bodies of a Retrofit interface (tClass).
 */
interface GsonProvider {
    fun <T> getGson(tClass: Class<T>): Gson
}
