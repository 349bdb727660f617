package app.notes.actions

import api.ApiRequestExecutor
import app.main.di.ActionHandler

public class NoteActionsFactory : ActionHandler() {

  /**
   * Every call builds a new NoteActions bound to the executor it is given.
   */
  override fun process(executor: ApiRequestExecutor): NoteActions = NoteActions(executor)

}
