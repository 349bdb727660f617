/*
 * Holds one page of legacy schedules parsed from JSON; each entry has an id and a name, and total
 * defaults to null when absent.
 */
package com.evmelin.api.v2.api.schedules

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class GetSchedulesLegacyDto(
    val schedules: List<ScheduleLegacyDto>,
    val limit: Int,
    val offset: Int,
    val more: Boolean,
    val total: Int? = null,
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class ScheduleLegacyDto(
        val id: String,
        val name: String,
    ) {
    }
}
