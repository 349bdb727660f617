package app.launch.model

/**
 * Features the launch payload can switch on for the account (ReferenceKindMapper reads the keys).
 */
enum class Feature {
    FIRST,
    SECOND
}
