package app.incident.actions3

/**
 * The user's permissions (FeatureFlags.setPermissions). ActionTypeMapper maps the server's
 * permission names to FIRST..TWENTIETH; the short names are the ones FeatureFlags2 checks, the
 * named ones the ones FeatureFlags' can... checks read, and ON marks an enabled default.
 */
enum class Toggle {
    A, B, L, O, P, Q,
    ON,
    FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH,
    ELEVENTH, TWELFTH, THIRTEENTH, FOURTEENTH, FIFTEENTH, SIXTEENTH, SEVENTEENTH, EIGHTEENTH,
    NINETEENTH, TWENTIETH,
    ADD_NOTE,
    ANNOTATE,
    ASSIGN,
    CHANGE_ESCALATION_POLICY,
    CHANGE_PRIORITY,
    CHANGE_URGENCY,
    EDIT_SUMMARY,
    EDIT_USERS,
    TAG,
}
