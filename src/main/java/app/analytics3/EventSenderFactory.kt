/*
 * Builds an EventSender for a given NavController and returns it as a PairCallback.
 */
package app.analytics3

import androidx.navigation.NavController
import app.main.di.ActionHandler

class EventSenderFactory : ActionHandler() {
    override fun process(storage: NavController): PairCallback = EventSender(storage)
}
