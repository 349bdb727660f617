package app.workflows

import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.navigation4.ActionDirections
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.feature.workflows.view.list.ui.WorkflowsListFragment
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * An incident's workflows list and one workflow, opened from MainActivity's graph with nobody signed
 * in: each load fails, and each screen shows the code's own failure state and message.
 */
@RunWith(AppTestRunner::class)
class WorkflowsLoadFailureTest {

    @Test
    fun theListAndTheWorkflowShowTheirLoadFailures() {
        resumeComposeDispatcher()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            /** The screen's texts once [shown] holds for them (or as they are after a few seconds). */
            fun shownTexts(shown: (List<String>) -> Boolean): List<String> {
                var texts = emptyList<String>()
                for (i in 0 until 200) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    val view = (host.childFragmentManager.primaryNavigationFragment as Fragment).requireView() as ComposeView
                    // The list composes its rows when measured, which Robolectric's frames don't always do.
                    val root = view.getChildAt(0) as RootForTest
                    root.measureAndLayoutForTest()
                    texts = texts(root.semanticsOwner.unmergedRootSemanticsNode)
                    if (shown(texts)) break
                    Thread.sleep(20)
                }
                return texts
            }

            host.navController.navigate(R.id.workflows_list, bundleOf(WorkflowsListFragment.ARG_INCIDENT_ID to "P1"))
            val listFailures = listOf(R.string.network_error, R.string.server_error, R.string.unknown_error).map { activity.getString(it) }
            val list = shownTexts { it.contains(activity.getString(R.string.workflows_empty)) && it.any(listFailures::contains) }
            assertTrue(list.toString(), list.contains(activity.getString(R.string.workflows_empty)))
            assertTrue(list.toString(), list.any(listFailures::contains))

            host.navController.navigate(ActionDirections.navigateTo("P1", "W1", "T1"))
            val failures = listOf(R.string.workflow_load_network_error, R.string.workflow_load_server_error, R.string.workflow_load_error)
                .map { activity.getString(it) }
            val detail = shownTexts { it.any(failures::contains) }
            assertTrue(detail.toString(), detail.any(failures::contains))
        }
    }

    /**
     * Robolectric drops the main looper's messages when a test ends, which can leave Compose's main
     * dispatcher (one for the whole test process) waiting for a message that never comes: let it post again.
     */
    private fun resumeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
