package app.util

/**
 * Analytics of links tapped in displayed text, and a few single events (request errors, searches,
 * volume override), on top of [Analytics].
 */
object Analytics2 {

    /** Where a linkified text is shown; NONE leaves the text without links. */
    enum class Type {
        NONE,
        ACTION,
        ANNOTATED,
        NEUTRAL,
        RESPONDER_REQUEST,
        STATUS_UPDATE,
    }

    private fun eventsFor(kind: String): Map<Type, String> =
        Type.entries.filter { it != Type.NONE }.associateWith { "${it.name.lowercase()}_${kind}_link_tapped" }

    /** The event logged for a tapped web link, per text context. */
    @JvmField
    val webUrlEvents: Map<Type, String> = eventsFor("web")

    /** The event logged for a tapped link of the first app prefix, per text context. */
    @JvmField
    val prefixAEvents: Map<Type, String> = eventsFor("app")

    /** The event logged for a tapped link of the second app prefix, per text context. */
    @JvmField
    val prefixBEvents: Map<Type, String> = eventsFor("deep")

    /** A request failed (other than refused); tracked without details. */
    @JvmStatic
    fun logRequestError() {
        Analytics.track(Analytics.EventCategory.REQUEST, Analytics.AnalyticsAction.ERROR)
    }

    @JvmStatic
    fun trackEvent(name: String?) {
        Analytics.trackEvent(name)
    }

    @JvmStatic
    fun trackSearch(query: String?, label: String?) {
        Analytics.trackSearch(query, label)
    }

    /** The alarm volume override was switched on or off. */
    @JvmStatic
    fun trackVolumeOverride(enabled: Boolean) {
        Analytics.track(Analytics.AnalyticsAction.VOLUME_OVERRIDE, properties = mapOf(Analytics.AnalyticsProperty.ENABLED.key to enabled))
    }
}
