/*
 * Events the notes section emits: post a note, open a link, view all notes.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class NotesAction : ViewEvent() {
    object PostNoteAction : NotesAction()
    data class LinkClickAction(val text: String) : NotesAction()
    object ViewAllAction : NotesAction()
}
