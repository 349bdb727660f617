/*
 * Opens EditCustomFieldTagsFragment with arguments from PickerDirections inside a Robolectric
 * activity whose Application injects the presenter and view model factories. The first test reads
 * the Compose semantics tree and polls until the items show. The second saves the activity's
 * state, rebuilds the activity from it, and checks that the restored fragment's new view model
 * holds the field id and items from its saved arguments.
 */
package app.editor

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.chat.PickerDirections
import app.presenter3.PresenterFactory
import app.validation.ListValidator
import com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldTagsFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The list editor of one custom field, opened as the custom fields editor's sender opens it
 * (PickerDirections with the items and the field's id), shows the field's items for editing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditCustomFieldTagsScreenTest.App::class)
class EditCustomFieldTagsScreenTest {

    /**
     * Anything injected through this App is cast to EditCustomFieldTagsFragment and given a
     * PresenterFactory and a view model factory built on ListValidator. Any other type would fail
     * the cast.
     */
    class App : Application(), HasAndroidInjector {
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { fragment ->
            fragment as EditCustomFieldTagsFragment
            fragment.presenterFactory = PresenterFactory()
            fragment.viewModelFactory = EditorViewModel.Factory(ListValidator())
        }
    }

    @Test
    fun theFieldsItemsAreShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The arguments come from PickerDirections.create with the two items and the field id
        // "f-hosts".
        val screen = EditCustomFieldTagsFragment().apply {
            arguments = PickerDirections.create(arrayOf("db-primary", "db-replica"), "f-hosts").arguments
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        var shown = emptyList<String>()
        // Up to 50 rounds of idling the main looper and reading the texts, 20 ms apart, so about
        // one second in all. The loop stops once the last item, "db-replica", shows.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(root(screen.view as ComposeView))
            if (shown.contains("db-replica")) break
            Thread.sleep(20)
        }
        // On failure the message prints the texts that were collected. The field id must show
        // along with both items.
        assertTrue(shown.toString(), shown.containsAll(listOf("f-hosts", "db-primary", "db-replica")))
    }

    @Test
    fun aScreenRestoredAfterItsProcessWasKilledLoadsTheItemsIntoItsNewViewModel() {
        val state = Bundle()
        // use closes the controller after the block, so the first activity is torn down once its
        // state has been written to the bundle.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val screen = EditCustomFieldTagsFragment().apply {
                arguments = PickerDirections.create(arrayOf("db-primary", "db-replica"), "f-hosts").arguments
            }
            // Added without a container, so no composition runs.
            controller.get().supportFragmentManager.beginTransaction().add(screen, "tags").commitNow()
            // Writes the fragment manager's state, including this fragment and its arguments, into
            // state for the second activity.
            controller.saveInstanceState(state)
        }

        // A new activity over the saved state: the screen comes back with its saved state and a new view model.
        Robolectric.buildActivity(FragmentActivity::class.java).setup(state).use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentByTag("tags") as EditCustomFieldTagsFragment
            // The state is read straight from the view model, since the fragment has no container
            // and no composition runs.
            val loaded = screen.viewModel.state.value
            assertEquals("f-hosts", loaded.title)
            assertEquals(listOf("db-primary", "db-replica"), (loaded.content as ListEditorContent.Loaded).items.map { it.text })
        }
    }

    /**
     * The ComposeView's first child is the Compose root, and its unmerged semantics tree keeps
     * each text node separate.
     */
    private fun root(view: ComposeView): SemanticsNode =
        (view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    /**
     * Gathers a node's Text values and EditableText, then its children depth first, so both labels
     * and the contents of edit fields are found.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }.orEmpty() +
            node.children.flatMap { texts(it) }
}
