package app.lifecycle.flow

/**
 * One page of a cursor-paged list: its items, and the cursor of the next page when [more] says
 * there is one.
 */
data class IncidentPage(
    val items: List<Any>,
    val totalCount: Int? = null,
    val nextCursor: String? = null,
    val limit: Int = 0,
    val more: Boolean = false,
) {
    fun a(): List<Any> = items

    /** Pages only go forward, so there is no previous key. */
    fun b(): String? = null

    fun c(): Boolean = more

    fun d(): String? = nextCursor
}
