package spotlight

/**
 * The kind of a feature spotlight, which also picks its label and data source (app/fetch3): the
 * built-in defaults (FeatureDefaults) are INCIDENT_TIMELINE, FLOW and STARTUP, and
 * SpotlightTypeMapper reads all four from the remote list.
 */
enum class DetailType {
    INCIDENT_TIMELINE,
    FLOW,
    STARTUP,
    OTHER
}
