/*
 * Builds a SessionEvent for a given NavController and returns it as a DoneListener.
 */
package app.listener

import androidx.navigation.NavController
import app.main.di.ActionHandler

class SessionEventFactory : ActionHandler() {
    override fun process(storage: NavController): DoneListener = SessionEvent(storage)
}
