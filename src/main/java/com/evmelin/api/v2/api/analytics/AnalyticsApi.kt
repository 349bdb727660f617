package com.evmelin.api.v2.api.analytics

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Incident analytics: the incidents of a range (a page at a time) and the range's summary.
 */
interface AnalyticsApi {

    suspend fun getAnalyticsIncidents(request: AnalyticsIncidentsRequestDto): NetworkResponse<GetAnalyticsIncidentsDto, Unit>

    suspend fun getSummary(request: SummaryRequestDto): NetworkResponse<GetSummaryDto, Unit>
}
