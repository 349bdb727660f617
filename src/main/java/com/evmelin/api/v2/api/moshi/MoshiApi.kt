package com.evmelin.api.v2.api.moshi

/**
 * Marks a Retrofit method whose bodies are read and written with Moshi by
 * [AnnotatedMoshiConverter].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MoshiApi
