/*
 * Meets the ActionHandler contract by returning a new MessageSender bound to the NavController it
 * receives.
 */
package app.logging2

import androidx.navigation.NavController
import app.main.di.ActionHandler

class MessageSenderFactory : ActionHandler() {
    override fun process(sink: NavController): MessageSender {
        return MessageSender(sink)
    }
}
