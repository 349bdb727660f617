/*
 * Tag search parameters, defaulting to offset 0 and 25 results, passed along as a ClickEvent.
 */
package app.tags2

import app.incident.ui2.ClickEvent
import app.strings.TextDecoder

class TagSearchParams(
  val query: String = TextDecoder.decode("jgMo"),
  private val offset: Int = 0,
  val limit: Int = 25,
  val includeArchived: Boolean = false
) : ClickEvent
