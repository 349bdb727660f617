package app.notes.actions

/**
 * Opens the note screens of an incident (NoteActions, built for a screen's NavController by
 * NoteActionsFactory): saving a note's text, or a new empty note.
 */
interface NoteActionApi {
    fun save(id: String, text: String)
    fun clear()
}
