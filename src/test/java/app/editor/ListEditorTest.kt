/*
 * Drives EditorViewModel directly through its public calls, without any view. After each step it
 * reads back the type of the state's content and its items, and after saving it reads the single
 * event that save emits.
 */
package app.editor

import app.validation.ListValidator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The list editor of a free-text list custom field: items are validated as they are edited, and
 * saving hands back only the valid, trimmed, non-empty items with the field's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListEditorTest {

    @Test
    fun duplicatesAreFlaggedAndOnlyValidItemsAreSaved() = runBlocking {
        val vm = EditorViewModel(ListValidator(), null)
        vm.loadItems(listOf("a", "b"), "field-1")
        vm.addBlankItem()
        val added = vm.state.value.content as ListEditorContent.Loaded.Editing
        // The blank item goes after the two loaded ones, so recentlyAdded holds its index, 2.
        assertEquals(2, added.recentlyAdded)

        // Index 2 is the new blank item. " a " trims to a, which already sits at index 0, so both
        // copies are flagged while b stays clean.
        vm.updateItem(2, " a ")
        val edited = vm.state.value.content as ListEditorContent.Loaded.Editing
        assertNotNull(edited.items[0].error)
        assertNull(edited.items[1].error)
        assertNotNull(edited.items[2].error)

        // Both copies of a are invalid and dropped. events.first() suspends inside runBlocking
        // until the event arrives, and the event carries b and, in message, the field id.
        vm.save()
        val saved = vm.events.first() as SelectionEffect.DialogEffect.ShowMessage
        assertEquals(listOf("b"), saved.items)
        assertEquals("field-1", saved.message)
    }

    @Test
    fun removingAnItemIsConfirmedFirst() {
        val vm = EditorViewModel(ListValidator(), null)
        vm.loadItems(listOf("a", "b"), "field-1")
        // beginReorder on an item leads to a delete confirmation instead of changing the list, and
        // removeItem then deletes it.
        vm.beginReorder(0)
        assertTrue(vm.state.value.content is ListEditorContent.Loaded.ConfirmDelete)
        vm.removeItem(0)
        assertEquals(listOf("b"), (vm.state.value.content as ListEditorContent.Loaded).items.map { it.text })
        // revert likewise moves to a confirmation state rather than restoring the items at once.
        vm.revert()
        assertTrue(vm.state.value.content is ListEditorContent.Loaded.ConfirmRevert)
    }
}
