/*
 * Holds a note and its submit token as a ClickEvent.
 */
package app.notes.compose

import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.Note

data class NoteRequest(val note: Note, val token: String) : ClickEvent
