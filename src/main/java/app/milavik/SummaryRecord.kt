/*
 * Holds one summary: the current and previous period bounds, the metrics with their changes, and a
 * time zone string.
 */
package app.milavik

import org.joda.time.DateTime

data class SummaryRecord(
    val currentMtta: Int?,
    val currentMttr: Int?,
    val currentIncidentCount: Int,
    val currentStart: DateTime,
    val currentEnd: DateTime,
    val changeInMtta: Int?,
    val changeInMttr: Int?,
    val changeInIncidents: Int,
    val previousStart: DateTime,
    val previousEnd: DateTime,
    val timeZone: String)
