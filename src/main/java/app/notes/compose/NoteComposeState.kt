/*
 * Immutable snapshot of the compose screen that the fragment renders.
 */
package app.notes.compose

import app.strings.caQMZ7

public data class NoteComposeState(
  val loading: Boolean = true,
  val content: String = caQMZ7.fwH5g0("jgSc"),
  val message: String = caQMZ7.fwH5g0("jgSc"),
  val saved: Boolean = false
)
