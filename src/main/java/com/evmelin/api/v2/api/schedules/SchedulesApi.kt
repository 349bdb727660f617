/*
 * Declares suspend calls that fetch schedules: getSchedules returns GetSchedulesDto, while the two
 * legacy calls, one without teamIds and one with them, return GetSchedulesLegacyDto pages; every
 * result is a NetworkResponse whose error body type is Unit.
 */
package com.evmelin.api.v2.api.schedules

import androidx.annotation.Keep
import kotlin.Unit
import com.haroldadmin.cnradapter.NetworkResponse

interface SchedulesApi {
	suspend fun getSchedules(
		query: String?,
		teamIds: Array<String>?,
		include: Array<String>?,
		exclude: Array<String>?,
		includeLegacy: Boolean?,
		offset: Int,
		limit: Int
	): NetworkResponse<GetSchedulesDto, Unit>

	@Keep
	suspend fun getAllSchedulesLegacy(
		query: String?,
		include: Array<String>?,
		exclude: Array<String>?,
		offset: Int,
		limit: Int
	): NetworkResponse<GetSchedulesLegacyDto, Unit>

	@Keep
	suspend fun getTeamSchedulesLegacy(
		query: String?,
		teamIds: Array<String>?,
		include: Array<String>?,
		exclude: Array<String>?,
		offset: Int,
		limit: Int
	): NetworkResponse<GetSchedulesLegacyDto, Unit>
}
