package app.analytics2

import app.incident.ui2.ContextProvider
import app.lifecycle.flow.Result
import app.message.Action
import app.message.TextSource

class SignInResolver : ContextProvider{
    override fun resolve(request: SignInRequest): Result {
        // Succeeds only when the login equals the origin's destination; any other pair yields the
        // default-message failure.
        return if (request.login == request.origin.destination)
            return Result.Success(
                Unit
            )
        else{
                    Result.Failure(
                        TextSource.ResIdSource.DefaultMessage.instance
                    )
                }
    }
    
    data class SignInRequest(
        val login: String,
        val origin: Action.LabeledAction,
    )
    
}
