/*
 * Turns DataLoader's callback-based loads of escalation policies, incidents, schedules and users
 * into suspend functions returning Result. Each getter suspends with suspendCoroutine and hands
 * the loader a pair of private callback objects sharing one continuation. The success callback
 * resumes with Result.Success; the error callback wraps the error string in a RuntimeException
 * inside Failure.ExceptionBase. The loader must invoke exactly one callback of the pair, once:
 * resuming twice throws IllegalStateException, and invoking neither leaves the caller suspended.
 */
package app.api.client

import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.main.di.DataLoader
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Schedule
import com.evmelin.api.v2.resources.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ResourceFetcher(private val client: DataLoader) {
    suspend fun getEscalationPolicy(id: String): Result<EscalationPolicy> {
        // The loader call runs inside the block; if it calls back before returning, resume still
        // works and the function returns without suspending.
        return suspendCoroutine { continuation ->
            client.loadEscalationPolicy(id,
                    EscalationPolicyCallback(continuation),
                    EscalationErrorCallback(continuation))
        }
    }

    suspend fun getIncident(id: String): Result<IncidentLegacy> {
        return suspendCoroutine { continuation ->
            client.loadIncident(id,
                    IncidentCallback(continuation),
                    IncidentErrorCallback(continuation))
        }
    }

    suspend fun getSchedule(id: String): Result<Schedule> {
        return suspendCoroutine { continuation ->
            client.loadSchedule(id,
                    ScheduleCallback(continuation),
                    ScheduleErrorCallback(continuation))
        }
    }

    suspend fun getUser(id: String): Result<User> {
        return suspendCoroutine { continuation ->
            client.loadUser(id,
                    UserCallback(continuation),
                    UserErrorCallback(continuation))
        }
    }

    /**
     * Implements the function type so an instance can be passed where the loader expects a success
     * lambda.
     */
    private class EscalationPolicyCallback(
            private val continuation: Continuation<Result<EscalationPolicy>>
    ) : (EscalationPolicy) -> Unit {
        override fun invoke(policy: EscalationPolicy) {
            continuation.resume(Result.Success(policy))
        }
    }

    private class EscalationErrorCallback(
            private val continuation: Continuation<Result<EscalationPolicy>>
    ) : (String) -> Unit {
        override fun invoke(error: String) {
            // Only the message survives; any original exception type or cause from the loader is
            // not available here.
            continuation.resume(Result.Failure(Failure.ExceptionBase(RuntimeException(error))))
        }
    }

    private class IncidentCallback(
            private val continuation: Continuation<Result<IncidentLegacy>>
    ) : (IncidentLegacy) -> Unit {
        override fun invoke(incident: IncidentLegacy) {
            continuation.resume(Result.Success(incident))
        }
    }

    private class IncidentErrorCallback(
            private val continuation: Continuation<Result<IncidentLegacy>>
    ) : (String) -> Unit {
        override fun invoke(error: String) {
            continuation.resume(Result.Failure(Failure.ExceptionBase(RuntimeException(error))))
        }
    }

    private class ScheduleCallback(
            private val continuation: Continuation<Result<Schedule>>
    ) : (Schedule) -> Unit {
        override fun invoke(schedule: Schedule) {
            continuation.resume(Result.Success(schedule))
        }
    }

    private class ScheduleErrorCallback(
            private val continuation: Continuation<Result<Schedule>>
    ) : (String) -> Unit {
        override fun invoke(error: String) {
            continuation.resume(Result.Failure(Failure.ExceptionBase(RuntimeException(error))))
        }
    }

    private class UserCallback(
            private val continuation: Continuation<Result<User>>
    ) : (User) -> Unit {
        override fun invoke(user: User) {
            continuation.resume(Result.Success(user))
        }
    }

    private class UserErrorCallback(
            private val continuation: Continuation<Result<User>>
    ) : (String) -> Unit {
        override fun invoke(error: String) {
            continuation.resume(Result.Failure(Failure.ExceptionBase(RuntimeException(error))))
        }
    }
}
