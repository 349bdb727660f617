/*
 * Creates a NoteActions that navigates with the given NavController.
 */
package app.notes.actions

import androidx.navigation.NavController
import app.main.di.ActionHandler

public class NoteActionsFactory : ActionHandler() {

  override fun process(executor: NavController): NoteActions = NoteActions(executor)

}
