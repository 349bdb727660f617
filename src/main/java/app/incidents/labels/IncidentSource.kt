package app.incidents.labels

/**
 * The sources whose flags and values the app keeps apart: StatusLabelMapper gives each its own key
 * prefix, so equal keys under different sources don't collide. The callers of later versions name
 * the sources by what they hold (TIMELINE, LABELS, STARTUP, CONNECTIVITY); those names are the
 * companion's aliases of the three constants. STARTUP and CONNECTIVITY, both checked while the app
 * starts, share THIRD.
 */
enum class IncidentSource {
    FIRST,
    SECOND,
    THIRD;

    companion object {
        @JvmField val TIMELINE = FIRST
        @JvmField val LABELS = SECOND
        @JvmField val STARTUP = THIRD
        @JvmField val CONNECTIVITY = THIRD
    }
}
