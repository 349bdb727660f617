/*
 * Fetches one page of records: the session guard yields a session id, which becomes the user id of
 * a data source query shaped by two feature flags, and the result is mapped by a batch mapper
 * wrapping an entity mapper for that id.
 */
package app.pages2

import app.auth.session.SessionGuard
import app.cache6.DataSource
import app.factory3.RuleEvaluator
import app.incident.actions3.Feature
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuccess
import app.mapper.BatchMapper
import app.mapper.AlertIncidentFactory as EntityMapper
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import com.evmelin.api.v2.Include

class IncidentsFetcher(
    private val repository: DataSource,
    private val featureFlags: FeatureFlags,
    private val api: SessionGuard,
    private val userSession: RuleEvaluator,
) : CountTask {
    private val pageSize = 10
    /**
     * A single decoded value, sent as the urgencies argument.
     */
    private val includeFields = arrayOf(TextDecoder.decode("jJqJ"))

    suspend fun loadIncidents(unit: Unit): Result<Any?> =
        api.execute(Unit).flatMapSuccess { fetchIncidents(it) }

    private suspend fun fetchIncidents(
        sessionId: String,
    ): Result<Any?> {
        // Privileges and subscribers are requested only when INCLUDE_PRIVILEGES is enabled.
        val includes =
            if (featureFlags.isEnabled(Feature.INCLUDE_PRIVILEGES)) {
                Include.from(Include.PRIVILEGES, Include.SUBSCRIBERS)
            } else {
                Include.none()
            }

        // This flag only toggles withLinks; withTotal is always true and limit always 10.
        val useNewQuery = featureFlags.isEnabled(Feature.USE_NEW_QUERY)
        return repository
            .queryRecords(
                userId = sessionId,
                statuses = includes,
                urgencies = includeFields,
                limit = pageSize,
                withTotal = true,
                withLinks = useNewQuery,
            )
            .flatMapSuccess { Result.Success(BatchMapper(EntityMapper(sessionId)).map(it)) }
    }
}
