/*
 * Builds Gson instances that map fields to lower-case underscore names, use a decoded date format
 * and convert Joda DateTime with DateTimeTypeConverter. TypeAdapterHelper adds further type
 * registrations, but only for one specific API interface class.
 */
package com.evmelin.api.v2.api.retrofit

import app.strings.TextDecoder
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.DateTimeTypeConverter
import com.evmelin.api.v2.TypeAdapterHelper
import org.joda.time.DateTime

class DefaultGsonProvider : GsonProvider {

    /**
     * Each call creates a new GsonBuilder, so no Gson instance is shared between calls.
     */
    override fun <T> getGson(tClass: Class<T>): Gson {
        val builder = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat(TextDecoder.decode("jVqL"))
                .registerTypeAdapter(DateTime::class.java, DateTimeTypeConverter())

        // The check is exact class equality, so any other class passed in, including a subtype,
        // does not get the extra registrations.
        if (tClass == PagerDutyRetrofitApi::class.java) {
            TypeAdapterHelper.registerTypes(builder)
        }

        return builder.create()
    }
}
