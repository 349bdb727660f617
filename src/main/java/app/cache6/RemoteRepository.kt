/*
 * Forwards every incident call of the remote contract, unchanged and with the same arguments, to
 * whichever source the `source` getter picks at that moment. It returns that source's result as it
 * is. The three cache calls never touch either source. Instead, each wraps its plain string key in
 * an Identifier, so all of them address the same entries through the shared `cache`.
 */
package app.cache6

import app.expiry.CacheApi
import app.identifier.Identifier
import app.incident.RemoteDataSource
import app.incident.mapping.IncidentStage
import app.incident.mapping.IncidentStageUpdate
import app.incident.mapping.IncidentUpdate
import app.link.Endpoint
import com.evmelin.android.PagerDutyApplication
import kotlinx.coroutines.flow.Flow

/**
 * Sends each incident call to [primarySource], or to [secondarySource] while
 * PagerDutyApplication.initialized is set (as DefaultRepository picks its demo source; the flag is
 * read on every call), and reads cached incidents through [cache], keyed by their Identifier.
 */
class RemoteRepository(
    private val primarySource: RemoteDataSource,
    private val secondarySource: RemoteDataSource,
    private val cache: CacheApi,
) : DataSource {

    /**
     * A custom getter, so the application's initialized flag is read again on every access. A flag
     * change between two calls sends the later call to the other source, while a call already
     * started keeps the source it got.
     */
    private val source: RemoteDataSource
        get() = if (PagerDutyApplication.initialized) secondarySource else primarySource

    override suspend fun requestAuth(incidentId: String, typeName: String, typeId: String) =
        source.requestAuth(incidentId, typeName, typeId)

    override suspend fun fetchById(endpoint: Endpoint, userId: String) = source.fetchById(endpoint, userId)

    override suspend fun refreshAuth(incidentId: String, serviceId: String, escalationPolicyId: String) =
        source.refreshAuth(incidentId, serviceId, escalationPolicyId)

    /**
     * The status and urgency arrays are handed on as the same instances, not copied.
     */
    override suspend fun queryRecords(
        userId: String,
        statuses: Array<String>,
        urgencies: Array<String>,
        limit: Int,
        withTotal: Boolean,
        withLinks: Boolean,
    ) = source.queryRecords(userId, statuses, urgencies, limit, withTotal, withLinks)

    override suspend fun removeRecord(endpoint: Endpoint, incidentId: String) = source.removeRecord(endpoint, incidentId)

    override suspend fun registerDevice(
        title: String,
        description: String?,
        serviceId: String,
        priorityId: String?,
        escalationPolicyId: String?,
        typeId: String?,
        typeName: String?,
        assigneeId: String?,
    ) = source.registerDevice(title, description, serviceId, priorityId, escalationPolicyId, typeId, typeName, assigneeId)

    override suspend fun updateRecord(endpoint: Endpoint, incidentId: String, content: String, isPublic: Boolean, channel: String) =
        source.updateRecord(endpoint, incidentId, content, isPublic, channel)

    override suspend fun renameItem(endpoint: Endpoint, itemId: String, newItemId: String) =
        source.renameItem(endpoint, itemId, newItemId)

    override suspend fun cancelTask(endpoint: Endpoint, incidentId: String) = source.cancelTask(endpoint, incidentId)

    override suspend fun submitForm(endpoint: Endpoint, itemId: String, form: IncidentStageUpdate) =
        source.submitForm(endpoint, itemId, form)

    override suspend fun saveSettings(endpoint: Endpoint, itemId: String, stageKey: IncidentStage) =
        source.saveSettings(endpoint, itemId, stageKey)

    override suspend fun logout(itemId: String) = source.logout(itemId)

    override suspend fun loadSummary(endpoint: Endpoint, itemId: String) = source.loadSummary(endpoint, itemId)

    override suspend fun clearCache(endpoint: Endpoint, itemId: String) = source.clearCache(endpoint, itemId)

    /**
     * The default savePage of DataSource goes through here, so saving a page also follows the
     * source switch.
     */
    override suspend fun sendReport(endpoint: Endpoint, incidentId: String, incident: IncidentUpdate) =
        source.sendReport(endpoint, incidentId, incident)

    /**
     * The cache's own refresh flag takes [force]. With force false, a cached value is reloaded
     * only when the cache rejects it.
     */
    override suspend fun refreshData(key: String, force: Boolean): Any? = cache.refresh(Identifier(key), force)

    /**
     * [includeArchived] is passed as the cache's refresh flag. Setting it therefore forces the
     * check or load that each call starts, rather than filtering anything.
     */
    override fun observeStages(query: String, includeArchived: Boolean): Flow<Any?> =
        cache.observe(Identifier(query), includeArchived)

    /**
     * Despite its name, this only reads through the cache with the given policy. The result is a
     * value stored since the call began, or a fresh load.
     */
    override suspend fun remove(pageId: String, policy: CacheApi.ReadPolicy): Any? = cache.get(Identifier(pageId), policy)
}
