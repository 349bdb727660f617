package com.evmelin.api.v2.api.analytics

import com.haroldadmin.cnradapter.NetworkResponse as ApiResponse

/**
 * Incident analytics: the incidents of a range (a page at a time) and the range's summary.
 */
interface AnalyticsApi {

    suspend fun getAnalyticsIncidents(request: AnalyticsIncidentsRequestDto): ApiResponse<GetAnalyticsIncidentsDto, Unit>

    suspend fun getSummary(request: SummaryRequestDto): ApiResponse<GetSummaryDto, Unit>
}
