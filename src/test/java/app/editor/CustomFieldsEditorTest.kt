/*
 * Builds LibraryViewModel from the real fetcher, loader, mappers and validator around a FakeApi
 * that records what it is asked for and what it saves. Dispatchers.Unconfined lets setItem,
 * updateItem, refreshPages, retry and resumeLoading finish before the next assertion reads
 * screenFlow. Each test calls setItem first, because the loaded content that the later calls act
 * on exists only after it. The tests cover a full edit and save, a failed fetch, and going back
 * with unsaved changes.
 */
package app.editor

import app.attribute.AttributeConverter
import app.attribute.AttributeValue
import app.attribute.Block
import app.attribute.BlockMapper
import app.customfields2.CustomFieldsFetcher
import app.customfields2.CustomFieldsLoader
import app.data3.CustomFieldsApi2
import app.incident.customfields.CustomField
import app.incident.mapping.FieldType
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.util.ConfigValue
import app.validation.FieldValidator
import com.evmelin.android.R
import enums.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.ResponseMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.messages.Message

/**
 * The custom fields editor's view model over the custom fields API: the fields of the incident's
 * type become rows, an edit makes the content saveable, and saving sends the visible rows' values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomFieldsEditorTest {

    /**
     * getCustomFieldsForType records its two arguments and returns the fixed result. fetchAndCache
     * stands in for saving: it records the incident id and the values, then succeeds.
     */
    private class FakeApi(private val fields: Result<List<CustomField>>) : CustomFieldsApi2 {
        var saved: Pair<String, List<AttributeValue>>? = null
        var asked: Pair<String, String>? = null

        override suspend fun fetchAndCache(fieldKey: String, ignoredRecords: List<AttributeValue>): Result<Unit> {
            saved = fieldKey to ignoredRecords
            return Result.Success(Unit)
        }

        override suspend fun getCustomFieldsForType(type: String, subtype: String): Result<List<CustomField>> {
            asked = type to subtype
            return fields
        }
    }

    /**
     * Both mappers are cast to Mapper<Any?, Any?> to match the constructor, and the suppression
     * covers those unchecked casts.
     */
    @Suppress("UNCHECKED_CAST")
    private fun viewModel(api: FakeApi) = LibraryViewModel(
        CustomFieldsFetcher(api, ResponseMapper()),
        CustomFieldsLoader(api),
        BlockMapper() as Mapper<Any?, Any?>,
        FieldValidator(),
        AttributeConverter() as Mapper<Any?, Any?>,
        CoroutineScope(Dispatchers.Unconfined),
    )

    /**
     * Three fields: an enabled string value, an enabled long value, and a disabled boolean. All
     * three are shown, but only the enabled two are expected to be saved.
     */
    private val fields = listOf(
        CustomField("f-team", ConfigValue.StringValue("core"), "Owning team", "Team", "team", FieldType.SINGLE_VALUE, enabled = true),
        CustomField("f-count", ConfigValue.LongValue(3), null, "Count", "count", FieldType.SINGLE_VALUE, enabled = true),
        CustomField("f-hidden", ConfigValue.BoolValue(true), null, "Hidden", "hidden", FieldType.SINGLE_VALUE, enabled = false),
    )

    @Test
    fun loadedFieldsAreEditedAndTheVisibleOnesSaved() = runBlocking {
        val api = FakeApi(Result.Success(fields))
        val vm = viewModel(api)
        vm.setItem("P123", "major")
        // The type name is asked for the incident (the API takes the name first).
        assertEquals("major" to "P123", api.asked)
        val loaded = vm.screenFlow.value.content as EditorContent.Loaded
        assertEquals(listOf("Team", "Count", "Hidden"), loaded.items.map { it.meta.label })
        assertFalse(loaded.isSaveable)

        // Changing the count to "7" and selecting the hidden field come before the check, which
        // needs the content to become saveable.
        vm.updateItem("f-count", "7")
        vm.selectItem("f-hidden")
        assertTrue((vm.screenFlow.value.content as EditorContent.Loaded).isSaveable)

        vm.refreshPages()
        // saved stays null until fetchAndCache runs, so the !! fails the test if refreshPages did
        // not save.
        val (incident, values) = api.saved!!
        assertEquals("P123", incident)
        // The disabled field is not sent; the number goes as a number.
        assertEquals(
            listOf(AttributeValue.LabelAttribute("core", "f-team"), AttributeValue.LongAttribute(7L, "f-count")),
            values,
        )
        // The first event carries the save-success text and the second is an EnabledChanged.
        val events = vm.messages().first() as List<*>
        assertEquals(Message.ResourceText(R.string.custom_fields_save_success), (events[0] as EditorEvent.ItemChanged).item)
        assertTrue(events[1] is EditorEvent.EnabledChanged)
    }

    @Test
    fun aFailedLoadShowsTheLoadError() {
        // The fetch fails, so loading ends and the content becomes an Item holding the load-error
        // text, not Loaded rows.
        val vm = viewModel(FakeApi(Result.Failure(Failure.ExceptionBase(RuntimeException("offline")))))
        vm.setItem("P123", "major")
        val state = vm.screenFlow.value
        assertFalse(state.isLoading)
        assertEquals(Message.ResourceText(R.string.custom_fields_load_error), (state.content as EditorContent.Item).item)
    }

    @Test
    fun backWithChangesAsksFirst() {
        val vm = viewModel(FakeApi(Result.Success(fields)))
        vm.setItem("P123", "major")
        vm.updateItem("f-team", "ops")
        // With an unsaved edit, retry moves the content to Loaded.Clean. resumeLoading then brings
        // back the edited rows, still holding "ops".
        vm.retry()
        assertTrue(vm.screenFlow.value.content is EditorContent.Loaded.Clean)
        vm.resumeLoading()
        assertEquals("ops", ((vm.screenFlow.value.content as EditorContent.Loaded).items[0] as Block.TextBlock).text)
    }
}
