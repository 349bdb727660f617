/*
 * Display summary of one technical service: name, id and incident count.
 */
package servicesummary

data class TechnicalServiceSummary(
    val incidentCount: Int,
    val name: String,
    val id: String,
)
