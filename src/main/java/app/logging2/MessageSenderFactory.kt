package app.logging2

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

/**
 * Builds a new sender bound to the given sink on every call.
 */
class MessageSenderFactory : ActionHandler() {
    override fun process(sink: n_2): MessageSender {
        return MessageSender(sink)
    }
}
