/*
 * Drives InitiatedActionsViewModel through one Load intent, using a repository that answers with a
 * single invocation, and checks the last state it emits. The repository and the scheduler provider
 * are anonymous subclasses, so the fetch finishes synchronously on the test thread. The order of
 * calls matters: the incident id is set and the state stream is subscribed before bind, so the
 * test observer is in place when the load emits.
 */
package app.automation

import api.ApiProvider
import app.chain.Session
import app.invocations.InvocationsRepository
import app.invocations.InvocationsRepository.InvocationResult
import app.util.IncidentSourcesImpl
import app.util.SchedulerProvider
import com.evmelin.android.ui.incidentdetails.automationactions.initiatedactions.InitiatedActionsIntent
import com.evmelin.android.ui.incidentdetails.automationactions.initiatedactions.InitiatedActionsViewModel
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.automationaction.AutomationAction
import com.evmelin.api.v2.resources.automationaction.datareference.ActionDataReference
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import com.evmelin.api.v2.wrappers.automationaction.InvocationsWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The incident's initiated actions: a fetch that returns invocations lists them and is not empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InitiatedActionsStateTest {

    /**
     * The api and authApi getters throw IllegalStateException when read; the repository below
     * takes this provider in its constructor, and its overridden fetch does not read either
     * getter.
     */
    private val noApi = object : ApiProvider {
        override val api: PagerDutyApi get() = throw IllegalStateException("no account")
        override var session: Session? = null
        override val authApi: AuthApi get() = throw IllegalStateException("no account")
        override fun clear() = Unit
    }

    @Test
    fun aFetchWithInvocationsIsNotEmpty() {
        // One completed invocation started by a user agent; the action type is simply the enum's
        // first entry, because the assertions only count items.
        val invocation = Invocation(
            actionId = "A1",
            actionSnapshot = Invocation.ActionSnapshot(ActionDataReference(), AutomationAction.ActionType.values().first(), "restart"),
            actionType = AutomationAction.ActionType.values().first(),
            duration = null,
            id = "I1",
            metadata = Invocation.Metadata(Invocation.Metadata.Agent("U1", Invocation.Metadata.Agent.USER_TYPE)),
            state = "completed",
            timing = emptyList()
        )
        // Overrides fetchInvocations to answer at once with one Success that wraps the single
        // invocation, whatever token and limit are passed in.
        val repository = object : InvocationsRepository(noApi, IncidentSourcesImpl()) {
            override fun fetchInvocations(accessToken: String, limit: Int?): Observable<InvocationResult> =
                Observable.just(InvocationResult.Success(InvocationsWrapper(listOf(invocation))))
        }
        // Both io and mainThread return the trampoline scheduler, which runs work on the calling
        // thread, so bind finishes the load before it returns.
        val now = object : SchedulerProvider() {
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun mainThread(): Scheduler = Schedulers.trampoline()
        }
        val vm = InitiatedActionsViewModel(repository, RuntimeEnvironment.getApplication().resources, now)
        vm.setIncidentId("P1")
        val states = vm.observeState().test()

        vm.bind(Observable.just(InitiatedActionsIntent.Load))

        // values() holds every emitted state in order; only the last one, after the load, is
        // checked: one item, and isEmpty false.
        val last = states.values().last()
        assertEquals(1, last.items.size)
        assertFalse(last.isEmpty)
    }
}
