package com.evmelin.api.v2.api.syncactions

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Synchronous actions (webhook extensions) run on demand: run one with its parameters.
 */
interface SyncActionsApi {

    suspend fun invokeSyncAction(syncId: String, actionId: String, parameters: String): NetworkResponse<Unit, Unit>
}
