package app.remote

import app.lifecycle.flow.Result

/**
 * The remote side of app.pages.PageSyncer: the escalation policy id the server reports for the
 * incident being saved, which a picked policy is compared with.
 */
interface RemoteSourceProvider {
    suspend fun fetchAll(): Result<String>
}
