/*
 * Drives WorkflowsListFragment in a bare FragmentActivity, with fields set by a test App. An
 * object repository answers only the one-page load, and signedOutRules builds a RuleEvaluator
 * whose account state and page loads all fail. The case polls the Compose semantics tree until
 * both workflow names appear. It then clicks the first row's nearest clickable node and reads the
 * Bundle handed to a recording Navigator, which must carry the incident, workflow and trigger ids.
 */
package app.workflows

import android.app.Application
import android.content.Context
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
import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import analytics.events.EventSenderFactory
import app.auth.session.PageLoader
import app.auth.session.SessionRefresher
import app.contacts.AddressMapper
import app.factory.DependencyFactory
import app.factory3.EventFilter
import app.factory3.RuleEvaluator
import app.items2.ItemViewModel
import app.ixsatra.mapping.WorkflowDetail
import app.ixsatra.mapping.WorkflowTrigger
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.AccountRepository
import app.lookup2.Resolver
import app.mapping2.TitledItemMapper
import app.query.flow.BooleanResultResolver
import app.query.flow.StartHandler
import app.remoteconfig.ResourceKey
import app.schedule.state.FlagsMapper
import app.strings.TextDecoder
import app.tokens.QuadTokensMapper
import app.pages3.PageFlowFetcher
import app.pages3.PageListFetcher
import com.evmelin.android.feature.workflows.view.list.ui.WorkflowsListFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import enums.Mapper
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import page.LocalPageSource

/**
 * An incident's workflows list: with the paging rule off (nobody signed in) it loads the incident's
 * workflow triggers once and shows each by name; a tapped row navigates on with the incident id, the
 * workflow's id and its trigger's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkflowsListScreenTest.App::class)
class WorkflowsListScreenTest {

    /** The workflows the list asks for, by incident; only the one-page load is answered. */
    object Workflows : app.paging2.WorkflowRepository {
        /**
         * Incident ids passed to the one-page load, in order; because Workflows is an object, the
         * list lasts for the whole test process.
         */
        val asked = mutableListOf<String>()
        override suspend fun loadWorkflows(accountId: String, sessionId: String): Result<Unit> = throw AssertionError()
        override suspend fun getWorkflow(workflowId: String): Result<WorkflowDetail> = throw AssertionError()
        override fun pagedWorkflows(accountId: String, sessionId: String?): Flow<PagingData<Any>> = throw AssertionError()
        /**
         * Two triggers, W1 with T1 and W2 with T2, so the case can check that both are listed and
         * that the tapped first row passes W1 and T1.
         */
        override suspend fun loadWorkflowPage(accountId: String, sessionId: String?): Result<List<WorkflowTrigger>> {
            asked += accountId
            return Result.Success(listOf(
                WorkflowTrigger("W1", "Page the database team", "escalates", "manual", DateTime(), "T1", "manual", "Manual"),
                WorkflowTrigger("W2", "Open a status page", "posts", "manual", DateTime(), "T2", "manual", "Manual"),
            ))
        }
    }

    /** The application's injector, as the component's map entry sets the fields, over [Workflows]. */
    class App : Application(), HasAndroidInjector {
        /**
         * The cast throws for any other injected type; both fetchers read from Workflows.
         */
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { fragment ->
            fragment as WorkflowsListFragment
            fragment.eventSenderFactory = EventSenderFactory()
            // signedOutRules(this) gives the factory rules that hold for no account.
            fragment.viewModelFactoryBuilder = ItemViewModel.FactoryBuilder(
                PageListFetcher(Workflows, QuadTokensMapper()), PageFlowFetcher(Workflows, QuadTokensMapper()),
                @Suppress("UNCHECKED_CAST") (AddressMapper() as Mapper<app.tokens.QuadTokens, app.contacts.Address>),
                signedOutRules(this),
            )
        }
    }

    /** Records where the list navigates. */
    @Navigator.Name("recorded")
    class Recorder : Navigator<NavDestination>() {
        /**
         * Arguments of the last navigate call; null until the list navigates.
         */
        var opened: Bundle? = null
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination makes NavController take it as the current destination, which
         * the case checks as id 2.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination {
            opened = args
            return destination
        }
    }

    @Test
    fun theIncidentsWorkflowsAreListedAndATappedOneOpensWithItsIds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = WorkflowsListFragment.newInstance("P1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val recorder = Recorder()
        // A hand-built controller whose only navigator is the recorder, with two destinations and
        // one action.
        val controller = NavController(activity)
        controller.navigatorProvider.addNavigator(recorder)
        controller.graph = controller.createGraph(startDestination = 1) {
            destination(androidx.navigation.NavDestinationBuilder(recorder, 1))
            destination(androidx.navigation.NavDestinationBuilder(recorder, 2))
            // Destination 2 can be reached only through this action id, so the check that the tap
            // lands on 2 relies on the list navigating by it.
            action(2131362752) { destinationId = 2 }
        }
        // Lookups of a NavController from the fragment's view walk up the view tree and find this
        // controller.
        Navigation.setViewNavController(screen.requireView(), controller)

        var row: SemanticsNode? = null
        // Up to 50 rounds of idling the main looper with a 20 ms sleep between them, about one
        // second of wall time, because the rows appear only after the load's result reaches
        // composition.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            row = find(root(screen.view as ComposeView)) { texts(it).contains("Page the database team") }
            if (row != null) break
            Thread.sleep(20)
        }
        assertNotNull("the first workflow is listed", row)
        assertNotNull("so is the second", find(root(screen.view as ComposeView)) { texts(it).contains("Open a status page") })
        // The one-page load ran once, for incident P1.
        assertEquals(listOf("P1"), Workflows.asked)

        // The text node itself may not be clickable, so the walk goes up through its parents to
        // the first node that has an OnClick action.
        val clickable = generateSequence(row) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Invokes the click action directly; the action is nullable, hence the !!.
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Non-null only if the recorder's navigate ran.
        val args = recorder.opened!!
        assertEquals(2, controller.currentDestination!!.id)
        // The three ids in the order incident, workflow, trigger.
        assertEquals(listOf("P1", "W1", "T1"),
            listOf(args.getString(TextDecoder.decode("jJPJ")), args.getString(TextDecoder.decode("jJPH")), args.getString(TextDecoder.decode("jJPt"))))
    }

    /**
     * The ComposeView's first child is the composition's root. The tree is unmerged, so each Text
     * node is seen on its own rather than folded into its clickable parent.
     */
    private fun root(view: ComposeView): SemanticsNode =
        (view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    /**
     * Returns the texts of this one node only; its children are not included.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Depth-first in pre-order: returns the node itself if it matches, otherwise the first match
     * among its children from left to right, or null.
     */
    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    companion object {
        /** The rules of a signed-out app: the account's state can't load, so no rule holds. */
        fun signedOutRules(context: Context): RuleEvaluator {
            // An unused preferences file holds no account, so nobody is signed in.
            val accounts = AccountRepository(context.getSharedPreferences("workflows-test", Context.MODE_PRIVATE))
            // One failure value that every loader below returns.
            val failed: Result<Any> = Result.Failure(Failure.NetworkFailure(IOException()))
            // The mapper ignores its input and always yields the failure, so the account state
            // does not load.
            val stateLoader = AccountStateLoader(AccountStateSource(accounts, object : Mapper<Any?, Any?> {
                override fun map(input: Any?): Any? = failed
            }))
            // The page source starts Empty and fails every load and refresh; clear does nothing.
            val pageSource = object : LocalPageSource {
                override val state: StateFlow<LaunchState> = MutableStateFlow(LaunchState.Empty)
                override fun clear() {}
                override suspend fun load(endpoint: Endpoint): Result<Any> = failed
                override suspend fun refresh(endpoint: Endpoint): Result<Any> = failed
            }
            val factory = DependencyFactory()
            val configStore = factory.createMerger(factory.createListener(), factory.createHolder(), FlagsMapper())
            val remoteLoader = factory.createPair(StartHandler(), BooleanResultResolver())
            val refresher = SessionRefresher(stateLoader, pageSource, configStore, remoteLoader, factory.createDefaultSource())
            val pageLoader = PageLoader(stateLoader, pageSource, refresher, configStore, remoteLoader, TitledItemMapper())
            // canHandle answers false for every key, and every other method throws AssertionError,
            // so a rule that tried to resolve would fail the case.
            val resolver = object : Resolver {
                override fun canHandle(resourceKey: ResourceKey, namePair: Resolver.NamePair?) = false
                override suspend fun resolve(resourceKey: ResourceKey, namePair: Resolver.NamePair?, isRelatedResource: Boolean): Result<String> = throw AssertionError()
                override suspend fun resolveAll(resourceKey: ResourceKey, namePair: Resolver.NamePair?, isRelatedResource: Boolean): Result<Boolean> = throw AssertionError()
                override suspend fun lookup(namePair: Resolver.NamePair?): Result<Unit> = throw AssertionError()
                override suspend fun <T> resolveAs(resourceKey: ResourceKey, clazz: Class<T>, namePair: Resolver.NamePair?): Result<T> = throw AssertionError()
            }
            // The event filter lets every event through.
            return RuleEvaluator(resolver, pageLoader, EventFilter { _, _, _, _, _ -> true })
        }
    }
}
