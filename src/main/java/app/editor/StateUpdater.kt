/*
 * Applies a transform to every block whose meta key equals the given key, inside an atomic
 * StateFlow update. Only Loaded content is touched, and any other content leaves the state
 * unchanged. Blocks keep their order, and duplicate keys are all transformed.
 */
package app.editor

import app.attribute.Block
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun MutableStateFlow<EditorUiState>.updateMatching(
    key: String,
    transform: (Block) -> Block,
) {
    // update reruns this lambda if another writer changed the value meanwhile, so transform can
    // run more than once per call.
    update { state ->
        when (val current = state.content) {
            is EditorContent.Loaded -> {
                val updatedItems =
                    current.items.map { block ->
                        if (block.meta.key == key) transform(block) else block
                    }
                // The result is always Flagged. Clean becomes Flagged with its flag and
                // original kept, even when no key matched.
                val content =
                    when (current) {
                        is EditorContent.Loaded.Flagged ->
                            current.copy(items = updatedItems)
                        is EditorContent.Loaded.Clean ->
                            EditorContent.Loaded.Flagged(
                                items = updatedItems,
                                flagged = current.flagged,
                                original = current.original,
                            )
                    }
                state.copy(content = content)
            }
            else -> state
        }
    }
}
