/*
 * Collects the app's analytics events and forwards each one to listeners and to a lazily built
 * Segment client. Every public tracking method, alias and overload, including those in the nested
 * client objects, only picks a Kind and passes its arguments to record, which turns them into one
 * Recorded. segmentFor creates the shared client once, under a lock, the first time initialize or
 * initializeAnonymous runs with a non-blank write key. record and setUserProperty only read that
 * client and never build it. The nested enums implement Key and supply the lowercase pieces that
 * event names are made of.
 */
package app.util

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits

/**
 * The app's analytics, sent through Segment. Every tracking call hands over the parts of one
 * event: keyed names (the nested enums below, or any enum) make up the event name in the order
 * given, strings and other plain values go into the event's properties (positional ones as
 * label, detail, value, ...; named ones under their parameter name), and Properties are merged in.
 * Screen calls (trackScreen, trackView, ...) go out as Segment screens, the rest as tracks.
 * Until initialize or initializeAnonymous has run with a write key configured, events reach only
 * the listeners.
 */
object Analytics {

    /** An analytics name with the key it is sent under. */
    interface Key {
        /**
         * The text a keyed part contributes. record appends it to the event name and, when the
         * part came in as a named argument, also stores it as that property's value. Every enum in
         * this object overrides it with its constant's name in lower case, so
         * AnalyticsScreen.INCIDENT_LIST gives incident_list, and constants that differ only in
         * letter case give the same key.
         */
        val key: String
        /**
         * Returns the same string as the property, for callers that call it as a function; an
         * implementation that overrides key changes both.
         */
        fun key(): String = key
    }

    /** One assembled event, as handed to Segment and to the listeners. */
    data class Recorded(val kind: Kind, val name: String, val properties: Properties)

    /**
     * Chooses how Segment receives the event: SCREEN goes to its screen call with a null category
     * and the built name as the screen name, TRACK goes to its track call. Listeners get both
     * kinds the same way and can tell them apart only by this field.
     */
    enum class Kind { TRACK, SCREEN }

    /**
     * Copy-on-write, so record can iterate while another thread adds or removes a listener; a
     * listener added during an iteration first sees the next event. Listeners run on the thread
     * that called the tracking method, one after another, in the order they were added.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(Recorded) -> Unit>()

    /**
     * Shared by every thread that tracks events. Volatile makes a client built in segmentFor
     * visible to record and setUserProperty on other threads without locking. It is set once and
     * never cleared.
     */
    @Volatile
    private var segment: com.segment.analytics.Analytics? = null

    /** The names positional plain values get, in order. */
    private val POSITIONAL_NAMES = listOf("label", "detail", "value", "extra")

    /** Receives every event assembled from now on, whether or not Segment is set up. */
    @JvmStatic
    fun addListener(listener: (Recorded) -> Unit) {
        // The listener is called for each later event, before Segment gets it. Adding the same
        // lambda twice makes it run twice per event.
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: (Recorded) -> Unit) {
        // Removal matches by equals, which for a lambda is identity, so the caller must pass the
        // very instance it added. Only one occurrence is removed.
        listeners.remove(listener)
    }

    /**
     * This property and the three below all return the object itself, so code written against any
     * of these names reaches the same listeners and client. JvmStatic gives Java callers a static
     * getter for each one.
     */
    @JvmStatic
    val client: Analytics get() = this

    @JvmStatic
    val tracker: Analytics get() = this

    @JvmStatic
    val events: Analytics get() = this

    @JvmStatic
    val instance: Analytics get() = this

    /**
     * Sets up Segment for a user not signed in yet: events go out under [anonymousId].
     */
    @JvmStatic
    fun initializeAnonymous(context: Context, anonymousId: String) {
        // Builds or reuses the shared client. With a blank write key this returns here, so nothing
        // is identified and the anonymous id is dropped.
        val client = segmentFor(context) ?: return
        // Identifies with traits only and no user id, storing the given id under the anonymousId
        // trait. Each call identifies again, even when the client already existed.
        client.identify(Traits().putValue(TRAIT_ANONYMOUS, anonymousId))
    }

    /**
     * Sets up Segment for the signed-in user and identifies them with their name and notes.
     */
    @JvmStatic
    fun initialize(context: Context, userId: String?, name: String?, notes: String?) {
        // Reuses a client made by an earlier initialize or initializeAnonymous, so moving from
        // anonymous to signed-in keeps one client and only identifies again.
        val client = segmentFor(context) ?: return
        val traits = Traits()
        // A null name or null notes are left out of the traits rather than put as null values.
        if (name != null) traits.putName(name)
        if (notes != null) traits.putValue(TRAIT_NOTES, notes)
        // With a user id, the traits go out tied to that id. Without one, Segment identifies with
        // the traits alone, as the anonymous setup does. The null third argument passes no extra
        // options.
        if (userId != null) client.identify(userId, traits, null) else client.identify(traits)
    }

    /** Sets one trait of the current user; a null value removes it. */
    @JvmStatic
    fun setUserProperty(name: String, value: Any?) {
        // Reads the client without building it, so before initialization the call does nothing and
        // the value is not kept for later.
        val client = segment ?: return
        val traits = client.analyticsContext.traits()
        // Edits the traits held in the client's analytics context; no identify call is made here.
        if (value == null) traits.remove(name) else traits.putValue(name, value)
    }

    /** A breadcrumb goes to the crash reports' log, not to Segment; without Firebase it is dropped. */
    @JvmStatic
    fun logBreadcrumb(message: String?) {
        // A null message is ignored rather than passed to the crash log.
        if (message == null) return
        try {
            // Only IllegalStateException is caught; any other exception from the crash log reaches
            // the caller.
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            // Firebase is not set up in this process.
        }
    }

    /** A request the server refused (403) is tracked under the given label. */
    @JvmStatic
    fun logForbiddenError(label: String?) {
        // Example: logForbiddenError("sync") records a TRACK named request: failed with
        // label=sync. With a null label, the event still goes out, with no label property.
        record(Kind.TRACK, arrayOf(EventCategory.REQUEST, AnalyticsAction.FAILED, label), emptyList())
    }

    /** A search is tracked with its query. */
    @JvmStatic
    fun trackSearch(query: String?, label: String?) {
        // Searched is a Key part, so the name is searched. A non-null label becomes the label
        // property by position, and the query is stored under query. Example: trackSearch("db",
        // "bar") gives name searched with label=bar and query=db; a null query adds nothing.
        record(Kind.TRACK, arrayOf(AnalyticsAction.Searched, label), listOf("query" to query))
    }

    /**
     * Double-checked lazy creation. The unlocked read returns an existing client cheaply, and the
     * second read inside the lock stops two threads that both saw null from building two clients.
     * Once a client exists, later contexts are not read at all, so only the first successful call
     * decides the write key.
     */
    private fun segmentFor(context: Context): com.segment.analytics.Analytics? {
        segment?.let { return it }
        val writeKey = context.getString(app.R.string.segment_write_key)
        // A blank write key keeps Segment off: null is returned and nothing is cached, so the key
        // is looked up again on the next call.
        if (writeKey.isBlank()) return null
        synchronized(this) {
            segment?.let { return it }
            // The client is given the application context, so it does not keep the caller's
            // context, such as an activity, alive.
            val built = com.segment.analytics.Analytics.Builder(context.applicationContext, writeKey).build()
            segment = built
            return built
        }
    }

    /**
     * Builds the event from its parts and hands it to the listeners and to Segment. A part that is
     * null is skipped.
     */
    internal fun record(kind: Kind, parts: Array<out Any?>, named: List<Pair<String, Any?>>): Recorded {
        // Event name pieces, in the order keyed parts are met: positional parts first, then named
        // arguments in the order of the named list.
        val nameParts = ArrayList<String>()
        val properties = Properties()
        // Counts plain positional values only. It picks the next POSITIONAL_NAMES entry and is not
        // advanced by keyed parts, maps, nulls or named plain values. Example:
        // track(Category.SESSION, "a", null, 3) gives label=a and detail=3, because the null is
        // skipped before a name is taken.
        var positional = 0
        // Sorts one part by type, in this order: null is dropped, a Key adds its key, any other
        // enum adds its lowercased name, a Map is merged entry by entry, and anything else becomes
        // a property. propertyName is non-null only for named values that are not maps.
        fun add(propertyName: String?, part: Any?) {
            when (part) {
                null -> Unit
                is Key -> {
                    // Key is tested before Enum, so the nested enums contribute their key
                    // override. For these enums the key equals the lowercase name, but a Key whose
                    // key differs would be sent under its key.
                    nameParts.add(part.key)
                    if (propertyName != null) properties.putValue(propertyName, part.key)
                }
                is Enum<*> -> {
                    // Enums that are not Keys still become name pieces. lowercase() uses the root
                    // locale, so the text does not change with the device language; a constant
                    // DARK from any enum adds dark.
                    nameParts.add(part.name.lowercase())
                    if (propertyName != null) properties.putValue(propertyName, part.name.lowercase())
                }
                is Map<*, *> -> part.forEach { (k, v) -> if (k != null) properties.putValue(k.toString(), v) }
                else -> {
                    // A plain value with no name takes the next positional name. Indexes 0 to 3
                    // give label, detail, value and extra; past the list, the index is appended,
                    // so the fifth value gives extra4 and the sixth gives extra5. A named plain
                    // value uses its parameter name and leaves the counter alone.
                    val key = propertyName ?: POSITIONAL_NAMES.getOrElse(positional++) { "extra$it" }
                    // putValue replaces any earlier value under the same key, so a named label
                    // given after a positional one wins.
                    properties.putValue(key, part)
                }
            }
        }
        // Positional parts are added first, so their name pieces lead and their properties can be
        // overwritten by named ones.
        parts.forEach { add(null, it) }
        // A named Map is merged like a positional one instead of being stored under its parameter
        // name; other named values keep their name. Segment's Properties is a Map, so properties =
        // a Properties holding count 2 adds count=2, not a single properties entry.
        named.forEach { (n, v) -> add(if (v is Map<*, *>) null else n, v) }
        // Pieces are joined with the separator. Example: parts EventCategory.REQUEST and
        // AnalyticsAction.FAILED give request: failed. With no keyed part, the name is empty.
        val name = nameParts.joinToString(NAME_SEPARATOR)
        val recorded = Recorded(kind, name, properties)
        // Listeners run before Segment. An exception from one leaves record, so the remaining
        // listeners and Segment miss that event.
        listeners.forEach { it(recorded) }
        // Read once per event. Events sent before initialization reach listeners only and are not
        // queued for later sending.
        segment?.let {
            if (kind == Kind.SCREEN) it.screen(null, name, properties) else it.track(name, properties)
        }
        // Returned for internal callers that need the assembled event; every public method in this
        // object discards it.
        return recorded
    }

    /**
     * Separator between name pieces; changing it renames every event sent.
     */
    private const val NAME_SEPARATOR = ": "
    /**
     * Trait keys used by initialize and initializeAnonymous.
     */
    private const val TRAIT_NOTES = "notes"
    private const val TRAIT_ANONYMOUS = "anonymousId"

    /**
     * A call with only positional values resolves to this form, since it needs no defaults; Java
     * sees it as a static method. Example: track(Category.SETTINGS, Action.OPENED) records
     * settings: opened with no properties.
     */
    @JvmStatic
    fun track(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Chosen as soon as a call names any argument. Each named value enters record after all
     * positional parts, in the order of this parameter list, not the order written at the call.
     * Example: track(Category.USER, action = Action.SELECTED, label = "x") gives user: selected
     * with action=selected and label=x.
     */
    fun track(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        // Named values that are null are skipped in record, so unused parameters add nothing. A
        // Key passed by name both extends the name and becomes a property under the parameter's
        // name.
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Same path as track. Example: trackEvent(AnalyticsEvent.SYNC, 5) gives name sync with
     * label=5, because the first plain value takes the label slot whatever it means.
     */
    @JvmStatic
    fun trackEvent(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Parameter order here decides name order when several named keyed values are given. event =
     * Event.CLICK with screen = Screen.SEARCH yields click: search, and writing screen first at
     * the call site changes nothing.
     */
    fun trackEvent(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example with a map: logEvent(Event.REFRESH, mapOf("count" to 2, null to 1)) gives refresh
     * with count=2. The entry with a null key is dropped, and the counter for positional names is
     * not advanced.
     */
    @JvmStatic
    fun logEvent(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Example of an overwrite: logEvent(Event.SESSION, "a", label = "b") ends with label=b, since
     * the positional a is stored first and the named label replaces it.
     */
    fun logEvent(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example of a positional run: trackAction(Action.TAP, "a", "b", "c", "d", "e") gives tap with
     * label=a, detail=b, value=c, extra=d and extra4=e.
     */
    @JvmStatic
    fun trackAction(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Named plain values land under their own parameter names, so trackAction(Action.TAP, source =
     * "menu", level = 2) gives source=menu and level=2, and no label.
     */
    fun trackAction(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Nothing here adds or requires a label: trackLabel(Category.GENERAL) sends general with no
     * properties.
     */
    @JvmStatic
    fun trackLabel(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * A value passed as properties that is not a Map is stored under the key properties rather
     * than merged. Only Map values are spread into separate properties.
     */
    fun trackLabel(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: trackTap(Element.BUTTON, AnalyticsScreen.MENU) sends one TRACK named button: menu,
     * with the pieces in the order given.
     */
    @JvmStatic
    fun trackTap(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * screen comes before element in the named list, so trackTap(screen = Screen.SEARCH, element =
     * Element.BUTTON) sends search: button with screen=search and element=button, whatever order
     * the call uses.
     */
    fun trackTap(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example with other value types: logAction(Action.COMPLETED, 3, true) gives completed with
     * label=3 and detail=true. Values go to putValue as they are, with no conversion to text.
     */
    @JvmStatic
    fun logAction(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * action comes before category in the named list, so logAction(category = Category.USER,
     * action = Action.CLICKED) gives clicked: user.
     */
    fun logAction(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Despite the generic name, this sends a TRACK like the others; only logBreadcrumb writes to
     * the crash log.
     */
    @JvmStatic
    fun log(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * The name parameter is only a property: log(name = "x") stores name=x, because a plain string
     * never becomes a name piece.
     */
    fun log(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * No category is required or added; the category is whatever keyed part the caller passes.
     * Example: trackWithCategory(Category.CACHE, Event.CACHE_HIT) gives cache: cache_hit.
     */
    @JvmStatic
    fun trackWithCategory(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * category is a named slot like the rest: category = Category.ALERT adds alert to the name
     * after any positional pieces and stores category=alert.
     */
    fun trackWithCategory(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Despite Screen in its name, this sends a TRACK, not a Segment screen. Only the methods that
     * pass Kind.SCREEN, such as trackScreen, send screens.
     */
    @JvmStatic
    fun logScreenEvent(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Sends a TRACK as the form above does. screenName = "x" stores screenName=x and does not name
     * any screen.
     */
    fun logScreenEvent(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: recordEvent(Feature.SHARING, PropertyKey.SOURCE) sends sharing: source. A keyed
     * property enum passed by position becomes a name piece, not a property key.
     */
    @JvmStatic
    fun recordEvent(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * To put a value under a property enum's key, pass a map: recordEvent(Feature.SHARING,
     * mapOf(PropertyKey.SOURCE.key to "menu")) gives source=menu. Map keys are turned into text
     * with toString, so using the enum itself as the key gives its uppercase name, SOURCE.
     */
    fun recordEvent(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: trackCategoryEvent(AnalyticsCategory.NOTES, AnalyticsAction.SAVE, "ok") sends
     * notes: save with label=ok.
     */
    @JvmStatic
    fun trackCategoryEvent(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * entryPoint and referrer are plain slots. A Key such as AnalyticsReferrer.DETAIL passed as
     * referrer adds detail to the name and stores referrer=detail.
     */
    fun trackCategoryEvent(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * A Properties object passed by position is a Map, so it is merged key by key. Several maps
     * merge in order, and a later key replaces an earlier one.
     */
    @JvmStatic
    fun trackWithProperties(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * A map given both by position and by name is applied twice, and its named copy is applied
     * last, so it wins over any plain value set between the two.
     */
    fun trackWithProperties(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: trackEventWithProperties(AnalyticsEvent.LOAD, AnalyticsAction.LOAD_FAILED,
     * mapOf("code" to 500)) sends load: load_failed with code=500.
     */
    @JvmStatic
    fun trackEventWithProperties(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * A null map value is passed on to putValue unchanged; only entries with a null key are
     * skipped.
     */
    fun trackEventWithProperties(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * An exception passed by position is a plain value, so it goes to putValue under label as the
     * exception object, not as its message text.
     */
    @JvmStatic
    fun trackError(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Example: trackError(EventType.ERROR, detail = "timeout") gives error with detail=timeout and
     * no label.
     */
    fun trackError(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: trackCategory(Category.SESSION, Event.SESSION) gives session: session. Repeated
     * pieces are kept, not merged.
     */
    @JvmStatic
    fun trackCategory(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * A category given both by position as a Key and by name adds its key to the name twice:
     * trackCategory(Category.USER, category = Category.USER) gives user: user with category=user.
     */
    fun trackCategory(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * No button marker is added: trackButton(Action.CLICK) sends click, the same event as
     * track(Action.CLICK).
     */
    @JvmStatic
    fun trackButton(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Example: trackButton(element = Element.BUTTON, label = "save") gives button with
     * element=button and label=save.
     */
    fun trackButton(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Sends a TRACK in the same way as track; nothing here writes to the crash log.
     */
    @JvmStatic
    fun report(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Example: report(Outcome.FAILURE, reason = "network") gives failure with reason=network.
     */
    fun report(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: reportAction(Origin.SPECIFIC, Action.STEP, 2) gives specific: step with label=2.
     */
    @JvmStatic
    fun reportAction(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * verb and subject are ordinary slots at the end of the named list, so keyed values there
     * become the last name pieces: reportAction(Action.STEP, subject = Type.DEEP_LINK) gives step:
     * deep_link.
     */
    fun reportAction(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Despite its name, no success marker is added; ok(Action.SUCCESS) sends success only because
     * that part was given.
     */
    @JvmStatic
    fun ok(vararg parts: Any?) {
        record(Kind.TRACK, parts, emptyList())
    }

    /**
     * Example: ok(Category.APP_UPDATE, value = 1) gives app_update with value=1, the same key a
     * third positional plain value would use.
     */
    fun ok(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * The joined name becomes the Segment screen name, with a null category. Example:
     * trackScreen(AnalyticsScreen.SETTINGS) reports screen settings.
     */
    @JvmStatic
    fun trackScreen(vararg parts: Any?) {
        record(Kind.SCREEN, parts, emptyList())
    }

    /**
     * A screen passed by name names the screen like a positional part: trackScreen(screen =
     * AnalyticsScreen.ABOUT) names the screen about and also stores screen=about.
     */
    fun trackScreen(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        // Listeners receive Kind.SCREEN here, so they can route screens apart from tracks.
        record(Kind.SCREEN, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: trackView(AnalyticsScreen.INCIDENT_DETAILS, "x") reports screen incident_details
     * with label=x.
     */
    @JvmStatic
    fun trackView(vararg parts: Any?) {
        record(Kind.SCREEN, parts, emptyList())
    }

    /**
     * Example: trackView(AnalyticsScreen.ALERTS, source = Source.CACHE) reports screen alerts:
     * cache with source=cache, since a named Key also extends the name.
     */
    fun trackView(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.SCREEN, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Unlike logScreenEvent, this one sends Kind.SCREEN.
     */
    @JvmStatic
    fun logScreen(vararg parts: Any?) {
        record(Kind.SCREEN, parts, emptyList())
    }

    /**
     * Example: logScreen(Screen.PICKER, referrer = AnalyticsReferrer.DETAIL) reports screen
     * picker: detail with referrer=detail.
     */
    fun logScreen(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.SCREEN, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: trackScreenView(Screen.ON_CALLS) reports screen on_calls with no properties.
     */
    @JvmStatic
    fun trackScreenView(vararg parts: Any?) {
        record(Kind.SCREEN, parts, emptyList())
    }

    /**
     * Named maps merge here too: trackScreenView(Screen.SEARCH, props = mapOf("tab" to "all"))
     * reports search with tab=all.
     */
    fun trackScreenView(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.SCREEN, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Sends a SCREEN, not a track, despite Event in its name.
     */
    @JvmStatic
    fun trackScreenEvent(vararg parts: Any?) {
        record(Kind.SCREEN, parts, emptyList())
    }

    /**
     * Example: trackScreenEvent(Screen.SESSION, event = Event.SESSION) reports screen session:
     * session with event=session.
     */
    fun trackScreenEvent(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.SCREEN, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: logScreenView(AnalyticsScreen.MAIN, AnalyticsSection.SERVICES_LIST) reports screen
     * main: services_list.
     */
    @JvmStatic
    fun logScreenView(vararg parts: Any?) {
        record(Kind.SCREEN, parts, emptyList())
    }

    /**
     * category here is only a property and name piece; the Segment screen category stays null
     * whatever is passed.
     */
    fun logScreenView(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.SCREEN, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Example: logView(Section.Details) reports screen details, lowercased from the mixed-case
     * constant.
     */
    @JvmStatic
    fun logView(vararg parts: Any?) {
        record(Kind.SCREEN, parts, emptyList())
    }

    /**
     * Example: logView(AnalyticsScreen.NOTES, level = 1) reports screen notes with level=1.
     */
    fun logView(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.SCREEN, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /**
     * Sends the same SCREEN event as trackScreen given the same parts, so either name yields the
     * same screen.
     */
    @JvmStatic
    fun screen(vararg parts: Any?) {
        record(Kind.SCREEN, parts, emptyList())
    }

    /**
     * Example: screen(AnalyticsScreen.SHARE, screenName = "x") reports share with screenName=x; a
     * plain string never becomes the screen name.
     */
    fun screen(
        vararg parts: Any?,
        properties: Any? = null,
        props: Any? = null,
        property: Any? = null,
        details: Any? = null,
        context: Any? = null,
        event: Any? = null,
        screen: Any? = null,
        action: Any? = null,
        category: Any? = null,
        label: Any? = null,
        detail: Any? = null,
        value: Any? = null,
        source: Any? = null,
        entryPoint: Any? = null,
        eventName: Any? = null,
        name: Any? = null,
        level: Any? = null,
        eventLabel: Any? = null,
        eventDetail: Any? = null,
        element: Any? = null,
        objectValue: Any? = null,
        categoryString: Any? = null,
        actionString: Any? = null,
        labelString: Any? = null,
        referrer: Any? = null,
        entity: Any? = null,
        screenName: Any? = null,
        verb: Any? = null,
        subject: Any? = null
    ) {
        record(Kind.SCREEN, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
    }

    /** The same client, under the name some callers use. */
    object AnalyticsClient {
        /**
         * Callers reach this through the nested object; it calls the outer record directly and so
         * shares its listeners and client.
         */
        @JvmStatic
        fun track(vararg parts: Any?) {
            record(Kind.TRACK, parts, emptyList())
        }

        /**
         * Has the same named slots as the outer track. Without JvmStatic, Java reaches it only
         * through the object's INSTANCE.
         */
        fun track(
            vararg parts: Any?,
            properties: Any? = null,
            props: Any? = null,
            property: Any? = null,
            details: Any? = null,
            context: Any? = null,
            event: Any? = null,
            screen: Any? = null,
            action: Any? = null,
            category: Any? = null,
            label: Any? = null,
            detail: Any? = null,
            value: Any? = null,
            source: Any? = null,
            entryPoint: Any? = null,
            eventName: Any? = null,
            name: Any? = null,
            level: Any? = null,
            eventLabel: Any? = null,
            eventDetail: Any? = null,
            element: Any? = null,
            objectValue: Any? = null,
            categoryString: Any? = null,
            actionString: Any? = null,
            labelString: Any? = null,
            referrer: Any? = null,
            entity: Any? = null,
            screenName: Any? = null,
            verb: Any? = null,
            subject: Any? = null
        ) {
            record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
        }

        /**
         * Offers only the positional form; named arguments need the outer recordEvent.
         */
        @JvmStatic
        fun recordEvent(vararg parts: Any?) {
            record(Kind.TRACK, parts, emptyList())
        }
    }

    /**
     * Action constants are name pieces. Several words appear in more than one spelling, and since
     * keys are lowercased, FAILED and Failed, or SELECTED and Selected, produce the same text.
     */
    enum class Action : Key {
        ACCOUNT_SELECTED, CANCEL, CLEARED, CLICK, CLICKED, COMPLETED, DASHBOARD_SELECTED, DISMISS, DISMISSED, ERROR, EXITED, FAILED, FAILURE, Failed, INFO_MESSAGE_SHOWN, Loaded, ManuallyRefreshed, OPENED, PROMPT, SELECTED, SHOWN, STATE_RESTORED, STEP, SUCCESS, SWITCHED, Selected, Swiped, TAP, TROUBLESHOOTING_ERROR, TROUBLESHOOTING_STEP, Tapped, UPDATE, VALUE_CANCEL, VALUE_SUBMIT, VIEWED, Viewed;

        /**
         * Keys follow the constant name, so renaming a constant renames every event that uses it.
         */
        override val key: String get() = name.lowercase()
    }

    /**
     * AnalyticsAction shares many constants with Action, such as CANCEL and TAP. Both give the
     * same key, so an event's name does not show which enum was used.
     */
    enum class AnalyticsAction : Key {
        ADD, ANALYTICS_ACTION_CAPABILITY, ANALYTICS_ACTION_VIEW, BUILT, BUTTON_TAP, BUTTON_TAPPED, Back, CACHE_LOOKUP, CANCEL, CLICK, COMPLETE, CONFIRM, CONTACT_METHODS_CHECKED, COUNT, CREATE, Cancelled, ChangeEvents, Click, DESELECT, DISMISS, DISPLAYED, DateChange, Details, EMPTY, ERROR, EXECUTE, FAIL, FAILED, FAILURE, FAILURE_SHOWN, FALLBACK, FOLLOW_UP, IMPRESSION, INCIDENT_LOADED, INFO, INTERACTION, INVALID, ITEM_SELECTED, LINK_TAPPED, LOAD, LOADED, LOAD_FAILED, LOAD_RESULT, LOAD_STATE, LOAD_SUCCEEDED, List, LoadFailure, LoadSuccess, MonthChange, OPENED, OUTCOME, PIN_FAILED, PIN_REQUESTED, PLAY, PRIORITY_CHANGED, PUSH_NOTIFICATION, RATIONALE_SHOWN, RECEIVED, REFRESH, REFRESHED, RESULT, RETRIEVED, RETRY, REVIEW_FLOW_COMPLETE, SAVE, SCHEDULED, SELECT, SELECTED, SET_DEFAULT, SHOW, SKIPPED, STATE, STATUS, SUBMIT, SUCCEEDED, SUCCESS, SUCCESS_SHOWN, SYNC, SYNCED, Searched, ServiceDependencies, StatusUpdates, TAP, TAPPED, TOGGLE, TRACK_FAILURE, Tapped, Timeline, UPDATE, UPDATED, UPDATE_FAILURE, UPDATE_SUCCESS, VIEW, VIEWED, VOLUME_OVERRIDE, VOLUME_RESET;

        override val key: String get() = name.lowercase()
    }

    /**
     * Example: AnalyticsCategory.ADD_NOTE_DIALOG gives add_note_dialog, and Incidents and
     * INCIDENTS both give incidents.
     */
    enum class AnalyticsCategory : Key {
        ACTIONS, ACTION_DIALOG, ADD_NOTE, ADD_NOTE_DIALOG, ALERT, API, AUTH, BUSINESS_SERVICES, CHOICE_SETTINGS, DEEP_LINK, DEFAULT, DETAILS, EDIT_STATUS, ESCALATE_INCIDENT, FEATURE_SHEET, GLANCE, INCIDENT, INCIDENTS, INCIDENT_LIST, Incidents, KEY_STORE, NOTES, NOTIFICATIONS, NOTIFICATION_RULES_SETUP, NUX_CONTACT, NUX_CONTACT_INFO, ONBOARDING, PERMISSIONS, RINGER_MODE, RINGTONE, SELECTION, SERVICE_SELECTION, SLACK_WORKSPACE, SLACK_WORKSPACE_LIST, TROUBLESHOOTING, USER_INTERACTION;

        override val key: String get() = name.lowercase()
    }

    /**
     * Mixed-case constants such as OpenIncidents are lowercased as a whole, with no underscores
     * inserted, giving openincidents.
     */
    enum class AnalyticsEvent : Key {
        ACCOUNT_SYNC, ACTION, ACTIONS_SHEET_SHOWN, ACTION_LIST_OPENED, ALARM_NOTIFICATIONS, ALERTS, Accounts, AddResponder, CODE_FORM_OPENED, CODE_FORM_PREFILLED_OPENED, CONNECTIVITY_CHECK, COUNTDOWN, Calendar, DISPLAYED, EDIT, ERROR, ESCALATION_POLICY, EXISTING_INCIDENT, GarsaZaList, INCIDENT, INCIDENTS, INCIDENT_ANALYTICS, INCIDENT_DIALOG, INCIDENT_TIMELINE, ITEMS, LAUNCH, LOAD, LOGIN_TUTORIAL, NEW_INCIDENT, NOTIFICATIONS, OpenIncidents, PAGE_LIST, PAST_INCIDENT, PHONE_NUMBER_DIALOG, RATING, ReassignIncident, RunPlay, SCREEN_VIEW, SCREEN_VIEWED, SELECTION, SERVICE_DEPENDENCIES, SERVICE_SELECTED, SESSION_RESET, SIGNUP_TUTORIAL, SYNC, ServiceDetails, ServiceDetailsImpactingIncidentList, TEST_EVENT, TRACK, TROUBLESHOOTING, UserDetails, VIEW_SCHEDULES, WIDGET, WORKFLOW;

        override val key: String get() = name.lowercase()

        /**
         * Lets callers write Analytics.AnalyticsEvent.track beside the constants; it goes straight
         * to record as a TRACK.
         */
        companion object {
            /** Tracks an event; the same as [Analytics.track]. */
            @JvmStatic
            fun track(vararg parts: Any?) {
                record(Kind.TRACK, parts, emptyList())
            }

            fun track(
                vararg parts: Any?,
                properties: Any? = null,
                props: Any? = null,
                property: Any? = null,
                details: Any? = null,
                context: Any? = null,
                event: Any? = null,
                screen: Any? = null,
                action: Any? = null,
                category: Any? = null,
                label: Any? = null,
                detail: Any? = null,
                value: Any? = null,
                source: Any? = null,
                entryPoint: Any? = null,
                eventName: Any? = null,
                name: Any? = null,
                level: Any? = null,
                eventLabel: Any? = null,
                eventDetail: Any? = null,
                element: Any? = null,
                objectValue: Any? = null,
                categoryString: Any? = null,
                actionString: Any? = null,
                labelString: Any? = null,
                referrer: Any? = null,
                entity: Any? = null,
                screenName: Any? = null,
                verb: Any? = null,
                subject: Any? = null
            ) {
                // Uses the same named list as the outer track, so named values produce the same
                // properties and name pieces.
                record(Kind.TRACK, parts, listOf("properties" to properties, "props" to props, "property" to property, "details" to details, "context" to context, "event" to event, "screen" to screen, "action" to action, "category" to category, "label" to label, "detail" to detail, "value" to value, "source" to source, "entryPoint" to entryPoint, "eventName" to eventName, "name" to name, "level" to level, "eventLabel" to eventLabel, "eventDetail" to eventDetail, "element" to element, "objectValue" to objectValue, "categoryString" to categoryString, "actionString" to actionString, "labelString" to labelString, "referrer" to referrer, "entity" to entity, "screenName" to screenName, "verb" to verb, "subject" to subject))
            }
        }
    }

    /**
     * Single constant; AnalyticsFeature.SYNC gives sync, the same key as AnalyticsEvent.SYNC.
     */
    enum class AnalyticsFeature : Key {
        SYNC;

        override val key: String get() = name.lowercase()
    }

    /**
     * To use one of these as a property key, pass its key in a map, such as
     * mapOf(AnalyticsProperty.INCIDENT_ID.key to id). IncidentId and INCIDENT_ID give incidentid
     * and incident_id, two different keys.
     */
    enum class AnalyticsProperty : Key {
        ACCOUNT_ID, ACTION, ALERT_ID, ALERT_KEY, AssignmentType, CACHE_KEY, CHANNEL_BYPASSES_DND, CHANNEL_IMPORTANCE, CHOICE_LABEL, CHOICE_TITLE, CHOOSER, CORRELATION, CORRELATION_ID, COUNT, CUSTOM_TYPE, Code, DETAIL, DND_ACTIVE, DND_OVERRIDE_ENABLED, DayOffset, ENABLED, ENABLED_FLAG, ERROR, ERROR_BODY, ERROR_CODE, ERROR_MESSAGE, ESCALATION_LEVEL, Environment, ErrorMessage, EventType, FIRST_RESULT, FLAG, FilterName, FocusedTab, HANDLED_NATIVELY, HAS_NOTE, HAS_PHONE_CONTACT_METHOD, HAS_PRESET_USER, HAS_SESSION_ID, HasEvents, INCIDENT_ID, INCIDENT_KEY, INCIDENT_NUMBER, INPUT_EMPTY, IS_CODE_FORM, IS_EMPTY, IS_INCIDENT, IS_NEXT_PAGE, ITEM_COUNT, IncidentId, LABEL, LINK_TYPE, MANUAL, MAX_VOLUME, MonthOffset, NOTIFICATION_TYPE, NOTIFY, NOTIFY_CHECKED, NumberOfImpactingIncidents, OPTION_SELECTED, ORIGIN, ORIGINAL_VOLUME, OVERRIDE_PREFERENCE_ENABLED, Options, PAGE_NAME, PAYLOAD, PAYLOAD_KEY, PAYLOAD_TITLE, POLICY_ACCESS_GRANTED, PRIMARY_ITEMS, PRIORITY, PROPERTY, PUBLISH_AS_STATUS_UPDATE, REASON, REFRESH_RESPONSE_BODY, REFRESH_RESPONSE_CODE, REFRESH_RESPONSE_MESSAGE, RELATIONSHIP, REQUEST_HOST, RESPONSE_CODE, RESPONSE_MESSAGE, RINGER_MODE, RINGER_RULE_ENABLED, SCHEDULED_AT, SECOND_RESULT, SENT_AT, SERVICE_ID, SERVICE_STATE, SOUND_URI, SOURCE, STAGE, STATE, SUBTITLE_PRESENT, SUCCESS, SectionType, SnoozeDuration, SortType, TAB_NAME, TASK_NAME, THIRD_RESULT, TITLE, TITLES, TITLE_PRESENT, TYPE, Timing, URI, URL, VALUE, VOLUME_OVERRIDDEN;

        /**
         * propertyName, value and errorKey below all return this same string.
         */
        override val key: String get() = name.lowercase()

        /** The property's key, as some callers name it. */
        val propertyName: String get() = key

        /**
         * value is the key text, not a property value; reading it does not look at any event.
         */
        val value: String get() = key

        fun errorKey(): String = key
    }

    enum class AnalyticsReferrer : Key {
        DETAIL;

        override val key: String get() = name.lowercase()
    }

    /**
     * Passing one of these to trackScreen, as in trackScreen(AnalyticsScreen.INCIDENT_LIST),
     * reports screen incident_list.
     */
    enum class AnalyticsScreen : Key {
        ABOUT, ACCOUNTS, ACTIONS, ACTIONS_SHEET, ACTION_DIALOG, ACTION_ITEM, ACTION_LIST, ADD_SERVICE_DEPENDENCY_SHEET, ALARM, ALARM_NOTIFICATIONS, ALERTS, ALERTS_SHEET, ALERTS_SUMMARY, BUSINESS_SERVICES, CHOICE, CONFERENCE_NUMBERS, CONNECTIVITY, CONSENT, COUPON_FORM, COUPON_SELECTED, Calendar, DETAIL, EDITOR, EXECUTE_URL, Filtered, GLANCE_WIDGET, INCIDENTS, INCIDENT_ANALYTICS, INCIDENT_DETAILS, INCIDENT_DETAILS_RESPONDER, INCIDENT_LIST, INCIDENT_LIST_SHEET, INCIDENT_STAGE, ITEMS, LINKED_ALERTS, LOG_ENTRIES, MAIN, MAINTENANCE_WINDOWS, MENU, MISSING, NOTES, NOTIFICATIONS, NOTIFICATION_SETTINGS, ONBOARDING, PAGES, PAGE_LIST, PERMISSIONS, PIN_WIDGET, REDEEM, REMINDERS, REORDER, RESOLVED_INCIDENTS, RESPONDER_ACTIONS, SCHEDULES, SELECTION, SERVICE, SERVICE_DEPENDENCIES, SERVICE_DEPENDENCIES_TABS, SERVICE_LIST, SETTINGS, SETUP_INTRO, SHARE, SOUNDS, STARTUP, SUBSCRIBE_LINK, SUBSCRIPTIONS, SYNC, TEST_SCREEN, TROUBLESHOOT, TROUBLESHOOTING, URL, VERSION, WORKFLOW;

        override val key: String get() = name.lowercase()
    }

    enum class AnalyticsSection : Key {
        ResponsePlays, SERVICES_LIST;

        override val key: String get() = name.lowercase()
    }

    /**
     * Example: Category.MyOnCallShifts gives myoncallshifts, and Category.Incidents gives
     * incidents, equal to AnalyticsCategory.INCIDENTS.
     */
    enum class Category : Key {
        ALERT, APP_UPDATE, Alerts, AppRatings, CACHE, CREATE_MAINTENANCE_WINDOW, CUSTOM_FIELDS, DASHBOARD_LIST, DETAIL_SHEET, EDIT_MAINTENANCE_WINDOW, EXPIRY, GENERAL, INTERACTION, Incidents, LIFECYCLE, MAINTENANCE_WINDOWS, MESSAGE, MyOnCallShifts, NOTIFICATIONS, ResolvedIncidents, Responders, SESSION, SETTINGS, Schedules, USER, WELCOME, ZenleRel;

        override val key: String get() = name.lowercase()
    }

    /**
     * Element.SCREEN gives screen as a name piece but does not make the event a SCREEN kind; only
     * the method called decides that.
     */
    enum class Element : Key {
        BUTTON, SCREEN;

        override val key: String get() = name.lowercase()
    }

    enum class Event : Key {
        CACHE_HIT, CACHE_LOAD, CLICK, DIALOG_CANCEL, INCIDENT, MAINTENANCE_WINDOWS_PAGE_LIMIT, MY_SHIFTS_VIEW, REFRESH, REORDER_DIALOG, SCREEN_VIEW, SESSION, TROUBLESHOOTING;

        override val key: String get() = name.lowercase()
    }

    enum class EventAction : Key {
        SEND_TEST_NOTIFICATION, Sorted;

        override val key: String get() = name.lowercase()
    }

    /**
     * REQUEST is the piece logForbiddenError starts its name with, giving request: failed.
     */
    enum class EventCategory : Key {
        REQUEST, TROUBLESHOOTING;

        override val key: String get() = name.lowercase()
    }

    /**
     * Has the same constants as Level, and both give error or info; the sent name does not show
     * which enum was used.
     */
    enum class EventType : Key {
        ERROR, INFO;

        override val key: String get() = name.lowercase()
    }

    enum class Feature : Key {
        GarsaZa, SHARING, SOUND_SYNC;

        override val key: String get() = name.lowercase()
    }

    enum class Level : Key {
        ERROR, INFO;

        override val key: String get() = name.lowercase()
    }

    enum class Origin : Key {
        GENERAL, SPECIFIC;

        override val key: String get() = name.lowercase()
    }

    enum class Outcome : Key {
        FAILURE;

        override val key: String get() = name.lowercase()
    }

    /**
     * Example: Property.IsDisrupted gives isdisrupted. Passed as a positional part, it joins the
     * name rather than naming a property.
     */
    enum class Property : Key {
        COUNT, DURATION, ENABLED, ERROR, ERROR_BODY, ERROR_MESSAGE, IncidentId, IsDisrupted, LABEL, LIMIT, NumberOfImpactingIncidents, ORIGIN, PERCENT, PRIMARY_TEXT, READ_POLICY, REASON, SOURCE, STATE, STATUS, ServiceId;

        override val key: String get() = name.lowercase()
    }

    enum class PropertyKey : Key {
        INCIDENT_ID, IS_EXISTING, PARAM_FIELD_NAME, SOURCE;

        override val key: String get() = name.lowercase()
    }

    /**
     * Example: Screen.INCIDENT_CREATE gives incident_create; passed to track, it only names a
     * TRACK event.
     */
    enum class Screen : Key {
        CUSTOM_FIELDS_EDITOR, EXPIRY_LIST, GarsaZaDetails, INCIDENT, INCIDENT_CREATE, ImpactingIncidentList, MAINTENANCE_WINDOW, NOTIFICATION_TROUBLESHOOTING, ON_CALLS, PICKER, SCREEN_TRACKED_INPUT, SEARCH, SESSION, UPDATE_SHEET, WELCOME_SHEET;

        override val key: String get() = name.lowercase()
    }

    enum class Section : Key {
        Details, SETTINGS_NOTIFICATIONS, VALUE_FORM;

        override val key: String get() = name.lowercase()
    }

    /**
     * Source.CACHE gives cache, the same key as Category.CACHE.
     */
    enum class Source : Key {
        CACHE;

        override val key: String get() = name.lowercase()
    }

    /**
     * Type.DEEP_LINK gives deep_link, equal to AnalyticsCategory.DEEP_LINK.
     */
    enum class Type : Key {
        DEEP_LINK;

        override val key: String get() = name.lowercase()
    }

}
