package app.subscriber

import api.ApiRequestExecutor
import app.main.di.ActionHandler

internal class SubscriberSenderFactory : ActionHandler<SubscriptionListener>() {

  /**
   * Returns a new SubscriberSender on every call, bound to the given executor.
   */
  override fun process(executor: ApiRequestExecutor): SubscriptionListener {
    return SubscriberSender(executor)
  }
}
