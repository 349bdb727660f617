/*
 * Supplies a ClientEventSink as the Recorder for the NavController the handler is given.
 */
package app.analytics4

import androidx.navigation.NavController
import app.main.di.ActionHandler

class ClientEventSinkFactory : ActionHandler() {

    override fun process(client: NavController): Recorder = ClientEventSink(client)
}
