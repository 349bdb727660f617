/*
 * Drives ReopenIncidentFragment under Robolectric with an App whose injector gives the fragment a
 * view-model factory built on a proxy DataSource. The proxy answers only observeStages, returning
 * a flow of the companion's stage and recording the call's first two arguments in queries, so a
 * test sets stage before opening a screen and reads queries afterwards. open() attaches a screen
 * to a new activity, and waitFor() idles the main looper and walks the Compose semantics tree
 * until a predicate on the shown texts matches. model() asks a ViewModelProvider on the fragment
 * with the same factory, so it returns the view model already stored there for that class.
 */
package app.review

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.auth.session.SessionSource
import app.cache6.DataSource
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.pages.PageSyncer
import app.remote.IncidentPolicySource
import app.pages2.PageRemover
import app.pages2.StageLoader
import app.screen.EscalationPolicyViewModel
import app.screen.LoadResult
import app.incident.mapper.Selection
import androidx.lifecycle.ViewModelProvider
import app.settings4.SettingsPresenterFactory
import com.evmelin.android.feature.incidents.view.reopen.ui.ReopenIncidentFragment
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.IncidentLegacy
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * The reopen screen (app.ui5.ReopenFragmentBinder's fragment): opened on an incident, it loads the
 * incident and offers its own escalation policy; a failed load keeps the incident's key and shows no
 * policy card. (Resource texts are not compared: under ktest the snapshot's inlined ids can lag the res.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReopenIncidentScreenTest.App::class)
class ReopenIncidentScreenTest {

    /**
     * The injector is created by the application, not by the tests, so it reads its inputs from
     * here: tests set stage and clear queries before opening a screen.
     */
    companion object {
        val queries = mutableListOf<Pair<Any?, Any?>>()
        /**
         * Starts as an empty incident; each test assigns its own stage before use.
         */
        var stage: Result<IncidentLegacy> = Result.Success(IncidentLegacy.Builder().build())
    }

    /**
     * Robolectric creates this as the application; the injector it returns sets the fragment's
     * presenter and view-model factories.
     */
    class App : Application(), HasAndroidInjector {
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { fragment ->
            fragment as ReopenIncidentFragment
            // Any DataSource method other than observeStages throws AssertionError, so a screen
            // that reaches another call fails the test.
            val incidents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataSource::class.java)) { _, method, args ->
                when (method.name) {
                    "observeStages" -> flowOf(stage).also { queries += args[0] to args[1] }
                    else -> throw AssertionError(method.name)
                }
            } as DataSource
            val session = object : SessionSource {
                // Always yields EP1, the id of the policy the first test puts on its incident.
                override suspend fun loadSource(): Result<String> = Result.Success("EP1")
            }
            fragment.presenterFactory = SettingsPresenterFactory()
            fragment.viewModelFactory = EscalationPolicyViewModel.ViewModelFactory(
                session, StageLoader(incidents), PageRemover(incidents), unsavedSyncer(),
            )
        }

        // Nothing is saved here, so the syncer's sources are never reached.
        private fun unsavedSyncer(): PageSyncer {
            val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
            return (field.get(null) as sun.misc.Unsafe).allocateInstance(PageSyncer::class.java) as PageSyncer
        }
    }

    @Test
    fun theIncidentIsLoadedAndItsOwnPolicyOfferedOrTheLoadFailureShown() {
        val policy = EscalationPolicy.Builder().setId("EP1").setSummary("Database").build()
        // P1's own policy is EP1, the same id the session source yields.
        stage = Result.Success(IncidentLegacy.Builder().setId("P1").setEscalationPolicy(policy).build())
        queries.clear()
        val shown = open("P1")
        // waitFor returns null after 30 rounds, so assertNotNull fails if P1 never appears.
        assertNotNull("the incident's card is shown", waitFor(shown) { it.contains("P1") })
        // Exactly one observeStages call, with P1 and false as its first two arguments.
        assertEquals(listOf<Pair<Any?, Any?>>("P1" to false), queries)
        // The cast throws if the load did not succeed, failing the test before the content is
        // compared.
        val loaded = model(shown).state.value.result as LoadResult.LoadSuccess
        assertEquals("its own policy is the one offered", Selection.FirstSelection("EP1", "Database"), loaded.content)

        // From here each observeStages call emits a network failure.
        stage = Result.Failure(Failure.NetworkFailure(IOException("offline")))
        val failed = open("P2")
        // A predicate that never matches makes waitFor run all 30 rounds, giving the failed load
        // time to settle before the state is read.
        waitFor(failed) { false }
        val failure = model(failed).state.value.result
        assertTrue("a failed load keeps the incident's key and shows no policy card: $failure",
            failure is LoadResult.LoadFailure && failure.key == "P2")
        // Null means no round found a text containing P2.
        assertNull(waitFor(failed) { it.contains("P2") })
    }

    @Test
    fun thePolicyInPlaceIsTheIncidentsOwnAndAFailedLoadPassesOn() = kotlinx.coroutines.runBlocking {
        // A local proxy with the same contract as the App's: only observeStages, recording its
        // first two arguments.
        val incidents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataSource::class.java)) { _, method, args ->
            if (method.name != "observeStages") throw AssertionError(method.name)
            flowOf(stage).also { queries += args[0] to args[1] }
        } as DataSource
        stage = Result.Success(IncidentLegacy.Builder().setId("P3")
            .setEscalationPolicy(EscalationPolicy.Builder().setId("EP9").build()).build())
        assertEquals(Result.Success("EP9"), IncidentPolicySource(incidents, "P3").loadSource())
        // Both loadSource and fetchAll give the id of the incident's own policy, EP9.
        assertEquals(Result.Success("EP9"), IncidentPolicySource(incidents, "P3").fetchAll())

        val offline = Failure.NetworkFailure(IOException("offline"))
        stage = Result.Failure(offline)
        // fetchAll hands the same failure through unchanged.
        assertEquals(Result.Failure(offline), IncidentPolicySource(incidents, "P3").fetchAll())
    }

    @Test
    fun aScreenRestoredAfterItsProcessWasKilledLoadsTheIncidentIntoItsNewViewModel() {
        stage = Result.Success(IncidentLegacy.Builder().setId("P1")
            .setEscalationPolicy(EscalationPolicy.Builder().setId("EP1").setSummary("Database").build()).build())
        queries.clear()
        val state = Bundle()
        // use closes the controller when the block ends, before the saved state is used again.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val screen = ReopenIncidentFragment().apply { arguments = Bundle().apply { putString("jOV5", "P1"); putString("jOV0", "Incident P1") } }
            // Added without a container, so no composition runs.
            controller.get().supportFragmentManager.beginTransaction().add(screen, "reopen").commitNow()
            // Adding the fragment already queried P1 once, even though no composition ran.
            assertEquals(listOf<Pair<Any?, Any?>>("P1" to false), queries)
            // Writes the activity's state, including the fragment under its tag, into the Bundle.
            controller.saveInstanceState(state)
        }

        // A new activity over the saved state: the screen comes back with its saved state and a new view model.
        queries.clear()
        // setup(state) recreates the activity from the saved Bundle, and the fragment manager
        // restores the fragment under its tag.
        Robolectric.buildActivity(FragmentActivity::class.java).setup(state).use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentByTag("reopen") as ReopenIncidentFragment
            // A new P1 query after restore shows the new view model loading the incident again.
            assertEquals(listOf<Pair<Any?, Any?>>("P1" to false), queries)
            assertTrue(model(screen).state.value.result is LoadResult.LoadSuccess)
        }
    }

    private fun model(screen: ReopenIncidentFragment) =
        ViewModelProvider(screen, screen.viewModelFactory)[EscalationPolicyViewModel::class.java]

    private fun open(incidentId: String): ReopenIncidentFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ReopenIncidentFragment().apply {
            arguments = Bundle().apply {
                putString("jOV5", incidentId)
                putString("jOV0", "Incident $incidentId")
            }
        }
        // Added into android.R.id.content, so the screen gets a view and its composition runs,
        // unlike the restore test.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    /**
     * Up to 30 rounds of 20 ms; each idles the main looper, collects every Text from the unmerged
     * semantics tree, and returns the list once match accepts it, or null if no round does.
     */
    private fun waitFor(screen: ReopenIncidentFragment, match: (List<String>) -> Boolean): List<String>? {
        for (i in 0 until 30) {
            shadowOf(Looper.getMainLooper()).idle()
            val texts = mutableListOf<String>()
            // The fragment's view is a ComposeView whose first child is the Compose root, reached
            // through RootForTest for its semantics owner.
            collect((((screen.view as ComposeView).getChildAt(0)) as RootForTest).semanticsOwner.unmergedRootSemanticsNode, texts)
            if (match(texts)) return texts
            Thread.sleep(20)
        }
        return null
    }

    private fun collect(node: SemanticsNode, into: MutableList<String>) {
        // Nodes without Text add nothing; a node with several texts adds each of them.
        into += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        node.children.forEach { collect(it, into) }
    }
}
