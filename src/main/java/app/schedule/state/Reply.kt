/*
 * Models a reply as either empty or an error, where every error carries a Failure cause.
 */
package app.schedule.state

import app.failures.FetchFailure
import app.lifecycle.flow.Failure
import app.lifecycle.flow.FlowFailures

sealed class Reply {
    sealed class ErrorReply(val cause: Failure) : Reply() {
        data class ErrorWithCause(val detail: FetchFailure) : ErrorReply(detail)
        /**
         * Uses FlowFailures.DEFAULT as its cause because it has no detail.
         */
        data object EmptyError : ErrorReply(FlowFailures.DEFAULT)
    }

    data object Empty : Reply()
}
