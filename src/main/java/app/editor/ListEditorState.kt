package app.editor

/**
 * The state of the list editor (EditorViewModel, app/chat/PageScreens): [original] is the list as
 * loaded, which revert() compares against; [title] names the list being edited.
 */
data class ListEditorState(
    val loading: Boolean = true,
    val original: List<String> = emptyList(),
    val content: ListEditorContent = ListEditorContent.Empty,
    val title: String = "",
)
