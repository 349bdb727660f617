/*
 * Sealed outcome type: no result, a failure carrying a fixed message, or a string pair tagged as
 * credentials or rejection.
 */
package app.auth.result

import app.message.TextSource.FixedResource

public sealed class AuthResult {
    object Empty : AuthResult()
    data class Failure(val error: FixedResource) : AuthResult()
    data class Credentials(val first: String, val second: String) : AuthResult()
    data class Rejection(val first: String, val second: String) : AuthResult()
}
