/*
 * Runs the custom fields editor fragment under Robolectric with a test application whose injector
 * gives the fragment a view model factory backed by an in-memory fields source. That source,
 * Fields, records every (type, subtype) pair it is asked for and answers with two fixed fields, so
 * each case can check both the request the screen made and what it rendered. The first case
 * attaches the fragment to a real container and polls its Compose semantics tree for the field
 * texts. The second saves and restores the activity to check that the recreated fragment loads
 * again. Fields.asked lives across cases, so it is cleared before each one.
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
import app.attribute.AttributeConverter
import app.attribute.AttributeValue
import app.attribute.BlockMapper
import app.customfields2.CustomFieldsFetcher
import app.customfields2.CustomFieldsLoader
import app.data3.CustomFieldsApi2
import app.incident.customfields.CustomField
import app.incident.mapping.FieldType
import app.incidentdetails.Directions
import app.lifecycle.flow.Result
import app.sender.SenderFactory
import app.util.ConfigValue
import app.validation.FieldValidator
import com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldsFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import enums.Mapper
import model.ResponseMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The custom fields editor, opened as the incident details open it (Directions.ofNamePair with the
 * incident's id and type), loads the fields of that type and shows one row per field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditCustomFieldsScreenTest.App::class)
class EditCustomFieldsScreenTest {

    /**
     * A singleton shared by the cases and the injector. Because it is an object, its asked list
     * would outlive one case, which is why forgetEarlierLoads resets it.
     */
    object Fields : CustomFieldsApi2 {
        val asked = mutableListOf<Pair<String, String>>()
        /**
         * Caching succeeds without doing anything, so only getCustomFieldsForType decides what the
         * screen shows.
         */
        override suspend fun fetchAndCache(fieldKey: String, ignoredRecords: List<AttributeValue>): Result<Unit> =
            Result.Success(Unit)
        /**
         * Records the request before answering. Opening with ofNamePair("P1", "major") yields the
         * pair major to P1: the type comes first and the id second.
         */
        override suspend fun getCustomFieldsForType(type: String, subtype: String): Result<List<CustomField>> {
            asked += type to subtype
            // The first field carries a description and the second has none, which gives the
            // rendered texts Team, Owning team and Count that the first case waits for.
            return Result.Success(listOf(
                CustomField("f-team", ConfigValue.StringValue("core"), "Owning team", "Team", "team", FieldType.SINGLE_VALUE, enabled = true),
                CustomField("f-count", ConfigValue.LongValue(3), null, "Count", "count", FieldType.SINGLE_VALUE, enabled = true),
            ))
        }
    }

    class App : Application(), HasAndroidInjector {
        /**
         * Casts every injected instance to EditCustomFieldsFragment, so any other type passed here
         * fails with ClassCastException. The suppressed unchecked casts of the two mappers let
         * them fit the factory's Mapper<Any?, Any?> parameters.
         */
        @Suppress("UNCHECKED_CAST")
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { fragment ->
            fragment as EditCustomFieldsFragment
            fragment.senderFactory = SenderFactory()
            // The fetcher and the loader wrap the same Fields object, so every request the screen
            // makes through either one lands in Fields.asked.
            fragment.viewModelFactory = LibraryViewModel.Factory(
                CustomFieldsFetcher(Fields, ResponseMapper()), CustomFieldsLoader(Fields),
                BlockMapper() as Mapper<Any?, Any?>, FieldValidator(), AttributeConverter() as Mapper<Any?, Any?>,
            )
        }
    }

    /** Each case counts the loads it causes itself. */
    @Before
    fun forgetEarlierLoads() = Fields.asked.clear()

    @Test
    fun theFieldsOfTheIncidentsTypeAreShown() {
        // A bare FragmentActivity is enough because the screen is added to android.R.id.content by
        // hand rather than through navigation.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Passes the same arguments the incident details pass, so the fragment reads its id and
        // type the way it does in the app.
        val screen = EditCustomFieldsFragment().apply { arguments = Directions.ofNamePair("P1", "major").arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        var shown = emptyList<String>()
        // The load finishes asynchronously, so this polls up to 50 times 20 ms apart (about one
        // second), idling the main looper on each try. It stops as soon as Count, the second
        // field's text, appears.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reads the texts from the unmerged semantics tree, so nested text nodes are counted
            // on their own.
            shown = texts(root(screen.view as ComposeView))
            if (shown.contains("Count")) break
            Thread.sleep(20)
        }
        // Expects exactly one request, in type-then-id order; a second load would add another pair
        // and fail this check.
        assertEquals(listOf("major" to "P1"), Fields.asked)
        // The failure message is the list of rendered texts, so a miss prints everything that was
        // on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Team", "Owning team", "Count")))
    }

    @Test
    fun aScreenRestoredAfterItsProcessWasKilledLoadsTheFieldsIntoItsNewViewModel() {
        // Receives the activity's saved state, including the fragment manager's record of the
        // tagged fragment and its arguments.
        val state = Bundle()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val screen = EditCustomFieldsFragment().apply { arguments = Directions.ofNamePair("P1", "major").arguments }
            // Added without a container, so no composition runs (its progress animation never lets the main looper idle).
            controller.get().supportFragmentManager.beginTransaction().add(screen, "fields").commitNow()
            // The load starts even without a view, which is what lets this case check it without
            // any composition.
            assertEquals(listOf("major" to "P1"), Fields.asked)
            // The state is saved while the first activity is still alive; use then destroys that
            // activity when the block ends.
            controller.saveInstanceState(state)
        }

        // A new activity over the saved state: the screen comes back with its saved state and a new view model.
        Fields.asked.clear()
        // setup(state) recreates the fragment from the bundle under its tag, fields. Its arguments
        // come back with it, so the new view model asks for the same pair.
        Robolectric.buildActivity(FragmentActivity::class.java).setup(state).use { controller ->
            assertTrue(controller.get().supportFragmentManager.findFragmentByTag("fields") is EditCustomFieldsFragment)
            assertEquals(listOf("major" to "P1"), Fields.asked)
        }
    }

    /**
     * Casts the ComposeView's first child to RootForTest to reach its semantics owner.
     */
    private fun root(view: ComposeView): SemanticsNode =
        (view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    /**
     * Walks depth first: a node's own Text values come before its children's, and nodes without
     * Text add nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
