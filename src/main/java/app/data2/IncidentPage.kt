/*
 * Pairs a fetched incidents response with the time its request started.
 */
package app.data2

import com.evmelin.api.v2.wrappers.IncidentsWrapper

data class IncidentPage(
    val incidentsWrapper: IncidentsWrapper,
    val timestamp: Long
)
