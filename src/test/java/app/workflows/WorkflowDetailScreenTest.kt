package app.workflows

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

/**
 * One workflow, opened from a workflows list row: the screen reads the row's incident, workflow and
 * trigger (app.ui2.ScreenArgs under the keys ActionDirections writes), loads the workflow, and starting
 * it starts its trigger on the incident and says so.
 */
class WorkflowDetailScreenTest {

    private class Workflows : app.paging2.WorkflowRepository {
        val started = mutableListOf<Pair<String, String>>()
        override suspend fun loadWorkflows(accountId: String, sessionId: String): Result<Unit> {
            started += accountId to sessionId
            return Result.Success(Unit)
        }
        override suspend fun getWorkflow(workflowId: String): Result<WorkflowDetail> =
            Result.Success(WorkflowDetail(workflowId, "Page the database team", "escalates to the DBAs", "manual", DateTime()))
        override fun pagedWorkflows(accountId: String, sessionId: String?): Flow<PagingData<Any>> = throw AssertionError()
        override suspend fun loadWorkflowPage(accountId: String, sessionId: String?): Result<List<WorkflowTrigger>> = throw AssertionError()
    }

    @Test
    fun theRowsWorkflowIsLoadedAndStartingItStartsItsTriggerOnTheIncident() = runBlocking {
        val args = ScreenArgs.fromBundle(ActionDirections.navigateTo("P1", "W1", "T1").arguments)
        assertEquals(ScreenArgs("P1", "W1", "T1"), args)

        val workflows = Workflows()
        @Suppress("UNCHECKED_CAST")
        val viewModel = DetailViewModel(
            CoroutineScope(Dispatchers.Unconfined), PageSingleFetcher(workflows, AuthTokensMapper()), PageDelegate(workflows),
            ContactMapper() as Mapper<AuthTokens, Contact>,
        )
        viewModel load args.second
        val ready = withTimeout(5000) { viewModel.state.first { it.viewState is ViewState.Ready } }.viewState as ViewState.Ready
        assertEquals("Page the database team", ready.content.email)
        assertTrue("a loaded workflow can be started", ready.refreshing)

        viewModel.save(args.third, args.first, ready.content)
        val said = withTimeout(5000) { viewModel.events.first() }
        assertEquals(listOf("T1" to "P1"), workflows.started)
        assertEquals("Page the database team", (said as ViewEvent.ShowText).text)
    }
}
