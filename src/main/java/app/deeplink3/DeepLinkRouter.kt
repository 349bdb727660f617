/*
 * Turns an incoming deep link, or a start-up navigation action, into a Result of Destination and
 * reports each routing decision to analytics. resolve first trims the URI text and reparses it. It
 * then either hands the URI on unchanged, rejects it for a restricted launch, or dispatches on its
 * lowercased first path segment to a resolver for that kind of link. Some resolvers fetch an
 * escalation policy, schedule, user or incident through the repository and turn a fetch error into
 * a Failure carrying its message. The others build their destination from the path alone.
 * UriValidator holds the host rules the router shares.
 */
package app.deeplink3

import android.net.Uri
import app.api.client.ResourceFetcher
import app.deeplink2.DeepLinkTarget.IncidentTarget
import app.deeplink2.ParsedLink
import app.events2.NavigationAction
import app.factory3.RuleChecker
import app.launch.model.LaunchType
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.recover
import app.permissions.Permission
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.Analytics
import com.evmelin.android.R
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.segment.analytics.Properties
import java.util.Locale
import ui.messages.Message

/**
 * Built with the fetcher used by the load functions, a UriValidator whose isTrustedHost picks the
 * pass-through case, and a RuleChecker read only by loadSchedule.
 */
class DeepLinkRouter(
    private val repository: ResourceFetcher,
    private val routeIncidentTriage: UriValidator,
    private val config: FeatureFlags,
    private val permissions: RuleChecker
) {

    /**
     * Classifies links by host and first path segment; the router also calls isTrustedHost
     * directly to choose links that are handed on unchanged.
     */
    class UriValidator(private val featureFlags: FeatureFlags) {
        fun isSupportedLink(uri: Uri): Boolean {
            // Reparsing the trimmed text drops surrounding whitespace, so host and segments are
            // read from the link's actual content.
            val trimmedUri = Uri.parse(uri.toString().trim())

            val segments = trimmedUri.pathSegments
            // A link is supported only when it has a path, its host is not a trusted host, and the
            // host contains the known-domain marker; any failed test returns false before the
            // segment is examined.
            if (segments.isEmpty() || isTrustedHost(trimmedUri) || !isKnownDomain(trimmedUri)) {
                return false
            }

            // Lowercasing with Locale.ROOT makes the segment match case-insensitive and
            // independent of the device language.
            return when (segments[0].lowercase(Locale.ROOT)) {
                TextDecoder.decode("jit9"),
                TextDecoder.decode("jitB"),
                TextDecoder.decode("jitP"),
                TextDecoder.decode("jitl"),
                TextDecoder.decode("jito"),
                TextDecoder.decode("jitC"),
                TextDecoder.decode("jit6")
                -> true

                else -> false
            }
        }

        fun isTrustedHost(uri: Uri): Boolean {
            // A null host falls back to a fixed value, so the rest of the function works on a
            // non-null string. When the delimiter is absent, substringBefore returns another fixed
            // value rather than the whole host, so such a host is compared as that value.
            val host = uri.host
                ?: TextDecoder.decode("jitx")
            // Only the first label of the host is compared against the known hosts
            val hostPrefix = host
                .lowercase(Locale.ROOT)
                .substringBefore(
                    delimiter = TextDecoder.decode("jitu"),
                    missingDelimiterValue = TextDecoder.decode("jitx")
                )
                .lowercase(Locale.ROOT)

            // The flag is read on every call, so changing it switches the host list without
            // rebuilding the validator.
            val trustedHosts = if (featureFlags.areAdditionalHostsEnabled()) {
                extendedHosts
            } else {
                baseHosts
            }
            return trustedHosts.contains(hostPrefix)
        }

        private fun isKnownDomain(uri: Uri): Boolean {
            // This is a substring test, so the marker may appear anywhere in the host.
            val host = uri.host ?: TextDecoder.decode("jitr")
            return host.contains(TextDecoder.decode("jitA"))
        }

        companion object {
            private val baseHosts = listOf(
                TextDecoder.decode("jitK")
            )
            /**
             * The extended list repeats the single base entry and adds two more, so enabling the
             * flag only widens the trusted set.
             */
            private val extendedHosts = listOf(
                TextDecoder.decode("jitK"),
                TextDecoder.decode("jitm"),
                TextDecoder.decode("jitS")
            )
        }
    }

    /**
     * Where an entry of the start (HomeViewModel) leads: a link as [resolve] reads it, a tapped
     * notification to the incident it names (its single target id, as the notification's actions
     * read it), a tap on the on-call widget to the on-call shifts, anything else (a notification that
     * names no single incident, no entry) to the default destination.
     */
    suspend fun resolve(source: NavigationAction?, request: ParsedLink): Result<Destination> =
        when (source) {
            is NavigationAction.OpenLink -> resolve(source.uri, request)
            is NavigationAction.Refresh -> Result.Success(
                source.item.targetId
                    ?.let { Destination.ModelDestination(IncidentTarget.IncidentTabLink(it, IncidentTab.TRIAGE)) }
                    ?: Destination.DefaultDestination
            )
            is NavigationAction.Confirm -> Result.Success(Destination.ModelDestination(IncidentTarget.Escalation(null)))
            else -> Result.Success(Destination.DefaultDestination)
        }

    /**
     * Steps run in a fixed order. An empty path goes to the default destination. A trusted host is
     * passed through before the restricted-launch check. Only then does a RESTRICTED launch reject
     * the link. The empty-path return also guarantees that rejectUnknownLink and every resolver
     * can read segments[0].
     */
    suspend fun resolve(rawUri: Uri, request: ParsedLink): Result<Destination> {
        val trimmedUri = Uri.parse(rawUri.toString().trim())
        val segments = trimmedUri.pathSegments
        if (segments.isEmpty()) {
            return Result.Success(Destination.DefaultDestination)
        }

        // Trusted hosts skip all segment routing and become a UriDestination, tracked with
        // handledNatively set to true.
        if (routeIncidentTriage.isTrustedHost(trimmedUri)) {
            return buildAppLink(
                uri = trimmedUri,
                handledNatively = true
            )
        }

        if (request.route == LaunchType.RESTRICTED) {
            return rejectUnknownLink(trimmedUri)
        }

        // Two different first segments both lead to resolveIncidentTabLink. A segment matching no
        // key is handed on as a UriDestination with handledNatively false.
        return when (segments[0].lowercase(Locale.ROOT)) {
            TextDecoder.decode("jith2") -> resolveEscalationLink(trimmedUri)
            TextDecoder.decode("jithy") -> resolveScheduleLink(trimmedUri)
            TextDecoder.decode("jithA") -> resolveUserLink(trimmedUri, request)
            TextDecoder.decode("jithu") -> resolveIncidentTriageLink(trimmedUri)
            TextDecoder.decode("jithx") -> resolveIncidentTabLink(trimmedUri)
            TextDecoder.decode("jithD") -> handleHomeLink(trimmedUri)
            TextDecoder.decode("jith8") -> resolveIncidentTabLink(trimmedUri)
            else -> buildAppLink(trimmedUri)
        }
    }

    private suspend fun resolveEscalationLink(uri: Uri): Result<Destination> {
        val segments = uri.pathSegments
        // With one segment the id comes from the URI fragment, and with two it comes from the
        // second segment. One segment without a fragment, or three or more segments, opens the
        // overview. For a two-segment path whose second segment is 42, loadEscalationPolicy
        // receives 42.
        val (result, event) = when (segments.size) {
            1 -> {
                val fragment = uri.fragment
                if (fragment == null) {
                    Result.Success(Destination.ModelDestination(IncidentTarget.Overview)) to TextDecoder.decode(
                        "jits"
                    )
                } else {
                    loadEscalationPolicy(fragment) to TextDecoder.decode("jitW")
                }
            }
            2 -> loadEscalationPolicy(segments[1]) to TextDecoder.decode("jitW")
            else -> Result.Success(Destination.ModelDestination(IncidentTarget.Overview)) to TextDecoder.decode(
                "jits"
            )
        }
        // Tracking runs after any fetch finishes, so the event is sent whether the lookup
        // succeeded or failed.
        trackLinkEvent(uri, event)
        return result
    }

    /**
     * A fetched policy becomes a LogEntry2 with its fetched id and name. The recover lambda turns
     * an error into a Failure whose DefaultScreenRoute shows the error message, or empty text when
     * the message is null.
     */
    private suspend fun loadEscalationPolicy(id: String): Result<Destination> {
        return repository.getEscalationPolicy(id)
            .flatMap { Result.Success(Destination.ModelDestination(IncidentTarget.LogEntry2(it.id, it.name))) }
            .recover { Result.Failure(Route.ScreenRoute.DefaultScreenRoute(Message.RawText(value = it.message.orEmpty()))) }
    }

    private suspend fun resolveScheduleLink(uri: Uri): Result<Destination> {
        val segments = uri.pathSegments
        // This follows the same segment and fragment rules as resolveEscalationLink, with the
        // inbox as the fallback destination.
        val (result, eventName) = when (segments.size) {
            1 -> {
                val fragment = uri.fragment
                if (fragment == null) {
                    Result.Success(Destination.ModelDestination(IncidentTarget.Inbox)) to TextDecoder.decode("jithJ")
                } else {
                    loadSchedule(fragment) to TextDecoder.decode("jithi")
                }
            }
            2 -> loadSchedule(segments[1]) to TextDecoder.decode("jithi")
            else -> Result.Success(Destination.ModelDestination(IncidentTarget.Inbox)) to TextDecoder.decode("jithJ")
        }
        trackLinkEvent(uri, eventName)
        return result
    }

    private suspend fun loadSchedule(id: String): Result<Destination> {
        // When this rule applies, the schedule is opened without fetching it first
        val hasWriteWebsiteFullPermission = permissions.check(Permission.WRITE_WEBSITE_FULL)
        // This branch keeps the id exactly as it appeared in the link and uses a fixed resource
        // label. The fetched branch below takes both id and name from the returned schedule.
        if (hasWriteWebsiteFullPermission) {
            return Result.Success(
                Destination.ModelDestination(
                    IncidentTarget.Integration(
                        integrationId = id,
                        integration = Message.ResourceText(R.string.integrations)
                    )
                )
            )
        }

        return repository.getSchedule(id).flatMap {
            Result.Success(
                Destination.ModelDestination(
                    IncidentTarget.Integration(
                        integrationId = it.id,
                        integration = Message.RawText(it.name)
                    )
                )
            )
        }.recover {
            Result.Failure(Route.ScreenRoute.DefaultScreenRoute(Message.RawText(value = it.message.orEmpty())))
        }
    }

    private suspend fun resolveUserLink(uri: Uri, request: ParsedLink): Result<Destination> {
        val segments = uri.pathSegments
        // Only the size-2 and size-3 branches read id, and both have a real second segment, so the
        // fallback value never reaches loadUser.
        val id =
            if (segments.size > 1) segments[1] else TextDecoder.decode("jithO")
        val (result, eventName) = when (segments.size) {
            2 -> loadUser(id) to TextDecoder.decode("jith4")
            3 -> {
                if (segments[2].equals(TextDecoder.decode("jithT"), ignoreCase = true)) {
                    // The service target is chosen only when the link's id equals the parsed
                    // request's scheme. Otherwise the three-segment link loads the user profile,
                    // just like a two-segment one.
                    if (request.scheme == id) {
                        Result.Success(
                            Destination.ModelDestination(
                                IncidentTarget.ServiceTarget(
                                    TextDecoder.decode("jitha")
                                )
                            )
                        ) to TextDecoder.decode("jithT")
                    } else {
                        loadUser(id) to TextDecoder.decode("jith4")
                    }
                } else {
                    // A three-segment path whose last segment is not the marker opens Home without
                    // a fetch, as does a path of any other length.
                    Result.Success(Destination.ModelDestination(IncidentTarget.Home)) to TextDecoder.decode(
                        "jithQ"
                    )
                }
            }
            else -> Result.Success(Destination.ModelDestination(IncidentTarget.Home)) to TextDecoder.decode(
                "jithQ"
            )
        }
        trackLinkEvent(uri, eventName)
        return result
    }

    private suspend fun loadUser(id: String): Result<Destination> {
        return repository.getUser(id)
            .flatMap { Result.Success(Destination.ModelDestination(IncidentTarget.ProfileTarget(it.id))) }
            .recover { Result.Failure(Route.ScreenRoute.DefaultScreenRoute(Message.RawText(value = it.message.orEmpty()))) }
    }

    /**
     * Only a path of exactly two segments leads to a fetch; anything else opens the dashboard. The
     * second segment is uppercased first, so ab12 is looked up as AB12.
     */
    private suspend fun resolveIncidentTabLink(uri: Uri): Result<Destination> {
        val segments = uri.pathSegments
        val properties = Properties()
        val destination: Result<Destination>
        val trackingEvent: String
        if (segments.size != 2) {
            destination = Result.Success(Destination.ModelDestination(IncidentTarget.Dashboard))
            trackingEvent = TextDecoder.decode("jithR")
        } else {
            val tabId = segments[1].uppercase(Locale.ROOT)
            properties.putValue(
                Analytics.AnalyticsProperty.LINK_TYPE.key(),
                TextDecoder.decode("jithq")
            )
            trackingEvent = TextDecoder.decode("jithZ")
            destination = loadIncidentTriage(tabId)
        }
        // trackLinkEvent adds URL and source to this same properties object, so the link-type
        // entry set above travels with the event.
        trackLinkEvent(uri, trackingEvent, properties)
        return destination
    }

    private suspend fun resolveIncidentTriageLink(uri: Uri): Result<Destination> {
        val segments = uri.pathSegments
        val properties: Properties = Properties()
        var trackingEvent = TextDecoder.decode("jithH")
        val destination: Result<Destination>
        // Only a three-segment path whose middle segment matches the marker, ignoring case, opens
        // the triage tab. Unlike loadIncidentTriage, this path does not fetch the incident.
        if (segments.size == 3 && segments[1].equals(TextDecoder.decode("jitht"), ignoreCase = true)) {
            properties.putValue(
                Analytics.AnalyticsProperty.LINK_TYPE.key(),
                TextDecoder.decode("jithk")
            )
            val incidentId = segments[2].uppercase(Locale.ROOT)
            destination = Result.Success(
                Destination.ModelDestination(IncidentTarget.IncidentTabLink(incidentId, IncidentTab.TRIAGE))
            )
            trackingEvent = TextDecoder.decode("jith5")
        } else {
            // Every other path shape opens Settings and keeps the initial tracking event, with no
            // link-type property.
            destination = Result.Success(Destination.ModelDestination(IncidentTarget.Settings))
        }
        trackLinkEvent(uri, trackingEvent, properties)
        return destination
    }

    /**
     * The fetched incident is not read; the destination is built from the id passed in. The fetch
     * therefore only decides between success and a Failure carrying the error message.
     */
    private suspend fun loadIncidentTriage(id: String): Result<Destination> {
        return repository.getIncident(id)
            .flatMap { Result.Success(Destination.ModelDestination(IncidentTarget.IncidentTabLink(id, IncidentTab.TRIAGE))) }
            .recover { Result.Failure(Route.ScreenRoute.DefaultScreenRoute(Message.RawText(value = it.message.orEmpty()))) }
    }

    /**
     * Not suspending, since nothing is fetched; path segments after the first are ignored.
     */
    private fun handleHomeLink(uri: Uri): Result<Destination> {
        trackLinkEvent(uri, TextDecoder.decode("jithL"))
        return Result.Success(Destination.ModelDestination(IncidentTarget.Dashboard))
    }

    private fun buildAppLink(uri: Uri, handledNatively: Boolean = false): Result<Destination> {
        // handledNatively is true only when resolve passes a trusted-host link; the catch-all
        // branch keeps the default false.
        val lastResortProps = Properties().putValue(Analytics.AnalyticsProperty.HANDLED_NATIVELY.key(), handledNatively)
        trackLinkEvent(
            uri = uri,
            event = TextDecoder.decode("jitn"),
            props = lastResortProps
        )
        return Result.Success(Destination.UriDestination(uri))
    }

    private fun rejectUnknownLink(uri: Uri): Result<Destination> {
        // The opened event is tracked before the check, so it is sent for both outcomes.
        trackLinkEvent(uri = uri, event = TextDecoder.decode("jitf"))
        // Reading pathSegments[0] relies on resolve having returned earlier for an empty path. A
        // matching first segment still reaches Settings despite the restricted launch.
        if (uri.pathSegments[0].equals(TextDecoder.decode("jitd"), ignoreCase = true)) {
            return Result.Success(
                Destination.ModelDestination(model = IncidentTarget.Settings)
            )
        }

        // Every other restricted link gets a second, DISPLAYED event carrying the URL and a fixed
        // source before the failure is returned.
        Analytics.trackEvent(
            categoryString = Analytics.AnalyticsCategory.DEEP_LINK,
            actionString = Analytics.AnalyticsAction.DISPLAYED,
            labelString = TextDecoder.decode("jithE"),
            props = Properties()
                .putValue(
                    Analytics.AnalyticsProperty.URL.key(),
                    uri.toString()
                )
                .putValue(
                    Analytics.AnalyticsProperty.SOURCE.key(),
                    TextDecoder.decode("jitz")
                )
        )
        // The failure carries the invalid-URL text, with the default destination as its source.
        return Result.Failure(
            Route.ScreenRoute.ScreenRouteWithSource(
                label = Message.ResourceText(R.string.invalid_url),
                source = Destination.DefaultDestination
            )
        )
    }

    /**
     * Each call that omits props gets a fresh Properties. When a caller passes its own object, the
     * two putValue calls modify it in place, overwriting any existing URL or source entry.
     */
    private fun trackLinkEvent(uri: Uri, event: String, props: Properties = Properties()) {
        props.putValue(Analytics.AnalyticsProperty.URL.key(), uri.toString())
            .putValue(Analytics.AnalyticsProperty.SOURCE.key(), TextDecoder.decode("jithm"))
        // Every event logged here uses the DEEP_LINK category and the OPENED action, with the
        // per-route event name as its label.
        Analytics.trackEvent(
            categoryString = Analytics.AnalyticsCategory.DEEP_LINK,
            actionString = Analytics.AnalyticsAction.OPENED,
            labelString = event,
            props = props
        )
    }
}
