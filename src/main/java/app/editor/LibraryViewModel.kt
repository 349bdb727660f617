/*
 * Backs a custom-fields editor screen. setItem records the item, loads its fields through
 * remoteSource and turns them into Block rows held in stateFlow. The edit methods replace single
 * rows by id, and refreshPages sends the visible rows to localSource. Loaded rows move between
 * EditorContent.Loaded.Flagged and EditorContent.Loaded.Clean, and both carry the current items
 * and the original list. One-off UI reactions, such as opening a row editor or reporting a save
 * result, go out through sendEvents, and most user actions are also reported to Analytics.
 */
package app.editor

import app.R
import app.util.Analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.attribute.AttributeValue
import app.attribute.Block

import common.BaseViewModel

import com.segment.analytics.Properties

import app.customfields2.CustomFieldsFetcher
import app.customfields2.CustomFieldsLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import enums.Mapper

import ui.messages.Message

import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess

import app.validation.FieldValidator

import app.strings.caQMZ7

import java.time.Instant

/**
 * The scope argument is passed straight to BaseViewModel, together with an empty EditorUiState as
 * the starting state.
 */
class LibraryViewModel(
    private val remoteSource: CustomFieldsFetcher,
    private val localSource: CustomFieldsLoader,
    private val pageMapper: Mapper<Any?, Any?>,
    private val cacheStore: FieldValidator,
    private val itemMapper: Mapper<Any?, Any?>,
    scope: CoroutineScope?
) : BaseViewModel<Block, EditorUiState, EditorEvent>(scope, EditorUiState()), DefaultLifecycleObserver {

    /**
     * Set only by setItem, so loadPages or refreshPages called before setItem throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemId: String
    private lateinit var itemName: String

    /**
     * If the current [EditorContent] is [EditorContent.Loaded.Clean], switches it back to
     * [EditorContent.Loaded.Flagged] with the same items.
     */
    fun resumeLoading() {
        // Any other content, including Flagged or not-loaded content, leaves the state untouched.
        val idle = stateFlow.value.content as? EditorContent.Loaded.Clean ?: return
        stateFlow.update {
            // The items and original lists are kept as they are, so unsaved edits survive the
            // switch; retry makes the opposite change.
            it.copy(content = EditorContent.Loaded.Flagged(idle.items, original = idle.original))
        }
    }

    fun hideLoading() {
        Analytics.track(
            Analytics.Category.CUSTOM_FIELDS,
            Analytics.Screen.CUSTOM_FIELDS_EDITOR,
            Analytics.Action.TAP,
            caQMZ7.fwH5g0("jihY")
        )
        // Sends EnabledChanged with its default argument, whereas a successful save in
        // refreshPages sends it with true.
        sendEvents(EditorEvent.EnabledChanged())
    }


    /**
     * Handles a tap on a row.
     * Boolean rows are toggled; the other rows emit the event that opens their editor.
     *
     * @param id Row identifier.
     */
    fun selectItem(id: String) = stateFlow.updateMatching(id) {
        when(it) {
            is  Block.BooleanBlock-> {
                // A null value counts as false, so the first tap on an unset row turns it on.
                it.copy(value = !(it.value ?: false))
            }
            is  Block.ItemsBlock -> {
                // A null list is sent as empty; the row itself stays unchanged until setLabels
                // applies new pages.
                sendEvents(EditorEvent.TitleChanged(it.items ?: emptyList(), id))
                it
            }
            is  Block.TaggedListBlock -> {
                // Opens the single-select editor with the current label, the available rows, the
                // row's label text and the id; the choice comes back through updateLabels.
                sendEvents(EditorEvent.Loaded.Single(it.label, it.rows, Message.RawText(it.meta.label), id))
                it
            }
            is  Block.ListBlock -> {
                // Opens the multi-select editor with the selected keys and all values; the choice
                // comes back through updateLabels.
                sendEvents(EditorEvent.Loaded.Full(it.keys, it.values, Message.RawText(it.meta.label), id))
                it
            }
            else -> it
        }
    }


    // Sets the text of a typed row (with its validation error) or parses it into a timestamp row.
    fun updateItem(id: String, text: String) = stateFlow.updateMatching(id) {
        // Timestamp text must be in the ISO-8601 form that Instant.parse accepts, or the parse
        // throws; rows of any other type are returned unchanged.
        when (it) {
            is  Block.TextBlock -> {
                // Only an Invalid result yields an error; any other result gives null, which
                // clears a previous error from meta.icon.
                val valid = cacheStore
                    .validate(it.kind, text).let { (it as? FieldValidator.FieldValidationResult.Invalid)?.error }
                it.copy(text = text, meta = it.meta.copy(icon = valid))
            }

            is  Block.TimestampBlock -> it.copy(timestamp = Instant.parse(text), meta = it.meta.copy(icon = null))

            else -> it
        }
    }

    // Apply updated pages to the matching items block.
    private fun Block.withPages(labels: List<String>) = when (this) {
        is  Block.ItemsBlock -> copy(items = labels)
        else -> this
    }

    // Saves the visible fields of the loaded content.
    fun refreshPages() {
        Analytics.track(
            Analytics.Category.CUSTOM_FIELDS,
            Analytics.Screen.CUSTOM_FIELDS_EDITOR,
            Analytics.Action.TAP,
            caQMZ7.fwH5g0("jihe")
        )
        // Content is captured once here, so the save sends the items as they were at the tap, and
        // the failure path restores this snapshot rather than any later edits.
        val content = stateFlow.value.content as? EditorContent.Loaded ?: return
        viewModelScope.launch {
            // While the save runs, Clean content becomes Flagged with flagged set to true, and
            // isLoading is raised.
            stateFlow.update {
                it.copy(
                    isLoading = true,
                    content = when (content) {
                        is EditorContent.Loaded.Flagged -> content.copy(flagged = true)
                        is EditorContent.Loaded.Clean -> EditorContent.Loaded.Flagged(content.items, flagged = true, original = content.original)
                    }
                )
            }
            // Only rows whose meta.isVisible is true are sent. Each row is mapped by itemMapper
            // and cast to AttributeValue, so the mapper must return that type or the cast throws
            // ClassCastException.
            localSource.fetch(
                CustomFieldsLoader.CustomFieldsQuery(itemId, content.items.filter { it.meta.isVisible }.map { itemMapper.map(it) as AttributeValue }),
            )
                .onSuccess {
                    Analytics.track(
                        Analytics.Category.CUSTOM_FIELDS,
                        Analytics.Screen.CUSTOM_FIELDS_EDITOR,
                        Analytics.Action.SUCCESS,
                        caQMZ7.fwH5g0("jihhX")
                    )
                    // On success, the code only sends events: a save message and
                    // EnabledChanged(true).
                    sendEvents(EditorEvent.ItemChanged(Message.ResourceText(R.string.custom_fields_save_success)))
                    sendEvents(EditorEvent.EnabledChanged(true))
                }
                .onFailure {
                    // When the throwable or its message is missing, a fixed fallback string is
                    // used, and it goes into the analytics properties.
                    val msg = it.throwable?.message ?: caQMZ7.fwH5g0("jiho")
                    Analytics.track(
                        Analytics.Category.CUSTOM_FIELDS,
                        Analytics.Screen.CUSTOM_FIELDS_EDITOR,
                        Analytics.Action.FAILURE,
                        caQMZ7.fwH5g0("jihl"),
                        properties = Properties().putValue(Analytics.AnalyticsProperty.ERROR_MESSAGE.key, msg)
                    )
                    sendEvents(EditorEvent.ItemChanged(Message.ResourceText(R.string.custom_fields_save_error)))
                    // On failure, isLoading is cleared and the captured items return as Flagged
                    // with flagged false, so content that was Clean also comes back as Flagged.
                    stateFlow.update {
                        it.copy(
                            isLoading = false,
                            content = when (content) {
                                is EditorContent.Loaded.Flagged -> content.copy(flagged = false)
                                is EditorContent.Loaded.Clean -> EditorContent.Loaded.Flagged(content.items, flagged = false, original = content.original)
                            }
                        )
                    }
                }
        }
    }

    // Applies the selected labels to a single-select or multi-select row.
    private fun Block.withLabels(labels: List<String>) : Block {
        return when (this) {
            is Block.TaggedListBlock -> {
                // Single-select rows keep only the first label, and an empty list makes first()
                // throw NoSuchElementException.
                copy(label = labels.first())
            }

            is Block.ListBlock -> {
                // Multi-select rows take the whole list as their keys.
                copy(keys = labels)
            }

            else -> {
                this
            }
        }
    }

    // Update labels.
    fun updateLabels(id: String, labels: List<String>) = stateFlow.updateMatching(id) { it.withLabels(labels) }


    // Update time stamp.
    fun setTimestamp(id: String, instant: Instant?) = stateFlow.updateMatching(id) { it.withTimestamp(instant) }

    // Apply updated timestamp to the matching timestamp block.
    private fun Block.withTimestamp(instant: Instant?) = when (this) {
        is  Block.TimestampBlock -> copy(timestamp = instant, meta = meta.copy(icon = null))
        else -> this
    }

    /**
     * Sets the pages of the matching items row.
     *
     * @param labels New pages of the row.
     * @param pageId Row identifier for items row.
     */
    fun setLabels(labels: List<String>, pageId: String) = stateFlow.updateMatching(pageId) { it.withPages(labels) }

    // Loads the custom fields of the current item.
    fun loadPages() {
        // isLoading is set before the coroutine starts, so progress shows at once.
        stateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            remoteSource
                .loadCustomFields(CustomFieldsFetcher.CustomFieldsRequest(itemId, itemName))
                .onSuccess { fields ->
                    Analytics.track(
                        Analytics.Category.CUSTOM_FIELDS,
                        Analytics.Screen.CUSTOM_FIELDS_EDITOR,
                        Analytics.Action.SUCCESS,
                        caQMZ7.fwH5g0("jihh")
                    )
                    stateFlow.update {
                        // An empty field list shows an empty-state message instead of rows.
                        it.copy(isLoading = false, content = if (fields.isEmpty()) {
                            EditorContent.Item(Message.ResourceText(R.string.custom_fields_empty))
                        } else {
                            // Each field is mapped by pageMapper and cast to Block, and the same
                            // list is stored as both items and original, so the two start equal.
                            val content = fields.map { pageMapper.map(it) as Block }
                            EditorContent.Loaded.Flagged(content, original = content)
                        }
                        )
                    }
                }
                .onFailure { error ->
                    val msg = error.throwable?.message ?: caQMZ7.fwH5g0("jihhi")
                    Analytics.track(
                        Analytics.Category.CUSTOM_FIELDS,
                        Analytics.Screen.CUSTOM_FIELDS_EDITOR,
                        Analytics.Action.FAILURE,
                        caQMZ7.fwH5g0("jihhJ"),
                        properties = Properties().putValue(Analytics.AnalyticsProperty.ERROR_MESSAGE.key, msg)
                    )
                    // A load failure replaces whatever content was there with an error message.
                    stateFlow.update { it.copy(isLoading = false, content = EditorContent.Item(Message.ResourceText(R.string.custom_fields_load_error))) }
                }
        }
    }

    // Sets the item to edit and loads its fields.
    fun setItem(id: String, name: String) {
        // Both fields must be set before loadPages, which reads them inside its coroutine.
        itemId = id
        itemName = name
        loadPages()
    }

    /**
     * Returns flagged loaded content to its idle state.
     * In every other case falls back to [hideLoading].
     */
    fun retry() {
        Analytics.track(
            Analytics.Category.CUSTOM_FIELDS,
            Analytics.Screen.CUSTOM_FIELDS_EDITOR,
            Analytics.Action.TAP,
            caQMZ7.fwH5g0("jihz")
        )
        // Loaded content whose isChanged() returns true becomes Clean with the same items and
        // original, and the method returns. Otherwise hideLoading runs, tracking its own tap and
        // sending EnabledChanged, so that path logs two analytics events.
        val content = stateFlow.value.content as? EditorContent.Loaded
        if (content != null && content.isChanged()) {
            stateFlow.update {
                it.copy(
                   content =  EditorContent.Loaded.Clean(content.items, content.original)
                )
            }
            return
        }
        hideLoading()
    }

    /**
     * Factory for creating [LibraryViewModel] instances with required dependencies.
     *
     * @param remoteSource Loads the custom fields of an item.
     * @param localSource Receives the edited fields.
     * @param pageMapper Maps loaded fields to rows.
     * @param cacheStore Validates typed input.
     * @param itemMapper Maps rows to the values that are sent.
     */
    class Factory(
        private val remoteSource: CustomFieldsFetcher,
        private val localSource: CustomFieldsLoader,
        private val pageMapper: Mapper<Any?, Any?>,
        private val cacheStore: FieldValidator,
        private val itemMapper: Mapper<Any?, Any?>,
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked because of type erasure. create always builds a LibraryViewModel,
         * whatever modelClass asks for, and passes a null scope.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LibraryViewModel(remoteSource, localSource, pageMapper, cacheStore, itemMapper, null) as T
        }
    }
}
