package app.escalation

/**
 * The tabs of the responders pager (EscalationPoliciesPagerAdapter), in their order: the
 * escalation policies (ResponderFragment), then the users (ResponderRequestFragment).
 */
enum class AlertIncidentFactory {
    ESCALATION_POLICIES,
    USERS,
}
