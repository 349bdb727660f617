/*
 * Creates a new DefaultSender for the NavController passed to process, on every call.
 */
package app.sender2

import androidx.navigation.NavController
import app.main.di.ActionHandler

class SenderFactory : ActionHandler() {
    override fun process(executor: NavController): Sender {
        return DefaultSender(executor)
    }
}
