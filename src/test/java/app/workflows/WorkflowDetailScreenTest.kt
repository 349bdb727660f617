/*
 * Tests WorkflowDetailFragment's arguments and view model against an in-memory WorkflowRepository.
 * The first case builds DetailViewModel directly on an unconfined dispatcher, loads workflow W1
 * and waits for Ready. It then starts trigger T1 on incident P1 and reads the text event that
 * follows. The second case adds the fragment and saves its state, replaces the shared repository
 * in the companion object, and rebuilds the activity from that state. The restored fragment's new
 * view model must then load W1 into the new repository.
 */
package app.workflows

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingData
import app.contacts.Contact
import app.contacts.ContactMapper
import app.ixsatra.mapping.WorkflowDetail
import app.ixsatra.mapping.WorkflowTrigger
import app.lifecycle.flow.Result
import app.navigation4.ActionDirections
import app.pages3.PageDelegate
import app.pages3.PageSingleFetcher
import app.state4.DetailViewModel
import app.state4.ViewEvent
import app.state4.ViewState
import app.tokens.AuthTokens
import app.tokens.AuthTokensMapper
import app.ui2.ScreenArgs
import com.evmelin.android.feature.workflows.view.detail.ui.WorkflowDetailFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import enums.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * One workflow, opened from a workflows list row: the screen reads the row's incident, workflow and
 * trigger (app.ui2.ScreenArgs under the keys ActionDirections writes), loads the workflow, and starting
 * it starts its trigger on the incident and says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkflowDetailScreenTest.App::class)
class WorkflowDetailScreenTest {

    /**
     * Records the view model's calls: loadWorkflows argument pairs and getWorkflow ids. The paged
     * methods throw AssertionError, so a call to either fails the case.
     */
    private class Workflows : app.paging2.WorkflowRepository {
        val started = mutableListOf<Pair<String, String>>()
        val loaded = mutableListOf<String>()
        override suspend fun loadWorkflows(accountId: String, sessionId: String): Result<Unit> {
            // In the first case this pair is trigger id then incident id, as the assertion on
            // started shows.
            started += accountId to sessionId
            return Result.Success(Unit)
        }
        override suspend fun getWorkflow(workflowId: String): Result<WorkflowDetail> {
            loaded += workflowId
            return Result.Success(WorkflowDetail(workflowId, "Page the database team", "escalates to the DBAs", "manual", DateTime()))
        }
        override fun pagedWorkflows(accountId: String, sessionId: String?): Flow<PagingData<Any>> = throw AssertionError()
        override suspend fun loadWorkflowPage(accountId: String, sessionId: String?): Result<List<WorkflowTrigger>> = throw AssertionError()
    }

    /** Injects every WorkflowDetailFragment, a restored one too, over the workflows of the running case. */
    class App : Application(), HasAndroidInjector {
        /**
         * The unchecked cast turns ContactMapper into a Mapper over AuthTokens and Contact.
         * current is read each time a fragment is injected, not when App is created.
         */
        @Suppress("UNCHECKED_CAST")
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { fragment ->
            (fragment as WorkflowDetailFragment).viewModelFactory = DetailViewModel.ViewModelFactory(
                PageSingleFetcher(current, AuthTokensMapper()), PageDelegate(current), ContactMapper() as Mapper<AuthTokens, Contact>,
            )
        }
    }

    @Test
    fun theRowsWorkflowIsLoadedAndStartingItStartsItsTriggerOnTheIncident() = runBlocking {
        // Writes the arguments into a Bundle and reads them back; ScreenArgs holds the incident,
        // workflow and trigger ids in that order.
        val args = ScreenArgs.fromBundle(ActionDirections.navigateTo("P1", "W1", "T1").arguments)
        assertEquals(ScreenArgs("P1", "W1", "T1"), args)

        val workflows = Workflows()
        @Suppress("UNCHECKED_CAST")
        val viewModel = DetailViewModel(
            CoroutineScope(Dispatchers.Unconfined), PageSingleFetcher(workflows, AuthTokensMapper()), PageDelegate(workflows),
            ContactMapper() as Mapper<AuthTokens, Contact>,
        )
        // Infix call that loads the workflow with id W1.
        viewModel load args.second
        // Waits at most 5 s for the first Ready state; first's predicate skips the states that
        // come before it.
        val ready = withTimeout(5000) { viewModel.state.first { it.viewState is ViewState.Ready } }.viewState as ViewState.Ready
        assertEquals("Page the database team", ready.content.email)
        assertTrue("a loaded workflow can be started", ready.refreshing)

        // Passes trigger, incident and the loaded content, in that order; the repository records
        // the first two as its pair.
        viewModel.save(args.third, args.first, ready.content)
        // The first event after the start is the confirmation text, which here is the workflow's
        // name.
        val said = withTimeout(5000) { viewModel.events.first() }
        assertEquals(listOf("T1" to "P1"), workflows.started)
        assertEquals("Page the database team", (said as ViewEvent.ShowText).text)
    }

    @Test
    fun aScreenRestoredAfterItsProcessWasKilledLoadsTheWorkflowIntoItsNewViewModel() {
        val state = Bundle()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val screen = WorkflowDetailFragment().apply { arguments = ActionDirections.navigateTo("P1", "W1", "T1").arguments }
            // Added without a container, so no composition runs (its progress animation never lets the main looper idle).
            controller.get().supportFragmentManager.beginTransaction().add(screen, "workflow").commitNow()
            // commitNow runs the fragment's creation, and by then W1 has already been loaded
            // through the injected factory.
            assertEquals(listOf("W1"), current.loaded)
            // The saved Bundle carries the fragment's arguments and tag into the next activity.
            controller.saveInstanceState(state)
        }

        // A new activity over the saved state: the screen comes back with its saved state and a new view model.
        current = Workflows()
        // setup(state) recreates the fragment under the same tag. Its new view model loads W1 into
        // the repository that current now holds, which is why current was replaced first.
        Robolectric.buildActivity(FragmentActivity::class.java).setup(state).use { controller ->
            assertTrue(controller.get().supportFragmentManager.findFragmentByTag("workflow") is WorkflowDetailFragment)
            assertEquals(listOf("W1"), current.loaded)
        }
    }

    private companion object {
        /**
         * Shared by the App injector and the cases; a var, so a case can swap in a fresh
         * repository before a restore.
         */
        var current = Workflows()
    }
}
