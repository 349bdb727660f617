/*
 * Validates a Part by delegating to the helper and turns a returned error message into a Failure.
 */
package app.onboarding

import android.app.Application
import app.links.PushPermissionHelper
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import textparse.Part

internal class ServiceValidator(
    private val application: Application,
    private val fetcher: PushPermissionHelper
) : SuspendEventHandler {
    override suspend fun handle(part: Part): Result<Boolean> {
        val error = fetcher.validate(part, application)

        // A null result means valid, so this never yields Success(false); a non-null message
        // becomes the wrapped Exception's text.
        return if (error != null) {
            Result.Failure(
                Failure.ExceptionBase(
                    Exception(error)
                )
            )
        } else {
            Result.Success(true)
        }
    }
}
