/*
 * Runs activity checks in a fixed order and ends at the first refusal, which returns
 * Result.Success wrapping a ProbeOutcome.Failure with decoded text. The steps are: the
 * RuleEvaluator must approve Request and then StepD, the FlagStore's second flag must be false,
 * and the profile from the PageLoader must not be BLOCKED or RESTRICTED. An error from the
 * evaluator or the loader is returned as that Result.Failure rather than as a ProbeOutcome, and
 * ProbeOutcome.Success comes only after every step passes.
 */
package flow

import app.async.tasks.ProbeOutcome
import app.async.tasks.Task
import app.auth.session.PageLoader
import app.factory3.RuleEvaluator
import app.lifecycle.flow.Result
import app.schedule.state.ScreenState
import app.strings.TextDecoder
import activity.StepD
import requests.Request
import preferences.FlagStore
import app.launch.model.LaunchType

class ActivityCheckFlow(
    private val source: PageLoader,
    private val client: RuleEvaluator,
    private val settings: FlagStore
) : Task<Unit, Result<ProbeOutcome>> {

    override suspend fun execute(unit: Unit): Result<ProbeOutcome> {
        val secStatus = client.evaluate(Request)
        when (secStatus) {
            is Result.Success -> {
                if (!secStatus.value) return Result.Success(
                    ProbeOutcome.Failure(TextDecoder.decode("jcZZ"))
                )
            }
            is Result.Failure -> return secStatus
        }

        // This runs only after Request was approved, because a refusal or error on Request returns
        // above.
        val accountStatus = client.evaluate(StepD)
        when (accountStatus) {
            is Result.Success -> {
                if (!accountStatus.value) return Result.Success(
                    ProbeOutcome.Failure(TextDecoder.decode("jcZR"))
                )
            }
            is Result.Failure -> return accountStatus
        }

        val capabilityStatus = settings.getFlagTwo()
        // A true flag refuses, the opposite sense to the evaluator checks above.
        if (capabilityStatus) {
            return Result.Success(ProbeOutcome.Failure(TextDecoder.decode("jcZL")))
        }

        val profileResult = source(Unit)
        if (profileResult is Result.Failure) return profileResult

        val accountState = (profileResult as Result.Success).value
        // The loaded value is cast to ScreenState.Loaded, so a successful load has to produce that
        // state.
        val loadedState = accountState as ScreenState.Loaded
        val launchType = loadedState.profile.status
        // These launch types make the check fail
        if (launchType == LaunchType.BLOCKED || launchType == LaunchType.RESTRICTED) {
            return Result.Success(
                ProbeOutcome.Failure(TextDecoder.decode("jcZ7") + launchType)
            )
        }

        return Result.Success(ProbeOutcome.Success)
    }
}
