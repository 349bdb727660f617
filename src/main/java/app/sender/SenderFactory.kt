/*
 * Supplies the ListSender as the Sender for a NavController.
 */
package app.sender

import androidx.navigation.NavController
import app.main.di.ActionHandler

class SenderFactory : ActionHandler() {
    /**
     * Each call builds a new ListSender.
     */
    override fun process(executor: NavController) : Sender = ListSender(executor)
}
