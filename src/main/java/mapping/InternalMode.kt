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
    FIFTH;

    companion object {
        /** The mode app.fetch's repositories show only while FeatureFlags.showLegacy() is on. */
        val LEGACY = FOURTH

        /** The mode app.fetch's repositories show only while FeatureFlags.showBeta() is on. */
        val BETA = FIFTH
    }
}
