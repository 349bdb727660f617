/*
 * Checks that two automation screens, reached through MainActivity's navigation graph with nobody
 * signed in, show their load failures. The open helper builds and sets up the activity and
 * navigates its NavHostFragment. It then alternates advancing the main looper with real sleeps
 * until the wanted texts appear or the rounds run out. The invocation details screen shows its
 * failure in a snackbar, found by walking the view tree. The automation actions screen is Compose,
 * so its texts are read from the semantics tree, after resetting Compose's shared main dispatcher.
 */
package app.automation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.automation.ui.InvocationDetailsFragment
import app.incidentdetails.Directions
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.ui.incidentdetails.automationactions.AutomationActionsFragment
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An incident's automation screens, opened from MainActivity's graph with nobody signed in: the
 * invocation details and the automation actions (the incident details' actions section) each show
 * their loads' failure.
 */
@RunWith(AppTestRunner::class)
class IncidentAutomationScreensTest {

    /**
     * Opens [directions] in the app's graph, waits until [shown] holds for the screen's texts, and
     * hands back the screen shown and its texts.
     */
    private fun open(directions: NavDirections, texts: (MainActivity) -> List<String>, shown: (List<String>) -> Boolean): Pair<Fragment?, List<String>> =
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The host is the activity's fragment container. Navigating on it puts the screen
            // under test on top of the graph's start.
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            host.navController.navigate(directions)
            var seen = emptyList<String>()
            // At most 200 rounds of 20 ms looper time plus a 20 ms sleep. The sleep lets work on
            // other threads finish in real time. If the texts never show, the loop ends quietly
            // and the test's assertion prints what was seen.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                seen = texts(activity)
                if (shown(seen)) break
                Thread.sleep(20)
            }
            // The screen on top of the host is returned with the last texts read, before use
            // closes the activity.
            host.childFragmentManager.primaryNavigationFragment to seen
        }

    @Test
    fun theInvocationShowsItsLoadFailure() {
        val failures = listOf(R.string.invocation_details_error, R.string.invocation_output_error)
            .map { RuntimeEnvironment.getApplication().getString(it) }
        // A failure text counts if it is either of the two load failures of this screen.
        val (screen, texts) = open(Directions.ofAgent("A1", "I1", "#42", Invocation.Metadata.Agent("U1", "user_reference")),
            { textViews(it.window.decorView) }) { it.any(failures::contains) }
        assertTrue(screen is InvocationDetailsFragment)
        assertTrue(texts.toString(), texts.any(failures::contains))
    }

    @Test
    fun theAutomationActionsRouteOpensItsScreenWithItsLoadFailures() {
        // This must run before the activity is built, so Compose's dispatcher can post frames in
        // this test.
        resumeComposeDispatcher()
        val failed = listOf(R.string.automation_actions_failed, R.string.initiated_actions_failed)
            .map { RuntimeEnvironment.getApplication().getString(it) }
        // Both failures must show, the actions list's and the initiated actions', before the wait
        // ends.
        val (screen, texts) = open(Directions.ofPage("P1"), { semanticsTexts(it) }) { it.containsAll(failed) }
        assertTrue(screen is AutomationActionsFragment)
        assertTrue(texts.toString(), texts.containsAll(failed))
    }

    /**
     * Robolectric drops the main looper's messages when a test ends, which can leave Compose's main
     * dispatcher (one for the whole test process) waiting for a message that never comes: let it post again.
     */
    private fun resumeComposeDispatcher() {
        // The dispatcher is taken from the shared Main context, which is one object for the whole
        // test process.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Clearing both private flags makes the dispatcher post again on the next dispatch. If a
        // field is renamed, getDeclaredField throws and the test fails here.
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }

    private fun semanticsTexts(activity: MainActivity): List<String> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as AutomationActionsFragment
        // The ComposeView's first child is the composition root. Its unmerged tree keeps each
        // Text's string on its own node.
        val root = ((screen.requireView() as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        return texts(root)
    }

    /**
     * Collects the texts depth-first: a node's own texts come first, then those of its children in
     * order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Only the snackbar's text view is read, so other texts on screen never count as a failure
     * shown.
     */
    private fun textViews(view: View): List<String> = when (view) {
        is TextView -> if (view.id == com.google.android.material.R.id.snackbar_text) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
