package spotlight

/**
 * The layout kind of a feature spotlight: the built-in defaults use BASIC, EXTENDED and COMPACT,
 * SpotlightTypeMapper reads PRIMARY to QUATERNARY from the remote list.
 */
enum class DetailType {
    BASIC,
    EXTENDED,
    COMPACT,
    PRIMARY,
    SECONDARY,
    TERTIARY,
    QUATERNARY
}
