/*
 * A screen snapshot that starts out loading, with no items and an Empty result.
 */
package app.editor

data class ScreenState(
    val isLoading: Boolean = true,
    val items: List<*> = emptyList<Any>(),
    val loadResult: LoadResult = LoadResult.Empty
)
