/*
 * Holds the editor's loading flag and content, starting idle with Empty.
 */
package app.editor

data class EditorUiState(
    val isLoading: Boolean = false,
    val content: EditorContent = EditorContent.Empty,
)
