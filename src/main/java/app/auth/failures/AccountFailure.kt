package app.auth.failures

import app.lifecycle.flow.Failure

/**
 * Why the signed-in account can't be used; HomeViewModel shows Locked as a warning whose closing
 * signs the account out.
 */
sealed class AccountFailure : Failure.ExceptionBase(null) {
    data object Locked : AccountFailure()
}
