/*
 * Implements RemoteDataSource with canned data and simulated latency in place of network calls, so
 * callers get predictable results. Most suspend methods first wait on a fixed delay. They then
 * check their required string arguments for emptiness in a fixed order and return Result.Failure
 * wrapping a RuntimeException for the first empty one, or Result.Success with a fixed value. The
 * returned objects are built once per instance from the private fields and the init block; only
 * clearCache and loadSummary build a new IncidentLegacy per call, with the caller's id appended to
 * its id and title. Every field is read-only, so calls can come in any order.
 */
package app.incident

import app.identifier.Level
import app.incident.mapping.Incident
import app.incident.mapping.IncidentHolder
import app.incident.mapping.IncidentStage
import app.incident.mapping.ResponderSelection
import app.incident.mapping.IncidentPage
import app.incident.mapping.IncidentStageUpdate
import app.incident.mapping.PageCounts
import app.incident.mapping.FieldType
import app.incident.mapping.IncidentUpdate
import app.incident.mapping.Required
import app.incident.mapping.StageField
import app.incident.mapping.ServiceRef
import app.incidenttypes.IncidentType2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.util.ConfigValue
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.PastIncident
import java.time.Instant
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import app.strings.caQMZ7

/**
 * All fields are vals set once at construction, so the DateTime() values captured in the fields
 * below hold the moment the instance was created, not the moment of a call.
 */
class FakeIncidentService(
    private val clock: () -> Instant = { Instant.now() }
) : RemoteDataSource {

    // Same incident as baseIncident, but with incidentType set. queryRecords
    // returns this one while registerDevice returns baseIncident, so the two paths can be told
    // apart.
    private val incident: Incident
    // Declared without an initializer and assigned in the init block at the end of the class;
    // Kotlin runs property initializers and init blocks top to bottom, so that block sees every
    // field above it already set.
    private val baseIncident: Incident
    private val alertCounts = Incident.AlertCounts(3, 2, 1)
    private val priority = Incident.Priority(
        caQMZ7.fwH5g0("jiWn"),
        0L,
        caQMZ7.fwH5g0("jiWN"),
        caQMZ7.fwH5g0("jiWv")
    )
    private val assignment = Incident.Assignment(caQMZ7.fwH5g0("jiW3"), caQMZ7.fwH5g0("jiW3"))
    // updatedAt and requestedAt come from two separate DateTime() calls, so they can differ by the
    // time between those two calls.
    private val responder = Incident.IncidentResponder(
        state = Incident.IncidentResponder.ResponderState.Pending,
        responderUser = Incident.IncidentResponder.ResponderUser(caQMZ7.fwH5g0("jiWG"), caQMZ7.fwH5g0("jiWM")),
        responderIncident = Incident.IncidentResponder.ResponderIncident(caQMZ7.fwH5g0("jiWG"), caQMZ7.fwH5g0("jiWM")),
        updatedAt = DateTime(),
        requesterSummary = caQMZ7.fwH5g0("jiWI"),
        message = caQMZ7.fwH5g0("jiWp"),
        requestedAt = DateTime()
    )
    private val conferenceBridge = Incident.ConferenceBridge(caQMZ7.fwH5g0("jiWF"), caQMZ7.fwH5g0("jiWU"))
    private val action = Incident.IncidentAction(DateTime())
    private val alertGrouping = Incident.BasicAlertGrouping(true, DateTime())
    private val externalReference = Incident.ExternalReference(true)
    private val subscriber = Incident.SubscriberRequest(null, null)
    private val privilege = Incident.Privilege(setOf(caQMZ7.fwH5g0("jiWY")))
    private val serviceReference = Incident.ServiceReference(caQMZ7.fwH5g0("jiWe"), caQMZ7.fwH5g0("jiWe"))
    // The one stage field that saveSettings returns for any filter; fieldType is
    // MULTI_VALUE_FIXED, fieldOptions holds two strings and value is a ListValue of two strings.
    private val responderRequest = StageField(
        description = caQMZ7.fwH5g0("jiWhg"),
        displayName = caQMZ7.fwH5g0("jiWh5"),
        fieldOptions = listOf(caQMZ7.fwH5g0("jiWhH"), caQMZ7.fwH5g0("jiWht")),
        fieldType = FieldType.MULTI_VALUE_FIXED,
        name = caQMZ7.fwH5g0("jiWh0"),
        required = Required.ALWAYS,
        sort = 1,
        type = Level.DEFAULT,
        value = ConfigValue.ListValue(listOf(caQMZ7.fwH5g0("jiWhk"), caQMZ7.fwH5g0("jiWhV")))
    )

    // removeRecord returns this same List instance on every successful call.
    private val serviceRefs: List<ServiceRef> =
        listOf(ServiceRef(caQMZ7.fwH5g0("jiWhO"), caQMZ7.fwH5g0("jiWh4")))

    // Checks username, then deviceId, then password, and the first empty one decides the message;
    // with both username and password empty the failure names username because that branch is
    // reached first. The suffix string is shared by all three failure messages.
    override suspend fun requestAuth(
        username: String,
        password: String,
        deviceId: String
    ): Result<Unit> {
        // delay suspends the coroutine instead of blocking the thread, and it runs before the
        // checks, so a failing call takes the same 2000 ms as a successful one.
        delay(2000L)
        val suffix = caQMZ7.fwH5g0("jiWhT")
        return when {
            username.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(RuntimeException(caQMZ7.fwH5g0("jiWha") + username + suffix))
            )

            deviceId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(RuntimeException(caQMZ7.fwH5g0("jiWhm") + deviceId + suffix))
            )

            password.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(RuntimeException(caQMZ7.fwH5g0("jiWhS") + password + suffix))
            )

            else -> Result.Success(Unit)
        }
    }

    // Fails only on an empty id; any non-empty id yields a new PageCounts(1, 2).
    override suspend fun fetchById(endpoint: Endpoint, id: String): Result<PageCounts> {
        delay(2000L)
        return when {
            id.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(caQMZ7.fwH5g0("jiWhX") + id + caQMZ7.fwH5g0("jiWhr"))
                )
            )

            else -> Result.Success(PageCounts(1, 2))
        }
    }

    // userId is checked before profileId, so a call with both empty fails on userId.
    override suspend fun refreshAuth(
        userId: String,
        profileId: String,
        refreshToken: String
    ): Result<Unit> {
        delay(2000L)
        val suffix = caQMZ7.fwH5g0("jiWhD")
        return when {
            userId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(RuntimeException(caQMZ7.fwH5g0("jiWhx") + userId + suffix))
            )

            profileId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(RuntimeException(caQMZ7.fwH5g0("jiWhy") + profileId + suffix))
            )

            else -> Result.Success(Unit)
        }
    }

    // Has no delay, so it returns without suspending. Any non-empty userId gives a one-item page
    // holding incident, the copy with incidentType set, whatever statuses, teamIds, offset or
    // flags are passed.
    override suspend fun queryRecords(
        userId: String,
        statuses: Array<String>,
        teamIds: Array<String>,
        offset: Int,
        includeTotal: Boolean,
        forceRefresh: Boolean
    ): Result<IncidentPage> =
        if (userId.isEmpty()) {
            Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(caQMZ7.fwH5g0("jiWhu") + userId + caQMZ7.fwH5g0("jiWh8"))
                )
            )
        } else {
            Result.Success(IncidentPage(1, listOf(incident)))
        }

    // Only an empty deviceId fails, with a message that appends no argument value; success wraps
    // baseIncident, whose incidentType is null, and every call wraps the same instance.
    override suspend fun registerDevice(
        deviceId: String,
        fcmToken: String?,
        userid: String,
        number: String?,
        type: String?,
        reference: String?,
        extra: String?,
        value: String?
    ): Result<IncidentHolder> {
        delay(2000L)
        return when {
            deviceId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(RuntimeException(caQMZ7.fwH5g0("jiWhw")))
            )

            else -> Result.Success(IncidentHolder(baseIncident))
        }
    }

    // Fails on an empty id; otherwise returns serviceRefs.
    override suspend fun removeRecord(endpoint: Endpoint, id: String): Result<List<ServiceRef>> {
        delay(2000L)
        return when {
            id.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(caQMZ7.fwH5g0("jiWh6") + id + caQMZ7.fwH5g0("jiWhC"))
                )
            )

            else -> Result.Success(serviceRefs)
        }
    }

    // Fails on an empty userId first, then on an empty userkey; for example userId "u" with
    // userkey "" reaches the second branch and gets a message with no argument appended.
    override suspend fun updateRecord(
        endpoint: Endpoint,
        userId: String,
        userkey: String,
        enabled: Boolean,
        profileId: String
    ): Result<Unit> {
        delay(2000L)
        return when {
            userId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(caQMZ7.fwH5g0("jiWhl") + userId + caQMZ7.fwH5g0("jiWhP"))
                )
            )

            userkey.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(RuntimeException(caQMZ7.fwH5g0("jiWhB")))
            )

            else -> Result.Success(Unit)
        }
    }

    // Any non-empty userId yields a new one-element list wrapping the shared responderRequest
    // field, whatever filter is passed.
    override suspend fun saveSettings(
        endpoint: Endpoint,
        userId: String,
        filter: IncidentStage
    ): Result<List<StageField>> {
        delay(2000L)
        return when {
            userId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(caQMZ7.fwH5g0("jiWhb") + userId + caQMZ7.fwH5g0("jiWh3"))
                )
            )

            else -> Result.Success(listOf(responderRequest))
        }
    }

    // Uses a shorter 500 ms delay and builds its result on every call: both the id and the title
    // end with userId, so userId "u1" gives the fixed prefix followed by "u1".
    override suspend fun clearCache(endpoint: Endpoint, userId: String): Result<ResponderSelection> {
        delay(500L)
        return when {
            userId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(caQMZ7.fwH5g0("jiWhM") + userId + caQMZ7.fwH5g0("jiWhI"))
                )
            )

            else -> {
                // createdAt is taken at call time, so each result carries a new timestamp, unlike
                // the DateTime values fixed in the class fields.
                val mockIncident = IncidentLegacy.Builder()
                    .setId(caQMZ7.fwH5g0("jiWhp") + userId)
                    .setIncidentNumber(caQMZ7.fwH5g0("jiWhF"))
                    .setStatus(caQMZ7.fwH5g0("jiWhU"))
                    .setCreatedAt(DateTime())
                    .setTitle(caQMZ7.fwH5g0("jiWhY") + userId)
                    .setMergeable(false)
                    .setAlertCounts(IncidentLegacy.AlertCounts(3, 0, 3))
                    .build()
                // The legacy incident is wrapped in a PastIncident together with 0.85 and placed
                // in a one-element list inside AssignedSelection.
                Result.Success(ResponderSelection.AssignedSelection(listOf(PastIncident(mockIncident, 0.85))))
            }
        }
    }

    // Succeeds after the delay with no argument checks, so an empty fcmToken still yields Success.
    override suspend fun sendReport(
        endpoint: Endpoint,
        fcmToken: String,
        report: IncidentUpdate
    ): Result<Unit> {
        delay(2000L)
        return Result.Success(Unit)
    }

    // Follows the same steps as clearCache but is keyed on profileId: a 500 ms delay, a failure on
    // an empty profileId, and otherwise an IncidentLegacy built per call with profileId appended
    // to its id and title, marked mergeable, with different alert counts.
    override suspend fun loadSummary(endpoint: Endpoint, profileId: String): Result<ResponderSelection> {
        delay(500L)
        return when {
            profileId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(caQMZ7.fwH5g0("jiWhn") + profileId + caQMZ7.fwH5g0("jiWhe"))
                )
            )

            else -> {
                val similarIncident = IncidentLegacy.Builder()
                    .setId(caQMZ7.fwH5g0("jiWhW") + profileId)
                    .setIncidentNumber(caQMZ7.fwH5g0("jiWhs"))
                    .setStatus(caQMZ7.fwH5g0("jiWhf"))
                    .setCreatedAt(DateTime())
                    .setTitle(caQMZ7.fwH5g0("jiWhd") + profileId)
                    .setMergeable(true)
                    .setAlertCounts(IncidentLegacy.AlertCounts(1, 1, 0))
                    .build()
                Result.Success(ResponderSelection.AssignedSelection(listOf(similarIncident)))
            }
        }
    }

    // Succeeds after the delay for every input.
    override suspend fun renameItem(
        endpoint: Endpoint,
        incidentId: String,
        profileId: String
    ): Result<Unit> {
        delay(2000L)
        return Result.Success(Unit)
    }

    // Succeeds after the delay for every input, including an empty fcmToken.
    override suspend fun cancelTask(endpoint: Endpoint, fcmToken: String): Result<Unit> {
        delay(2000L)
        return Result.Success(Unit)
    }

    // Only an empty reportId fails; request is passed through without inspection.
    override suspend fun submitForm(
        endpoint: Endpoint,
        reportId: String,
        request: IncidentStageUpdate
    ): Result<Unit> {
        delay(2000L)
        return when {
            reportId.isEmpty() -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(caQMZ7.fwH5g0("jiWjj") + reportId + caQMZ7.fwH5g0("jiWjc"))
                )
            )

            else -> Result.Success(Unit)
        }
    }

    override suspend fun logout(userId: String): Result<IncidentLegacy> {
        throw NotImplementedError(caQMZ7.fwH5g0("jiWjq") + caQMZ7.fwH5g0("jiWjZ"))
    }

    // baseIncident must be assigned before incident, because incident is derived from it by copy;
    // reading baseIncident before its assignment is rejected at compile time, since Kotlin checks
    // that a val is definitely assigned before use.
    init {
        // Arguments are positional up to the status and named from subscriberRequests on, so the
        // positional ones must stay in the order of Incident's constructor parameters. toIntOrNull
        // yields null rather than throwing when its string is not a valid Int.
        baseIncident = Incident(
            listOf(caQMZ7.fwH5g0("jiWW")),
            alertCounts,
            caQMZ7.fwH5g0("jiWhh"),
            listOf(assignment),
            alertGrouping,
            listOf(conferenceBridge),
            DateTime(),
            Incident.EscalationPolicy(caQMZ7.fwH5g0("jiWs"), caQMZ7.fwH5g0("jiWf")),
            listOf(externalReference),
            caQMZ7.fwH5g0("jiWhj"),
            caQMZ7.fwH5g0("jiWhc").toIntOrNull(),
            listOf(responder),
            caQMZ7.fwH5g0("jiWhq"),
            true,
            caQMZ7.fwH5g0("jiWhZ"),
            mapOf(caQMZ7.fwH5g0("jiWd") to caQMZ7.fwH5g0("jiWz")),
            listOf(action),
            priority,
            privilege,
            serviceReference,
            Incident.IncidentStatus.Triggered,
            subscriberRequests = listOf(subscriber),
            summary = caQMZ7.fwH5g0("jiWhR"),
            teams = listOf(caQMZ7.fwH5g0("jiWhE")),
            title = caQMZ7.fwH5g0("jiWhL"),
            urgency = Incident.Urgency.High,
            incidentType = null
        )

        // Same incident, but carrying an incident type
        incident = baseIncident.copy(
            incidentType = IncidentType2(
                caQMZ7.fwH5g0("jiWhJ"),
                caQMZ7.fwH5g0("jiWh7"),
                caQMZ7.fwH5g0("jiWhi"),
                true
            )
        )
    }
}
