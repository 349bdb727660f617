/*
 * Implements Sender by navigating the held NavController to ResourceHolder.resource on each
 * sendDefault call.
 */
package app.sender2

import androidx.navigation.NavController
import app.ui2.ResourceHolder

class DefaultSender (private val dispatcher: NavController) : Sender {
    override fun sendDefault() {
        dispatcher.navigate(ResourceHolder.resource)
    }
}
