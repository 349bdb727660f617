package app.deeplink3

import app.deeplink2.DeepLinkTarget
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapSuccess
import app.lifecycle.flow.recoverFailure
import com.evmelin.android.R
import enums.ProfileRepository
import navigation.Step
import oncall.OnCall2
import ui.messages.Message

class ActionHandler(private val repository: ProfileRepository) :
    app.auth.session.PageLoader<Step> {
    /**
     * Maps each step to a destination model. Only Fetch depends on the repository, while Start and
     * End always give the primary and secondary escalation.
     */
    override suspend fun load(step: Step): Result =
        when (step) {
            // The team target takes its id from the loaded profile.
            Step.Fetch -> repository
                .fetchProfile()
                .mapSuccess { loaded ->
                    Result.Success(
                        data = Destination.ModelDestination(
                            model = DeepLinkTarget.IncidentTarget.TeamTarget(
                                loaded
                                    .profile
                                    .id
                            )
                        )
                    )
                }
                .recoverFailure {
                    // A failed profile fetch stays a Failure. It carries a route labeled with the
                    // your_teams string and the default destination.
                    Result.Failure(
                        error = Route
                            .ResultRoute
                            .SuccessRoute(
                                label = Message.ResourceText(R.string.your_teams),
                                source = Destination.DefaultDestination
                            )
                    )
                }
            
            Step.Start -> Result.Success(
                data = Destination.ModelDestination(
                    model = DeepLinkTarget.IncidentTarget.Escalation(on = OnCall2.Primary)
                )
            )
            
            Step.End -> Result.Success(
                data = Destination.ModelDestination(
                    model = DeepLinkTarget.IncidentTarget.Escalation(
                        on = OnCall2.Secondary
                    )
                )
            )
            
            
        }
}
