/*
 * Always fails, with a Route that shows the given name as raw text and has the default destination
 * as its source.
 */
package app.deeplink3

import app.lifecycle.flow.Result
import ui.messages.Message

class NameMapper {
    suspend fun invoke(name: String): Result<Destination> =
        Result.Failure(
            Route.ResultRoute.SuccessRoute(
                label = Message.RawText(name),
                source = Destination.DefaultDestination
            )
        )
    
    
}
