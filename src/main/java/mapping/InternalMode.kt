package mapping

/**
 * The internal form of a list mode; each value pairs with one app.parse.ExternalMode and one
 * app.mapping.SelectedItem.Kind.
 */
enum class InternalMode {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH
}
