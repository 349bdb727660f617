/*
 * Builds a new MessageSender bound to the given NavController on each process call.
 */
package app.messaging2

import androidx.navigation.NavController
import app.main.di.ActionHandler

class MessageSenderFactory : ActionHandler<NavController, MessageSink>() {
    override fun process(executor: NavController): MessageSink {
        return MessageSender(executor)
    }
}
