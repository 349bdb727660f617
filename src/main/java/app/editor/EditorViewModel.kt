/*
 * Keeps a list of text items in mutableState, each paired with the error that
 * repository.validateItems reports for it. Every list sits inside an Editing content that also
 * records whether the size check passes and whether every item is error-free. loadItems must run
 * first, because it stores the title that save emits. Each add, update or removal rebuilds the
 * content through buildLoaded, and updates and removals revalidate the texts through
 * toEditableItems. A removal passes through ConfirmDelete, going from beginReorder to removeItem
 * or restore, and revert moves to ConfirmRevert when the texts differ from the original. Results
 * leave through emit as effects, and Factory builds the model with no session scope.
 */
package app.editor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.strings.TextDecoder
import app.util.Analytics
import app.validation.ListValidator
import app.validation.ListValidator.ListValidationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * ViewModel for editing a list of text items with per-item and size validation.
 */
class EditorViewModel(
    private val repository: ListValidator,
    scope: CoroutineScope?,
) : BaseViewModel<ListEditorState, SelectionEffect>(
    sessionScope = scope,
    initialState = ListEditorState(),
), DefaultLifecycleObserver {

    /**
     * Replaces every occurrence of the first decoded string in the input with the second;
     * updateItem runs each edit through this before validating.
     */
    private fun normalizeText(raw: String): String = raw.replace(TextDecoder.decode("jihjE"), TextDecoder.decode("jihjh"))

    /* ---------------- LIST SOURCE ---------------- */

    private lateinit var title: String                      // Title passed along with the saved items

    /* ---------------- INITIAL LOAD ---------------- */

    /**
     * Loads items for editing and validates each of them.
     */
    fun loadItems(items: List<String>, title: String) {

        // Kept outside the state so save can emit it; calling save before this runs throws, since
        // the property is lateinit.
        this.title = title

        // Clears loading and stores the raw list as original, which revert compares against; the
        // content starts as Editing with per-item errors.
        mutableState.update {
            it.copy(
                loading = false,
                original = items,
                title = title,
                content = buildLoaded(items.toEditableItems()),
            )
        }
    }

    /* ---------------- ITEMS EVENTS ---------------- */

    /**
     * Adds a blank placeholder item to the end of the list.
     */
    fun addBlankItem() {
        // Adding works only while editing; in any confirm state the call does nothing.
        val content = mutableState.value.content as? ListEditorContent.Loaded.Editing ?: return

        // Check if we can add more items
        when (val listResult = repository.validateSize(content.items.map { it.text })) {
            is ListValidationResult.Invalid -> {
                // An Invalid size result for the current texts blocks the add and shows its error
                // without changing state.
                emit(SelectionEffect.ShowError(listResult.error))
                return
            }
            else -> Unit
        }

        // The blank item is appended last, so recentlyAdded is lastIndex; three items become four
        // with recentlyAdded 3. It is built directly, so validateItems does not run on it here.
        val allItems = content.items
            .toMutableList()
            .apply {
                add(ListEditorContent.Loaded.Item(TextDecoder.decode("jihjq")))
            }

        mutableState.update {
            it.copy(
                content = buildLoaded(
                    items = allItems,
                    recentlyAdded = allItems.lastIndex,
                ),
            )
        }
    }

    /**
     * Asks to confirm reverting if changes were made, otherwise dismisses.
     */
    fun revert() {

        // Accepts any Loaded content, including a confirm state.
        val currentContent = mutableState.value.content as? ListEditorContent.Loaded ?: return

        // Compares exact texts with the list given to loadItems; original [a, b] and current [a,
        // "b "] differ, so confirmation is asked for even though save would trim them to equal
        // values.
        if (currentContent.items.map { it.text } != mutableState.value.original) {
            mutableState.update {
                it.copy(
                    content = ListEditorContent.Loaded.ConfirmRevert(currentContent.items)
                )
            }
        } else {
            // With no text difference there is nothing to confirm, so the dialog closes directly.
            emit(SelectionEffect.DialogEffect.Dismissed)
        }
    }

    /**
     * Emits the trimmed, non-empty items without validation errors together with the title.
     */
    fun save() {
        // Tracked before the content check, so the event is recorded even when save returns
        // without emitting.
        Analytics.track(
            Analytics.AnalyticsEvent.EDIT,
            Analytics.AnalyticsScreen.EDITOR,
            Analytics.AnalyticsAction.SAVE,
            TextDecoder.decode("jihjZ"),
        )

        val items = (mutableState.value.content as? ListEditorContent.Loaded)?.items ?: return

        // Items with an error are dropped first, then trimmed, then dropped if blank; [" x ", "",
        // bad] with bad flagged yields ["x"].
        val list = items
            .filter { it.error == null }
            .map { it.text.trim() }
            .filter { it.isNotEmpty() }

        emit(SelectionEffect.DialogEffect.ShowMessage(list, title))
    }

    /**
     * Rebuilds the editing state from the items of any loaded content.
     */
    fun refresh() {

        // From ConfirmRevert or ConfirmDelete this returns to Editing with the same items and
        // their stored errors, recomputing only the size and all-valid flags and clearing
        // recentlyAdded.
        val content = mutableState.value.content as? ListEditorContent.Loaded ?: return

        mutableState.update {
            it.copy(
                content = buildLoaded(content.items),
            )
        }
    }

    fun dismiss() {
        // Uses the same event, screen and action as save, differing only in the last argument.
        Analytics.track(
            Analytics.AnalyticsEvent.EDIT,
            Analytics.AnalyticsScreen.EDITOR,
            Analytics.AnalyticsAction.SAVE,
            TextDecoder.decode("jihjL"),
        )

        emit(SelectionEffect.DialogEffect.Dismissed)
    }

    /**
     * Rebuilds the editing state from the items currently being edited.
     */
    fun reset() {
        // Acts only while editing; rebuilding clears recentlyAdded and keeps each item's stored
        // error.
        val content = mutableState.value.content as? ListEditorContent.Loaded.Editing ?: return

        mutableState.update {
            it.copy(
                content = buildLoaded(content.items),
            )
        }
    }

    /**
     * Cancels a pending removal and returns to editing.
     */
    fun restore() {
        // The index held by ConfirmDelete is discarded and the items return to Editing unchanged.
        val content = mutableState.value.content as? ListEditorContent.Loaded.ConfirmDelete
            ?: return

        mutableState.update {
            it.copy(
                content = buildLoaded(content.items),
            )
        }
    }

    /**
     * Asks to confirm the removal of the item at the given index.
     */
    fun beginReorder(index: Int) {
        Analytics.track(
            Analytics.AnalyticsEvent.EDIT,
            Analytics.AnalyticsScreen.EDITOR,
            Analytics.AnalyticsAction.SAVE,
            TextDecoder.decode("jihj7"),
        )

        // Acts only while editing; the texts are revalidated from scratch, so ConfirmDelete
        // carries fresh errors.
        val currentState = mutableState.value.content as? ListEditorContent.Loaded.Editing ?: return

        val items = currentState.items
            .map { it.text }
            .toEditableItems()

        // The index is stored without a range check; removeItem checks the index it is given.
        mutableState.update {
            it.copy(
                content = ListEditorContent.Loaded.ConfirmDelete(items, index),
            )
        }
    }

    /**
     * Removes the item whose removal is being confirmed.
     */
    fun removeItem(index: Int) {

        // Acts only while a delete is pending, and uses the index passed in rather than the one
        // stored in ConfirmDelete.
        val currentState = mutableState.value.content as? ListEditorContent.Loaded.ConfirmDelete ?: return

        val items = currentState.items
            .map { it.text }
            .toMutableList()

        // An out-of-range index leaves the confirm state in place; index 2 on two items is
        // ignored.
        if (index !in items.indices) return

        items.removeAt(index)

        // Errors are recomputed for the shortened list, so each error lines up with the shifted
        // positions.
        val editableItems = items.toEditableItems()

        mutableState.update {
            it.copy(
                content = buildLoaded(editableItems),
            )
        }
    }

    /**
     * Updates a specific item with sanitized input.
     */
    fun updateItem(index: Int, raw: String) {
        val currentState = mutableState.value.content as? ListEditorContent.Loaded.Editing ?: return

        val items = currentState.items
            .map { it.text }
            .toMutableList()

        // An out-of-range index ignores the edit and keeps the current state.
        if (index !in items.indices) return

        items[index] = normalizeText(raw)

        // The whole list is revalidated, not only the edited entry, and recentlyAdded is cleared.
        val editableItems = items.toEditableItems()

        mutableState.update {
            it.copy(
                content = buildLoaded(editableItems),
            )
        }
    }

    /* -------------- STATE HELPERS ---------------- */

    private fun buildLoaded(
        items: List<ListEditorContent.Loaded.Item>,
        recentlyAdded: Int? = null,
    ): ListEditorContent.Loaded.Editing = ListEditorContent.Loaded.Editing(
        items,
        repository.validateSize(items.map { it.text }) is ListValidationResult.Valid,
        items.all { it.error == null },
        recentlyAdded,
    )

    /**
     * Converts raw strings into editable items with validation state.
     */
    private fun List<String>.toEditableItems(): List<ListEditorContent.Loaded.Item> {
        // Valid results map to null. mutableState then reads errors[index], so validateItems must
        // return one result per string in the same order, or indexing throws.
        val errors = repository.validateItems(this)
            .map { (it as? ListValidationResult.Invalid)?.error }

        return mapIndexed { index, text ->
            ListEditorContent.Loaded.Item(text, errors[index])
        }
    }

    /**
     * Returns an EditorViewModel with a null session scope for any requested modelClass, cast
     * unchecked to T.
     */
    class Factory(
        private val repository: ListValidator,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            EditorViewModel(repository, null) as T
    }
}
