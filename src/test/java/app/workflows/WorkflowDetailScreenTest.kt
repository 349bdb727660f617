package app.workflows

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.paging.PagingData
import app.contacts.Contact
import app.contacts.ContactMapper
import app.ixsatra.mapping.WorkflowDetail
import app.ixsatra.mapping.WorkflowTrigger
import app.lifecycle.flow.Result
import app.navigation4.ActionDirections
import app.pages3.PageDelegate
import app.pages3.PageSingleFetcher
import app.sender2.SenderFactory
import app.state4.DetailViewModel
import app.tokens.AuthTokens
import app.tokens.AuthTokensMapper
import com.evmelin.android.R
import com.evmelin.android.feature.workflows.view.detail.ui.WorkflowDetailFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import enums.Mapper
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * One workflow, opened from a workflows list row (incident, workflow, trigger): it shows the workflow
 * by name, and starting it starts its trigger on the incident and goes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkflowDetailScreenTest.App::class)
class WorkflowDetailScreenTest {

    object Workflows : app.paging2.WorkflowRepository {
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

    class App : Application(), HasAndroidInjector {
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { fragment ->
            fragment as WorkflowDetailFragment
            fragment.senderFactory = SenderFactory()
            @Suppress("UNCHECKED_CAST")
            fragment.viewModelFactory = DetailViewModel.ViewModelFactory(
                PageSingleFetcher(Workflows, AuthTokensMapper()), PageDelegate(Workflows),
                ContactMapper() as Mapper<AuthTokens, Contact>,
            )
        }
    }

    @Navigator.Name("recorded")
    class Recorder : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack(): Boolean = true
    }

    @Test
    fun theWorkflowIsShownAndStartingItStartsItsTriggerOnTheIncident() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = WorkflowDetailFragment().apply {
            arguments = ActionDirections.navigateTo("P1", "W1", "T1").arguments
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val recorder = Recorder()
        val controller = NavController(activity)
        controller.navigatorProvider.addNavigator(recorder)
        controller.graph = controller.createGraph(startDestination = 1) {
            destination(androidx.navigation.NavDestinationBuilder(recorder, 1))
            destination(androidx.navigation.NavDestinationBuilder(recorder, 2))
            action(R.id.action_onCallContactFragment_back) { navOptions { popUpTo(2) { inclusive = true } } }
        }
        controller.navigate(2)
        Navigation.setViewNavController(screen.requireView(), controller)

        var start: SemanticsNode? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            val root = root(screen.view as ComposeView)
            if (find(root) { texts(it).contains("Page the database team") } != null) {
                start = find(root) { texts(it).contains(activity.getString(R.string.action_select)) }
            }
            if (start != null) break
            Thread.sleep(20)
        }
        assertNotNull("the workflow and its start button are shown", start)

        val clickable = generateSequence(start) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertNull("the start button is enabled once the workflow is loaded", clickable.config.getOrNull(SemanticsProperties.Disabled))
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (controller.currentDestination?.id == 1) break
            Thread.sleep(20)
        }
        assertEquals(listOf("T1" to "P1"), Workflows.started)
        assertEquals(1, controller.currentDestination!!.id)
        // The started workflow's request leaves the screen loading (the app leaves the screen): drop it
        // here, so its progress indicator stops.
        activity.supportFragmentManager.beginTransaction().remove(screen).commitNow()
    }

    private fun root(view: ComposeView): SemanticsNode =
        (view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }
}
