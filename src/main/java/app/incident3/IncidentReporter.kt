/*
 * Implements IncidentReportSink by turning each report call into navigation: all six arguments go
 * unchanged to IncidentDestinations.createDateRange, and the resulting destination is handed to
 * the NavController.
 */
package app.incident3

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import org.joda.time.DateTime

class IncidentReporter(private val client: NavController): IncidentReportSink {
  override fun report(
    title: String,
    summary: String?,
    page: String?,
    impactedStart: DateTime?,
    lastStateChange: DateTime?,
    detection: DateTime?
  ) {
    client.navigate(
      IncidentDestinations.createDateRange(
        title,
        summary,
        page,
        impactedStart,
        lastStateChange,
        detection
      )
    )
  }

}
