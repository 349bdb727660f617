/*
 * Holds an immutable snapshot of a paged service list, with span as its one derived value.
 */
package app.services

data class ServiceListState(
    val enabled: Boolean,
    val visible: Boolean,
    val pageIndex: Int,
    val pageCount: Int,
    val offset: Int,
    val limit: Int,
    val title: String?,
    val name: String,
    val description: String?,
    val items: List<Any?>,
    val tags: List<Any?>,
    val query: String,
    val filtered: Boolean,
    val cursor: String,
    val retryCount: Int,
    val timeoutMillis: Int,
    val refreshing: Boolean,
    val cached: Boolean,
    val label: String,
    val complete: Boolean,
) {
    /**
     * Recomputed on each read, for example offset 40 with limit 20 gives 60.
     */
    val span get() = offset + limit
}
