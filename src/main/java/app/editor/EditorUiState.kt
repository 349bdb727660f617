package app.editor

/**
 * Defaults to not loading with Empty content.
 */
data class EditorUiState(
    val loading: Boolean = false,
    val content: EditorContent = EditorContent.Empty,
)
