/*
 * Models an error response whose only content is a nested object holding one message string.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class IncidentsErrorDto(  val error: ErrorDto) {  @JsonClass(generateAdapter = true)  data class ErrorDto(    val message: String  )}
