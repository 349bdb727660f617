package app.lookup

import android.content.Context
import app.lifecycle.flow.Result
import app.push.DeviceRegistrar

/**
 * Registers this device's push token with every signed-in account in one go (the branch
 * [GuardedFetch] takes while notifications are enabled). DeviceRegistrar logs and swallows its own
 * failures, so the batch always ends as a success.
 */
class BatchSync(
    private val context: Context,
    private val registrar: DeviceRegistrar,
) {
    suspend fun fetch(): Result<Unit> {
        registrar.ensureRegistered(context)
        return Result.Success(Unit)
    }
}
