package com.evmelin.api.v2.api.moshi

import com.squareup.moshi.JsonQualifier

/**
 * Marks a List<String> property whose JSON value may be one string instead of an array;
 * [SingleToListAdapter] reads either form as a list.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
@JsonQualifier
annotation class SingleToList
