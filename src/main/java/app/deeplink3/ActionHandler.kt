/*
 * Maps each step to a Destination for the PageLoader contract. Fetch calls the repository and
 * turns the loaded profile title into a team target, or hands back a Route on failure. Start and
 * End load nothing and point at the primary and secondary escalation targets.
 */
package app.deeplink3

import app.deeplink2.DeepLinkTarget
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.recover
import com.evmelin.android.R
import app.auth.session.PageLoader
import navigation.Step
import oncall.OnCall2
import ui.messages.Message

class ActionHandler(private val repository: PageLoader) :
    enums.PageLoader<Step, Destination> {
    override suspend fun load(step: Step): Result<Destination> =
        when (step) {
            // The repository takes Unit as its only input, so every Fetch asks for the same data.
            Step.Fetch -> repository
                .invoke(Unit)
                .flatMap { loaded ->
                    Result.Success(
                        Destination.ModelDestination(
                            model = DeepLinkTarget.IncidentTarget.TeamTarget(
                                loaded
                                    .profile
                                    .title
                            )
                        )
                    )
                }
                .recover {
                    // The failure carries a Route rather than an exception: a SuccessRoute
                    // labelled with the your_teams string, with the default destination as its
                    // source.
                    Result.Failure(
                        Route
                            .ResultRoute
                            .SuccessRoute(
                                label = Message.ResourceText(R.string.your_teams),
                                source = Destination.DefaultDestination
                            )
                    )
                }
            
            Step.Start -> Result.Success(
                Destination.ModelDestination(
                    model = DeepLinkTarget.IncidentTarget.Escalation(target = OnCall2.Primary)
                )
            )
            
            Step.End -> Result.Success(
                Destination.ModelDestination(
                    model = DeepLinkTarget.IncidentTarget.Escalation(
                        target = OnCall2.Secondary
                    )
                )
            )
            
            
        }
}
