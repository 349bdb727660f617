/*
 * Wraps the given NavController in a SubscriberSender and returns it as the SubscriptionListener.
 */
package app.subscriber

import androidx.navigation.NavController
import app.main.di.ActionHandler

internal class SubscriberSenderFactory : ActionHandler() {

  override fun process(executor: NavController): SubscriptionListener {
    return SubscriberSender(executor)
  }
}
