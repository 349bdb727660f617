package app.remote

import app.auth.session.SessionSource
import app.cache6.DataSource
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.api.v2.resources.IncidentLegacy
import kotlinx.coroutines.flow.first

/**
 * The escalation policy an incident is on now, for the reopen screen (one per screen, bound to its
 * incident): as [SessionSource], the policy already in place that app.screen.EscalationPolicyViewModel
 * tells a re-picked policy apart from a new one by; as [RemoteSourceProvider], the policy the server
 * reports when app.pages.PageSyncer saves (a pick equal to it keeps the incident's policy). Both read
 * the incident's latest entry in the incidents cache; a failed load passes its failure on.
 */
class IncidentPolicySource(
    private val incidents: DataSource,
    private val incidentId: String,
) : SessionSource, RemoteSourceProvider {

    override suspend fun loadSource(): Result<String> = fetchAll()

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchAll(): Result<String> =
        when (val stage = incidents.observeStages(incidentId, false).first() as Result<IncidentLegacy>) {
            is Result.Success -> stage.value.escalationPolicy?.id?.let { Result.Success(it) }
                ?: Result.Failure(Failure.ExceptionBase(IllegalStateException(incidentId)))
            is Result.Failure -> stage
        }
}
