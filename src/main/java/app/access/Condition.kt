package app.access

/**
 * A check that decides whether an action is offered to the current user. Each subclass stands for
 * one [Kind]; the set of subclasses is closed, so mappers can branch over all of them.
 */
sealed class Condition(val kind: Kind) {

    /** True when the action may be offered; read anew on every call. */
    abstract fun isAvailable(): Boolean

    enum class Kind {
        ACTIVE_SETTINGS,
        ACTIVE_USER,
        FEATURE_SETTINGS,
        LIMITED_FREE_USER,
        NON_LIMITED_USER,
        NON_STAKEHOLDER_ALT,
        NON_STAKEHOLDER_USER,
        PLAIN_USER,
        PRESENT_USER,
        STAKEHOLDER_SETTINGS,
        USER_PRESENCE,
    }
}
