package app.analytics2

import app.incident.ui2.SyncTask
import app.lifecycle.flow.FlowFailures
import app.lifecycle.flow.Result
import app.message.Action

class SignInResolver : SyncTask {
    fun resolve(request: SignInRequest): Result<Unit> {
        // Succeeds only when the login equals the origin's destination; any other pair yields the
        // default failure (the caller shows its default message).
        return if (request.login == request.origin.destination)
            return Result.Success(
                Unit
            )
        else{
                    Result.Failure(
                        FlowFailures.DEFAULT
                    )
                }
    }
    
    data class SignInRequest(
        val login: String,
        val origin: Action.LabeledAction,
    )
    
}
