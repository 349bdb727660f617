package app.incident.actions3

/**
 * The account's features, as the user's settings enable them (FeatureFlags.hasSetting,
 * hasFeature, isEnabled(Feature)). The short names are the ones FeatureFlags2 checks.
 */
enum class Feature {
    A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z,
    a0, b0, c0, d0, e0, f0, y, z,
    BULK_ADD_RESPONDERS,
    BULK_ADD_TO_TASK,
    BULK_SNOOZE,
    CHOICE_SETTINGS_HINTS,
    FORWARD,
    INCLUDE_PRIVILEGES,
    LOW_URGENCY_GROUPING,
    MERGE,
    PRIORITY,
    PRIVILEGE_PERMISSIONS,
    RESTRICT_ADMIN,
    RESTRICT_RESPONDER,
    SEND_SELECTIONS,
    SETTINGS_CHECK,
    STATUS_UPDATE_RECIPIENTS,
    SUBSCRIBERS,
    SWIPE_ACTIONS,
    UNACKNOWLEDGE,
    USE_NEW_QUERY,
    VIEW_DETAILS,
}
