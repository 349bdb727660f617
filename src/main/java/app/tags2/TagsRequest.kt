/*
 * Value type for one tag page request, compared by all four fields.
 */
package app.tags2

data class TagsRequest(
  val query: String,
  val offset: Int,
  val limit: Int,
  val includeArchived: Boolean
)
