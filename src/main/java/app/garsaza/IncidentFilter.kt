/*
 * Data class bundling incident filter settings: boolean flags, a numeric limit, text fields,
 * string lists and an optional Priority, with equality and copy generated from these fields.
 */
package app.garsaza

import com.evmelin.api.v2.resources.incidents.Priority

/**
 * Only name, the entries of statuses and priority may be null; every other field must be supplied.
 */
data class IncidentFilter(
    val resolved: Boolean,
    val acknowledged: Boolean,
    val limit: Int,
    val autoResolve: Boolean,
    val name: String?,
    val summary: String,
    val description: String,
    val teams: List<String>,
    val services: List<String>,
    val users: List<String>,
    val escalationPolicies: List<String>,
    val tags: List<String>,
    val assignees: List<String>,
    val labels: List<String>,
    val statuses: List<String?>,
    val muted: Boolean,
    val silenced: Boolean,
    val urgent: Boolean,
    val pinned: Boolean,
    val escalated: Boolean,
    val priority: Priority?
)
