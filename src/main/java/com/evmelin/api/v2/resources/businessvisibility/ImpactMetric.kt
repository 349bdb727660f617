package com.evmelin.api.v2.resources.businessvisibility

import org.joda.time.DateTime
import java.io.Serializable

/**
 * An impact metric of a business service: how to show it (unit, chart type, y-axis bounds, decimal
 * places) and its observations over time; observations is null when the API sends none.
 */
data class ImpactMetric(
    val id: String,
    val name: String,
    val unitShort: String,
    val visualizationType: String,
    val yAxisMin: Double?,
    val yAxisMax: Double?,
    val precision: Int,
    val observations: List<Observation>?
) : Serializable {

    /** One observed value and the time it was observed. */
    data class Observation(
        val timestamp: DateTime,
        val value: Double
    ) : Serializable
}

/** The observation's time in whole seconds since the epoch. */
fun toSeconds(observation: ImpactMetric.Observation): Long = observation.timestamp.millis / 1000L
