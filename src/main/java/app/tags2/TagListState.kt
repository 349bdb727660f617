/*
 * Immutable tag list screen state: loaded tags, loading, refreshing and end-of-list flags, plus a
 * message.
 */
package app.tags2

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Tag

data class TagListState(
  val tags: List<Tag> = emptyList(),
  val loading: Boolean = false,
  val refreshing: Boolean = false,
  val exhausted: Boolean = false,
  val message: String = TextDecoder.decode("jgMg")
)
