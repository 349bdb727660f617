package app.auth.flow

import app.model8.OnCallRequest

/**
 * Receives the outcome of the authorization flow started by [AuthLauncher].
 */
sealed class AuthResultHandler {
    /** Receives the account built from a completed authorization. */
    abstract fun deliverRequest(request: OnCallRequest)

    /** Called when the user cancels the flow. */
    abstract fun onCancelled()

    /** Handler whose account is built by the session provider. */
    abstract class FallbackHandler : AuthResultHandler()

    /** Handler whose account is built directly from the token response. */
    abstract class CustomTabHandler : AuthResultHandler()
}
