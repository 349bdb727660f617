package app.data.remote

import android.net.Uri
import app.auth.FileStorage
import app.data.remote.Parser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs localSource's work on dispatcher. Tests can pass their own dispatcher in place of
 * the default.
 */
class NetworkRepository(
    private val localSource: FileStorage,
    private val remoteSource: FileStorage,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : FileService {

    override suspend fun uploadFile(
        userId: String,
        groupId: String,
        fileUri: Uri,
        fileName: String,
        hash: String,
        parser: Parser,
    ): InternalResultCon {
        // Switching context lets callers suspend from the main thread without blocking it.
        return withContext(dispatcher) {
            localSource.uploadFile(userId, groupId, fileUri, fileName, hash, parser)
        }
    }

    override suspend fun deleteFile(fileId: String): InternalResultCon {
        return withContext(dispatcher) {
            localSource.deleteFile(fileId)
        }
    }

}
