/*
 * Gathers stateless helpers for the app's REST layer; every result depends only on the arguments
 * and on decoded constants. The create*Api methods read an OnCallRequest to build a base URL
 * through buildApiUrl or buildUrlPrefix. They then hand an AuthInterceptor, an optional
 * TokenRefreshAuthenticator and at most one NetworkInterceptor to a Retrofit client factory. The
 * other helpers read IncidentLegacy and User models to answer questions about assignment,
 * acknowledgement, webhooks or conference details. Some build minimal request wrappers that carry
 * only an id and the changed fields.
 */
package app.util

import app.actions.Context2
import app.auth.flow.AuthInterceptor
import app.auth.flow.TokenRefreshAuthenticator
import app.incident.actions3.ShiftTimeRange
import app.links.AccountStore
import app.links.SessionProvider
import app.model8.OnCallRequest
import interceptor.NetworkInterceptor
import app.strings.TextDecoder
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.auth.retrofit.RetrofitAuthApi
import com.evmelin.api.mobile.PagerDutyMobileApi
import com.evmelin.api.mobile.retrofit.PagerDutyMobileRetrofitApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.api.retrofit.DefaultGsonProvider
import com.evmelin.api.v2.api.retrofit.DefaultMoshiProvider
import com.evmelin.api.v2.api.retrofit.PagerDutyRetrofitApi
import com.evmelin.api.v2.api.retrofit.clients.AuthTokenRetrofitClientFactory
import com.evmelin.api.v2.api.retrofit.clients.PagerDutyRetrofitClientFactory
import com.evmelin.api.v2.resources.ConferenceBridge
import com.evmelin.api.v2.resources.ConferenceNumber
import com.evmelin.api.v2.resources.CustomAction
import com.evmelin.api.v2.resources.ExternalReference
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.ResponderRequestTarget
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.api.v2.resources.Service
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.resources.Webhook
import com.evmelin.api.v2.resources.incidents.Alert
import com.evmelin.api.v2.wrappers.AddResponderWrapper
import com.evmelin.api.v2.wrappers.AlertWrapper
import com.evmelin.api.v2.wrappers.CustomActionIncidentWrapper
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.ResponderRequestTargetWrapper
import com.evmelin.api.v2.wrappers.ResponderResponseWrapper
import com.evmelin.api.v2.wrappers.UserWrapper
import java.util.SortedMap
import java.util.TreeMap
import io.reactivex.schedulers.Schedulers
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object ApiHelper {

    /**
     * Compares by id only, so two different resource objects with the same id count as common; the
     * result is false when either list is empty.
     */
    @JvmStatic
    fun containsCommonId(aList: Iterable<Resource>, bList: Iterable<Resource>): Boolean {
        val aIds = aList.map { it.id }
        val bIds = bList.map { it.id }
        val commonIds = aIds.intersect(bIds.toSet())
        return commonIds.isNotEmpty()
    }

    /**
     * The scheme argument becomes the first part passed to joinWithSeparator. When path is null, a
     * format without a path slot is used, so the result holds only the decoded prefix and the
     * joined host.
     */
    fun buildApiUrl(scheme: String, host: String?, path: String?): String {
        val prefix = TextDecoder.decode(
            "jQDSy"
        )
        return if (path == null) {
            String.format(TextDecoder.decode("jQDSu"), prefix, joinWithSeparator(scheme, host))
        } else {
            String.format(TextDecoder.decode("jQDS8"), prefix, path, joinWithSeparator(scheme, host))
        }
    }

    /**
     * The secure flag only picks which of two decoded strings fills the first format slot; the
     * domain fills the second.
     */
    private fun buildUrlPrefix(domain: String?, secure: Boolean): String =
        String.format(
            TextDecoder.decode("jQDSg"),
            if (secure) {
                TextDecoder.decode("jQDSk")
            } else {
                TextDecoder.decode("jQDSV")
            },
            domain
        )

    /**
     * Returns end unchanged when separator is null or empty, so ("", "host") gives "host".
     * Otherwise separator, a decoded joiner and end are joined in that order.
     */
    private fun joinWithSeparator(separator: String?, end: String?): String? {
        if (separator == null || separator.isEmpty()) {
            return end
        }

        return separator + TextDecoder.decode("jQDSQ") + end
    }

    @JvmStatic
    fun createMobileApi(
        onCallRequest: OnCallRequest,
        accountStore: AccountStore,
        sessionProvider: SessionProvider,
        context2: Context2,
        interceptors: MutableList<Interceptor>
    ): PagerDutyMobileApi {
        // Only the last NetworkInterceptor in the list is kept; interceptors of any other type in
        // the list are never passed on.
        val fetchMetrics = interceptors.filterIsInstance<NetworkInterceptor>().lastOrNull()

        val userId = onCallRequest.shiftId
        val expirationTime = onCallRequest.endTime
        // The AuthInterceptor is created even when shiftId or endTime is null, and it receives
        // both values along with the account store.
        val interceptorsSet = mutableListOf(AuthInterceptor(userId, expirationTime, accountStore))
        val okhttpInterceptors = fetchMetrics?.let { mutableListOf<Interceptor>(it) }
        // A null shiftId means no TokenRefreshAuthenticator is built, so Authenticator.NONE is
        // passed below; when one is built, it gets the same NetworkInterceptor list.
        val authenticator = userId?.let { TokenRefreshAuthenticator(it, accountStore, sessionProvider, context2, okhttpInterceptors) }
        val apiFactory = PagerDutyRetrofitClientFactory(DefaultMoshiProvider(), DefaultGsonProvider(), TextDecoder.decode("jQDmf"))
        val baseUrl = buildApiUrl(onCallRequest.notes, onCallRequest.contact?.domain, onCallRequest.name)
        // The AuthInterceptor list and the NetworkInterceptor list go as separate arguments, and
        // the second becomes empty when no NetworkInterceptor was found. HTTP logging is off and
        // RxJava's io scheduler is supplied.
        return apiFactory.build(PagerDutyMobileRetrofitApi::class.java, baseUrl, HttpLoggingInterceptor.Level.NONE, authenticator ?: Authenticator.NONE, interceptorsSet, okhttpInterceptors.orEmpty(), Schedulers.io())
    }

    /**
     * Follows the same steps as createMobileApi. Only the decoded string given to the factory and
     * the Retrofit interface type differ, so both clients share the base URL, auth and interceptor
     * setup.
     */
    @JvmStatic
    fun createApi(
        onCallRequest: OnCallRequest,
        accountStore: AccountStore,
        sessionProvider: SessionProvider,
        context2: Context2,
        interceptors: MutableList<Interceptor>
    ): PagerDutyApi {
        val fetchMetrics = interceptors.filterIsInstance<NetworkInterceptor>().lastOrNull()

        val userId = onCallRequest.shiftId
        val expirationTime = onCallRequest.endTime
        val interceptorsSet = mutableListOf(AuthInterceptor(userId, expirationTime, accountStore))
        val okhttpInterceptors = fetchMetrics?.let { mutableListOf<Interceptor>(it) }
        val authenticator = userId?.let { TokenRefreshAuthenticator(it, accountStore, sessionProvider, context2, okhttpInterceptors) }
        val apiFactory = PagerDutyRetrofitClientFactory(DefaultMoshiProvider(), DefaultGsonProvider(), TextDecoder.decode("jQDS7"))
        val baseUrl = buildApiUrl(onCallRequest.notes, onCallRequest.contact?.domain, onCallRequest.name)
        return apiFactory.build(PagerDutyRetrofitApi::class.java, baseUrl, HttpLoggingInterceptor.Level.NONE, authenticator ?: Authenticator.NONE, interceptorsSet, okhttpInterceptors.orEmpty(), Schedulers.io())
    }

    /**
     * Uses buildUrlPrefix with secure set to true and no path, and passes null for both remaining
     * factory arguments. This client therefore gets none of the AuthInterceptor or token refresh
     * setup used by the other two.
     */
    @JvmStatic
    fun createAuthApi(onCallRequest: OnCallRequest): AuthApi {
        val baseUrl = buildUrlPrefix(onCallRequest.contact?.domain, true)
        val apiFactory = AuthTokenRetrofitClientFactory(baseUrl, HttpLoggingInterceptor.Level.NONE, null, null)
        return apiFactory.build(RetrofitAuthApi::class.java)
    }

    /**
     * Reads a phone number and a URL under two decoded keys from the merged metadata. An empty
     * phone number is skipped, and if the URL is also null or empty the result is null. For
     * example, phone "" with no URL gives null, while a URL with no phone gives a bridge whose
     * number list is empty.
     */
    @JvmStatic
    fun getConferenceBridge(incident: IncidentLegacy?): ConferenceBridge? {
        if (incident == null) {
            return null
        }
        var conferenceBridgeMetadata: Map<String, String>? = incident.metadata
        val service = incident.service
        // Service metadata is used only when incident.service is a Service instance, and the
        // incident's own values win on shared keys. In that case the merged map is non-null even
        // when both inputs are null, so the key lookups still run.
        if (service is Service) {
            conferenceBridgeMetadata = mergeMetadata(conferenceBridgeMetadata, service.metadata)
        }

        var conferenceBridge: ConferenceBridge? = null
        // This is null only when the service is not a Service and the incident has no metadata;
        // the method then returns null.
        if (conferenceBridgeMetadata != null) {
            val numbers = mutableListOf<ConferenceNumber>()
            val phoneNumber = conferenceBridgeMetadata[TextDecoder.decode("jQDSO")]
            if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                numbers.add(ConferenceNumber(null, phoneNumber))
            }
            val url = conferenceBridgeMetadata[TextDecoder.decode("jQDS4")]
            if ((url == null || url.isEmpty()) && numbers.isEmpty()) {
                return null
            }
            conferenceBridge = ConferenceBridge(url, numbers)
        }
        return conferenceBridge
    }

    /**
     * Returns a sorted map of NotificationRules from the given list, grouped by their delay values in minutes.
     * Excludes non-NotificationRules.
     */
    @JvmStatic
    fun groupNotificationRulesByDelay(list: MutableList<Resource>): SortedMap<Int, MutableSet<Resource>> {
        // TreeMap keeps delays in ascending order, so rules with delays 5, 0, 5 give {0=[second],
        // 5=[first, third]}. Each group is a HashSet, so order within a delay is not kept and
        // equal items are stored once.
        val rulesByDelay = TreeMap<Int, MutableSet<Resource>>()
        for (item in list) {
            if (item !is NotificationRule) {
                continue
            }
            val delayMinutes = item.startDelayInMinutes
            if (!rulesByDelay.containsKey(delayMinutes)) {
                rulesByDelay[delayMinutes] = HashSet()
            }
            val rules = rulesByDelay[delayMinutes]
            rules?.add(item)
        }
        return rulesByDelay
    }

    /**
     * Merges two maps of metadata by combining their entries into a single map. If both maps have
     * the same key, the value from [map1] takes precedence over the value from [map2].
     */
    private fun mergeMetadata(map1: Map<String, String>?, map2: Map<String, String>?): Map<String, String> {
        // Always returns a new map, which is empty when both inputs are null or empty.
        val result = mutableMapOf<String, String>()
        if (map2 != null && map2.isNotEmpty()) {
            result.putAll(map2)
        }
        if (map1 != null && map1.isNotEmpty()) {
            result.putAll(map1)
        }
        return result
    }

    /**
     * Finds the first webhook in the [IncidentLegacy.service] that represents a service webhook.
     *
     * @return the first webhook in the [IncidentLegacy.service] that represents a service webhook or null if there is none, or
     *  the incident has an external reference that is synced
     */
    @JvmStatic
    fun findServiceWebhook(incident: IncidentLegacy?): Webhook? {
        if (incident == null) {
            return null
        }
        // A reference whose sync is null also counts as synced, since only an explicit false is
        // excluded; a null reference list counts as not synced.
        val isSynced = incident.externalReferences?.any { it.sync != false } ?: false
        if (isSynced) {
            return null
        }
        // Returns null when the service is missing, is not a Service instance, or has a null
        // webhook list.
        val webhooks = (incident.service as? Service)?.webhooks ?: return null
        // Matches when one decoded config key equals one decoded value; the first match in list
        // order wins.
        return webhooks.firstOrNull { it.config[TextDecoder.decode("jQDST")] == TextDecoder.decode("jQDSa") }
    }

    /**
     * Gets [ShiftTimeRange] from a [User].
     */
    @JvmStatic
    fun getUserType(user: User, isAdmin: Boolean): ShiftTimeRange {
        // The role check and the limited-stakeholder flag are tested first, so a restricted user
        // who is also an admin gets RESTRICTED, not ADMIN.
        return if (TextDecoder.decode("jQDSS") == user.role || user.isLimitedStakeholder) {
            ShiftTimeRange.RESTRICTED
        } else if (isAdmin) {
            ShiftTimeRange.ADMIN
        } else {
            ShiftTimeRange.STANDARD
        }
    }

    /**
     * Returns whether the user has acknowledged the incident.
     */
    @JvmStatic
    fun isAcknowledgedByUser(incident: IncidentLegacy?, currentUser: User?): Boolean {
        if (currentUser == null || incident == null) {
            return false
        }
        // Both the incident's acknowledged flag and the user's presence among the acknowledgers
        // are required, so an acknowledger entry alone gives false.
        return incident.isAcknowledged && hasAcknowledgement(incident, currentUser)
    }

    /**
     * Returns whether the user is currently assigned to the incident.
     */
    @JvmStatic
    fun hasAssignment(incident: IncidentLegacy?, currentUser: User?): Boolean {

        if (incident == null || incident.assignments == null) {
            return false
        }
        if (incident.assignments!!.isEmpty()) {
            return false
        }
        for (assignment in incident.assignments!!) {
            if (assignment.assignee.id == currentUser?.id) {
                return true
            }
        }
        return false
    }

    /**
     * Returns whether the user is among the list of acknowledgers.
     */
    @JvmStatic
    fun hasAcknowledgement(incident: IncidentLegacy?, user: User?): Boolean {

        if (incident == null || incident.acknowledgements == null) {
            return false
        }
        if (incident.acknowledgements!!.isEmpty()) {
            return false
        }
        for (acknowledgement in incident.acknowledgements!!) {
            if (acknowledgement.acknowledger.id == user?.id) {
                return true
            }
        }
        return false
    }

    /**
     * Builds an incident holding only the id and one external reference with sync true, whose
     * webhook holds only the given webhook's id. A null serviceWebhook gives a webhook with a null
     * id. An incident carrying such a reference makes findServiceWebhook return null, because its
     * sync is not false.
     */
    @JvmStatic
    fun createIncidentWrapper(incident: IncidentLegacy?, serviceWebhook: Webhook?): IncidentWrapper {
        val externalReference = ExternalReference().apply {
            sync = true
            webhook = Webhook.Builder().setId(serviceWebhook?.id).build()
        }
        val incidentWithWebhook = IncidentLegacy.Builder()
            .setId(incident?.id)
            .setExternalReferences(listOf(externalReference))
            .build()
        return IncidentWrapper.Builder().setIncident(incidentWithWebhook).build()
    }

    /**
     * Creates an [AddResponderWrapper] with the supplied information.
     */
    @JvmStatic
    fun createAddResponderWrapper(requesterId: String?, message: String?, target: ResponderRequestTarget?): AddResponderWrapper {
        // A null target is still wrapped, so the list always holds exactly one entry.
        val targets = mutableListOf<ResponderRequestTargetWrapper>()
        val targetWrapper = ResponderRequestTargetWrapper.Builder().setResponderRequestTarget(target).build()
        targets.add(targetWrapper)
        return AddResponderWrapper.Builder()
            .setRequesterId(requesterId)
            .setMessage(message)
            .setResponderRequestTargets(targets)
            .build()
    }

    /**
     * Creates a [ResponderResponseWrapper] with the supplied information.
     */
    @JvmStatic
    fun createResponderResponseWrapper(returnerId: String?,
                                       state: ResponderState?,
                                       message: String?): ResponderResponseWrapper {
        return ResponderResponseWrapper.Builder()
            .setUserId(returnerId)
            .setState(state)
            .setMessage(message)
            .build()
    }

    /**
     * Creates a [CustomActionIncidentWrapper] with the supplied information.
     */
    @JvmStatic
    fun createCustomActionWrapper(webhook: Webhook?): CustomActionIncidentWrapper {
        val action = CustomAction.Builder().setWebhook(webhook).build()
        return CustomActionIncidentWrapper.Builder()
            .setCustomAction(action)
            .build()
    }

    /**
     * Creates an [AlertWrapper] with the supplied information.
     */
    fun createAlertWrapper(alert: Alert?, status: String?): AlertWrapper {
        // Only id and status are copied onto a fresh Alert, and the cast throws ClassCastException
        // if build() returns any other type.
        val updatedAlert = Alert.Builder()
            .setId(alert?.id)
            .setStatus(status)
            .build() as Alert
        return AlertWrapper.Builder().setAlert(updatedAlert).build()
    }

    /**
     * Creates an [IncidentWrapper] with the supplied status.
     */
    @JvmStatic
    fun createIncidentStatusWrapper(incident: IncidentLegacy?, status: String?): IncidentWrapper {
        // Sends only the id and the new status, not the rest of the incident.
        val updatedIncident = IncidentLegacy.Builder()
            .setId(incident?.id)
            .setStatus(status)
            .build()
        return IncidentWrapper.Builder().setIncident(updatedIncident).build()
    }

    /**
     * Builds a user with only id and color set, so the wrapper carries just those two fields.
     */
    fun createUserWrapper(userId: String?, color: String?): UserWrapper {
        val user = User.Builder()
            .setId(userId)
            .setColor(color)
            .build()
        return UserWrapper.Builder().setUser(user).build()
    }
}
