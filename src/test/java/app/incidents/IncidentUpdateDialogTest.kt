/*
 * Drives IncidentViewModel with one action at a time and checks two things: which API calls it
 * makes, and the last state it emits. The API and the feature flags are reflection proxies. The
 * API proxy records each method name into calls and answers only the note and incident-update
 * calls. The flags proxy returns true for every boolean flag. Each run builds a fresh view model
 * over these shared proxies with trampoline schedulers, so the action is handled before run
 * returns. Because calls and failNote are instance state, the first test clears calls between its
 * three runs and sets failNote before the last one.
 */
package app.incidents

import alert.edit.AlertUpdater
import alert.edit.IncidentRepository
import alert.edit.IncidentViewAction
import alert.edit.IncidentViewModel
import alert.edit.ViewState
import api.ApiProvider
import app.chain.Session
import app.remoteconfig.FeatureFlags
import app.util.IncidentSources
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.wrappers.IncidentWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The resolve/title dialogs of alert.edit (IncidentActionDialog, AlertEditFragment) rest on IncidentViewModel: which calls an
 * update makes, and the result state the dialog hands back through ActionDialogView.actions().
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentUpdateDialogTest {

    /**
     * Method names of every API call, in call order. The list is shared by all runs in a test, so
     * a test clears it between runs.
     */
    private val calls = mutableListOf<String>()
    /**
     * When true, the note call fails with an error, so a test can check that the update stops
     * there.
     */
    private var failNote = false

    /**
     * addIncidentNote echoes its second argument back as the result, and updateIncident returns an
     * empty wrapper. Any other method throws, so an unexpected call fails the test.
     */
    private val api = Proxy.newProxyInstance(PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)) { _, method, args ->
        calls += method.name
        when (method.name) {
            "addIncidentNote" -> if (failNote) Observable.error<Any>(RuntimeException("note")) else Observable.just(args!![1])
            "updateIncident" -> Observable.just(IncidentWrapper.Builder().build())
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PagerDutyApi

    private val apiProvider = object : ApiProvider {
        override val api: PagerDutyApi get() = this@IncidentUpdateDialogTest.api
        // Only api is used here; authApi throws, so any use of it fails the test.
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() = Unit
    }

    /**
     * All three sources run work on the calling thread, so the repository's work finishes inside
     * onNext.
     */
    private val now = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Every flag method that returns a primitive boolean reads as enabled; any other flag method
     * throws.
     */
    private val flags = Proxy.newProxyInstance(FeatureFlags::class.java.classLoader, arrayOf(FeatureFlags::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) true else throw UnsupportedOperationException(method.name)
    } as FeatureFlags

    /**
     * Subscribes to the states before binding, so no emission caused by the action is missed.
     * Returns the last state emitted, which is the outcome after any in-between states; last()
     * throws if nothing was emitted.
     */
    private fun run(action: IncidentViewAction): ViewState {
        val viewModel = IncidentViewModel(flags, IncidentRepository(apiProvider, now), AlertUpdater(apiProvider, SchedulerProvider()))
        val actions = PublishSubject.create<IncidentViewAction>()
        val states = viewModel.observeState().test()
        viewModel.bind(actions)
        actions.onNext(action)
        return states.values().last()
    }

    private val incident = IncidentLegacy.Builder().setId("P1").build()

    @Test
    fun anUpdateSendsTheNoteFirstOnlyWhenThereIsOneAndEndsWithItsOutcome() {
        // A note of only spaces counts as no note. Only the status update is sent, and the state
        // is finished, enabled and for an incident, with the success plural.
        val plain = run(IncidentViewAction.UpdateIncident(incident, "  ", false))
        assertEquals(listOf("updateIncident"), calls)
        assertTrue(plain.isFinished && plain.isEnabled && plain.isIncident)
        assertEquals(R.plurals.incident_update_success, plain.messageId)

        calls.clear()
        // With a real note, the note is posted before the status update.
        run(IncidentViewAction.UpdateIncident(incident, "rolled back", true))
        assertEquals(listOf("addIncidentNote", "updateIncident"), calls)

        // A note that can't be posted stops the update: the status is never sent and the dialog reports the failure.
        calls.clear(); failNote = true
        val failed = run(IncidentViewAction.UpdateIncident(incident, "rolled back", true))
        assertEquals(listOf("addIncidentNote"), calls)
        assertTrue(failed.isFinished)
        assertFalse(failed.isEnabled)
        assertEquals(R.plurals.incident_update_fail, failed.messageId)
    }

    @Test
    fun theResolvePromptOffersTheNoteOnlyWithAlertsOrWhileResolving() {
        val context = RuntimeEnvironment.getApplication()
        // Resolving with 2 alerts makes the prompt actionable, with the with-alerts plural for a
        // count of 2 as its text.
        val resolving = run(IncidentViewAction.ShowCount(true, 2, context))
        assertTrue(resolving.actionable)
        assertEquals(context.resources.getQuantityString(R.plurals.incident_resolved_with_alerts, 2, 2), resolving.text)
        // Not resolving with 0 alerts gives a prompt that is not actionable, shows the generic
        // text, and leaves the dialog unfinished.
        val nothing = run(IncidentViewAction.ShowCount(false, 0, context))
        assertFalse(nothing.actionable)
        assertEquals(context.getString(R.string.resolves_all_associated_alerts), nothing.text)
        assertFalse(nothing.isFinished)
    }
}
