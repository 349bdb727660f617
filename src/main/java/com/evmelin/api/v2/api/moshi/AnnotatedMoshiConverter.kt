package com.evmelin.api.v2.api.moshi

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Converts the bodies of the Retrofit methods marked [MoshiApi] with [moshi]; request bodies of
 * methods also marked [IncludeNulls] keep their null values. Other methods are left to the next
 * converter.
 */
class AnnotatedMoshiConverter(moshi: Moshi) : Converter.Factory() {

    private val converter = MoshiConverterFactory.create(moshi)
    private val nullsConverter = MoshiConverterFactory.create(moshi).withNullSerialization()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (annotations.none { it is MoshiApi }) return null
        return converter.responseBodyConverter(type, annotations, retrofit)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (methodAnnotations.none { it is MoshiApi }) return null
        val factory = if (methodAnnotations.any { it is IncludeNulls }) nullsConverter else converter
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
