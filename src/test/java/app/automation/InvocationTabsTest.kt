/*
 * Exercises InvocationsViewModel and the jobs tab that displays its state. The view model gets a
 * details loader and an AutomationActionRepository whose loading methods are overridden to answer
 * at once with fixed details and with either a three-entry output report or a failure; initialize
 * has to be called before viewStates is read. The first two tests check the state one output
 * produces. The third hosts a JobsFragment under a parent fragment whose ViewModelStore already
 * holds that view model, and the last checks that a bundle written by Directions.ofAgent reads
 * back into InvocationAgentArgs unchanged.
 */
package app.automation

import android.content.res.Resources
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import api.ApiProvider
import app.automation.ui.JobsFragment
import app.invocations.AutomationActionRepository
import app.invocations.AutomationActionState
import app.invocations.InvocationAdapter
import app.invocations.InvocationItem
import app.invocations.InvocationsViewModel
import app.ui.detail.SummaryItem
import app.util.IncidentSources
import app.util.SchedulerProvider
import java.text.DateFormat
import app.util.formatDuration
import com.evmelin.android.R
import com.evmelin.android.ui.incidentdetails.automationactions.details.AutomationActionDetailsLoader
import com.evmelin.android.ui.incidentdetails.automationactions.details.DetailsAction
import com.evmelin.api.v2.resources.automationaction.AutomationAction
import com.evmelin.api.v2.resources.automationaction.AutomationActionDetails
import com.evmelin.api.v2.resources.automationaction.Runner
import com.evmelin.api.v2.resources.automationaction.datareference.ActionDataReference
import com.evmelin.api.v2.resources.automationaction.invocation.InvocationReport
import com.evmelin.api.v2.wrappers.automationaction.InvocationOutputReportWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InvocationTabsTest {

    /**
     * A getter, so each use reads the resources of the application Robolectric created for the
     * current test.
     */
    private val resources: Resources get() = RuntimeEnvironment.getApplication().resources

    /**
     * Creates a java.lang.reflect.Proxy implementing T whose handler returns null for every call;
     * T has to be an interface, because newProxyInstance rejects classes.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Every timestamp below is an offset from this instant, so expected dates and durations can be
     * derived from it.
     */
    private val start = DateTime(2026, 1, 1, 10, 0)

    /**
     * An AUTOMATED_JOB action whose runner, runner-1, has the status disabled; the first test
     * expects that name and status to come back as the report's failure summary.
     */
    private val details = AutomationActionDetails(
        AutomationAction(null, ActionDataReference(), AutomationAction.ActionType.AUTOMATED_JOB, start, "Restarts it", "A1",
            null, null, "Restart", "R1", emptyList()),
        Runner("runner-1", "disabled", null)
    )

    /**
     * Two log lines listed newest first, plus one process-automation entry whose job data carries
     * start and start plus three minutes; the first test expects the log lines in oldest-first
     * order and the job entry as the single jobs-tab row.
     */
    private val output = InvocationOutputReportWrapper(listOf(
        InvocationReport(start.plusMinutes(2), InvocationReport.LogData(InvocationReport.Level.NORMAL, "second line"), "L2",
            InvocationReport.ReportType.LOG),
        InvocationReport(start.plusMinutes(1), InvocationReport.LogData(InvocationReport.Level.NORMAL, "first line"), "L1",
            InvocationReport.ReportType.LOG),
        InvocationReport(start, InvocationReport.JobData(start.plusMinutes(3), start, 0, null, 2), "J1",
            InvocationReport.ReportType.PROCESS_AUTOMATION)
    ))

    /**
     * outputOk chooses whether observeInvocation answers Loaded with the output above or Failed;
     * both overrides use Observable.just, so each emits once and completes.
     */
    private fun viewModel(outputOk: Boolean): InvocationsViewModel {
        val loader = object : AutomationActionDetailsLoader(none<ApiProvider>(), SchedulerProvider()) {
            override fun loadDetails(actionId: String): Observable<DetailsAction> =
                Observable.just(DetailsAction.DetailsLoaded(details))
        }
        val repository = object : AutomationActionRepository(none<ApiProvider>(), none<IncidentSources>()) {
            override fun observeInvocation(id: String): Observable<InvocationState> =
                Observable.just(if (outputOk) InvocationState.Loaded(output) else InvocationState.Failed)
        }
        return InvocationsViewModel(resources, loader, repository)
    }

    /**
     * Calls initialize with the ids A1 and I1 and returns the first state viewStates emits;
     * blockingFirst blocks the test thread until a state is there.
     */
    private fun last(viewModel: InvocationsViewModel): AutomationActionState {
        viewModel.initialize("A1", "I1")
        return viewModel.viewStates().blockingFirst()
    }

    @Test
    fun outputSplitsIntoJobsAndOrderedLogsAndTheRunnerIsRead() {
        val state = last(viewModel(outputOk = true))
        // The jobs tab: one automated-job summary, no loading footer any more.
        assertEquals(1, state.details.items.size)
        // After a loaded output, expanded and completed are both true; the failure test below
        // gives expanded false while completed stays true.
        assertTrue(state.details.expanded)
        assertTrue(state.details.completed)
        // The action's tab: the log lines, oldest first.
        assertEquals(listOf("first line", "second line"), state.report.entries.map { (it as InvocationItem).title })
        assertFalse(state.report.loading)
        // A runner that is not available shows its name and status; the action's type sets the tab title.
        assertEquals(SummaryItem("runner-1", "disabled"), state.report.failure)
        assertNotNull(state.details.summary)
        assertEquals(AutomationAction.ActionType.AUTOMATED_JOB, state.config.type)
        assertFalse(state.config.enabled)
    }

    @Test
    fun failedOutputShowsTheMessageAndStopsTheFooter() {
        val state = last(viewModel(outputOk = false))
        // With Failed output, the error text is the invocation_output_error string, the job list
        // stays empty and nothing is left loading.
        assertEquals(resources.getString(R.string.invocation_output_error), state.errorMessage)
        assertTrue(state.details.items.isEmpty())
        assertFalse(state.details.expanded)
        assertTrue(state.details.completed)
        assertFalse(state.report.loading)
    }

    /** A parent that holds the shared view model, as the pager host does. */
    class Host : Fragment() {
        lateinit var factory: ViewModelProvider.Factory
    }

    /**
     * The overridden injectDependencies sets a main-thread scheduler that is trampoline, so state
     * updates reach the list on the test thread, and a view model factory built from
     * null-answering proxies.
     */
    class TestJobsFragment : JobsFragment() {
        override fun injectDependencies() {
            scheduler = object : SchedulerProvider() {
                override fun mainThread(): Scheduler = Schedulers.trampoline()
            }
            viewModelFactory = none2()
        }
        private fun none2(): InvocationsViewModel.Factory =
            InvocationsViewModel.Factory(resources, Proxy.newProxyInstance(ApiProvider::class.java.classLoader,
                arrayOf(ApiProvider::class.java)) { _, _, _ -> null } as ApiProvider,
                Proxy.newProxyInstance(IncidentSources::class.java.classLoader,
                    arrayOf(IncidentSources::class.java)) { _, _, _ -> null } as IncidentSources, SchedulerProvider())
    }

    @Test
    fun jobsTabListsTheJobsOfTheSharedViewModel() {
        // setup() moves the activity through create, start and resume, so fragments can be
        // committed to it at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The parent's store gets the view model first, so the tab (which asks the parent's store) shares it.
        val shared = viewModel(outputOk = true)
        // Requesting InvocationsViewModel from the host's store with a factory that returns shared
        // puts that instance in the host's ViewModelStore, where later lookups for the same class
        // find it.
        ViewModelProvider(host, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = shared as T
        })[InvocationsViewModel::class.java]
        // Initialized before the tab is attached, so the output is already loaded when the tab
        // subscribes.
        shared.initialize("A1", "I1")

        val tab = TestJobsFragment()
        host.childFragmentManager.beginTransaction().add(tab, "jobs").commitNow()
        // Idling the main looper runs the tasks still pending on it before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = tab.binding!!.recyclerList
        val rows = (list.adapter as InvocationAdapter).currentList
        // The job row, and no loading footer once the output is in.
        assertEquals(listOf(InvocationItem(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(start.toDate()), formatDuration(start, start.plusMinutes(3), resources, true))), rows)
    }

    @Test
    fun theInvocationScreenReadsTheArgumentsTheActionCardWrites() {
        // The agent has type user_reference; because the args are data objects, equality after the
        // fromBundle round trip shows every field survived.
        val agent = com.evmelin.api.v2.resources.automationaction.invocation.Invocation.Metadata.Agent("U1", "user_reference")
        val args = app.automation.ui.InvocationAgentArgs.fromBundle(app.incidentdetails.Directions.ofAgent("A1", "I1", "#42", agent).arguments)
        assertEquals(app.automation.ui.InvocationAgentArgs("A1", "I1", "#42", agent), args)
    }
}
