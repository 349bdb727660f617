/*
 * Runs quota checks in a fixed order and stops at the first refusal, returning Result.Success with
 * a ProbeOutcome.Failure that carries decoded text. The RuleEvaluator is asked about Request,
 * StepC and then StepB, and each must return true. Next the FlagStore's third flag must be false,
 * and last the PageLoader profile must not have a BLOCKED or RESTRICTED launch type. Errors from
 * the evaluator or loader are handed back as Result.Failure, separate from refusals, and
 * ProbeOutcome.Success is returned only after all five checks pass.
 */
package flow

import app.async.tasks.ProbeOutcome
import app.async.tasks.Task
import app.auth.session.PageLoader
import app.factory3.RuleEvaluator
import app.lifecycle.flow.Result
import app.schedule.state.ScreenState
import app.strings.TextDecoder
import steps.StepB
import steps.StepC
import requests.Request
import preferences.FlagStore
import app.launch.model.LaunchType

class QuotaCheckFlow(
    private val source: PageLoader,
    private val client: RuleEvaluator,
    private val settings: FlagStore
) : Task<Unit, Result<ProbeOutcome>> {

    override suspend fun execute(unit: Unit): Result<ProbeOutcome> {
        val jobStatus = client.evaluate(Request)
        when (jobStatus) {
            is Result.Success -> {
                if (!jobStatus.value) return Result.Success(
                    ProbeOutcome.Failure(TextDecoder.decode("jcZT"))
                )
            }
            is Result.Failure -> return jobStatus
        }

        // StepC is evaluated before StepB. Keep this order if the failure texts must match the
        // first check that refuses.
        val networkStatus = client.evaluate(StepC)
        when (networkStatus) {
            is Result.Success -> {
                if (!networkStatus.value) return Result.Success(
                    ProbeOutcome.Failure(TextDecoder.decode("jcZa"))
                )
            }
            is Result.Failure -> return networkStatus
        }

        val capabilityStatus = client.evaluate(StepB)
        when (capabilityStatus) {
            is Result.Success -> {
                if (!capabilityStatus.value) return Result.Success(
                    ProbeOutcome.Failure(TextDecoder.decode("jcZm"))
                )
            }
            is Result.Failure -> return capabilityStatus
        }

        val quotaStatus = settings.getFlagThree()
        // Unlike the evaluator checks, a true flag here is what refuses.
        if (quotaStatus) {
            return Result.Success(
                ProbeOutcome.Failure(TextDecoder.decode("jcZS"))
            )
        }

        val profileResult = source(Unit)
        if (profileResult is Result.Failure) return profileResult

        val accountState = (profileResult as Result.Success).value
        // The cast requires a successful load to hold ScreenState.Loaded before profile.status can
        // be read.
        val loadedState = accountState as ScreenState.Loaded
        val launchType = loadedState.profile.status
        // These launch types make the check fail
        if (launchType == LaunchType.BLOCKED || launchType == LaunchType.RESTRICTED) {
            return Result.Success(
                ProbeOutcome.Failure(TextDecoder.decode("jcZK") + launchType)
            )
        }

        return Result.Success(ProbeOutcome.Success)
    }
}
