package app.parse

/**
 * The public form of a list mode, stored by name (EnumListParser / EnumNameJoiner); the
 * ModeTo*Mapper pair converts it to and from mapping.InternalMode one to one.
 */
enum class ExternalMode {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH
}
