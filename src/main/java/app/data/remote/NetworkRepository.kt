/*
 * Implements FileService by running each request on the injected dispatcher and returning the
 * local storage's Result unchanged. Callers suspend until that storage call finishes.
 */
package app.data.remote

import android.net.Uri
import app.auth.FileStorage
import app.deeplink.QueryText
import app.lifecycle.flow.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.Default and can be replaced at construction.
 */
class NetworkRepository(
    private val localSource: FileStorage,
    private val remoteSource: FileStorage,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : FileService {

    override suspend fun sendShare(
        userId: String,
        groupId: String,
        fileUri: Uri,
        fileName: String,
        hash: String,
        queryText: QueryText,
    ): Result<Any> {
        return withContext(dispatcher) {
            // All six share arguments go to fetchToken in the same order they arrive.
            localSource.fetchToken(userId, groupId, fileUri, fileName, hash, queryText)
        }
    }

    override suspend fun reportError(fileId: String): Result<Any> {
        return withContext(dispatcher) {
            localSource.revokeToken(fileId)
        }
    }

}
