package com.evmelin.api.v2.api.moshi

/**
 * Marks a Retrofit method whose request body is written with its null values kept (as JSON null)
 * instead of left out.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class IncludeNulls
