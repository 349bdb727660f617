/*
 * Runs access checks in a fixed order and stops at the first refusal. A refusal returns
 * Result.Success holding a ProbeOutcome.Failure with decoded text; if every check passes, the
 * result is ProbeOutcome.Success. The RuleEvaluator is asked about Request and then StepA, a
 * FlagStore flag is read, and finally the loaded profile must not have a BLOCKED or RESTRICTED
 * launch type. Evaluator or loader errors come back as their own Result.Failure, so callers can
 * tell an error from a refused check.
 */
package flow

import app.async.tasks.ProbeOutcome
import app.async.tasks.Task
import app.auth.session.PageLoader
import app.factory3.RuleEvaluator
import app.lifecycle.flow.Result
import app.schedule.state.ScreenState
import app.strings.TextDecoder
import steps.StepA
import requests.Request
import preferences.FlagStore
import app.launch.model.LaunchType

class AccessCheckFlow(
    private val source: PageLoader,
    private val client: RuleEvaluator,
    private val settings: FlagStore
) : Task<Unit, Result<ProbeOutcome>> {

    override suspend fun execute(unit: Unit): Result<ProbeOutcome> {
        // Each step can return early, so the profile is loaded only once both evaluations and the
        // flag allow it.
        val secStatus = client.evaluate(Request)
        when (secStatus) {
            is Result.Success -> {
                if (!secStatus.value) return Result.Success(
                    ProbeOutcome.Failure(TextDecoder.decode("jcZk"))
                )
            }
            is Result.Failure -> return secStatus
        }

        val accountStatus = client.evaluate(StepA)
        when (accountStatus) {
            is Result.Success -> {
                if (!accountStatus.value) return Result.Success(
                    ProbeOutcome.Failure(TextDecoder.decode("jcZV"))
                )
            }
            is Result.Failure -> return accountStatus
        }

        val capabilityStatus = settings.getFlagOne()
        // Here a true flag refuses, while for the evaluator results above a false value refuses.
        if (capabilityStatus) {
            return Result.Success(ProbeOutcome.Failure(TextDecoder.decode("jcZg")))
        }

        val profileResult = source(Unit)
        if (profileResult is Result.Failure) return profileResult

        val accountState = (profileResult as Result.Success).value
        // A successful load must hold ScreenState.Loaded, because the value is cast to it to reach
        // profile.status.
        val loadedState = accountState as ScreenState.Loaded
        val launchType = loadedState.profile.status
        // These launch types make the check fail
        if (launchType == LaunchType.BLOCKED || launchType == LaunchType.RESTRICTED) {
            return Result.Success(
                ProbeOutcome.Failure(TextDecoder.decode("jcZ5") + launchType)
            )
        }

        return Result.Success(ProbeOutcome.Success)
    }
}
