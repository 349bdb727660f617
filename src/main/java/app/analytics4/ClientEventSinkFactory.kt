package app.analytics4

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

/**
 * Each process call wraps the given client in a new sink.
 */
class ClientEventSinkFactory : ActionHandler() {

    override fun process(client: n_2): Recorder = ClientEventSink(client)
}
