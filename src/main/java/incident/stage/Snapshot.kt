/*
 * Pairs an active flag with an Outcome, defaulting to inactive and Empty.
 */
package incident.stage

data class Snapshot(
    val active: Boolean = false,
    val state: Outcome = Outcome.Empty,
)
