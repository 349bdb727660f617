/*
 * Creates a PushSender around whichever ApiRequestExecutor it is given.
 */
package app.messaging

import app.main.di.ActionHandler
import app.network.ApiRequestExecutor

class PushSenderFactory : ActionHandler<ApiRequestExecutor, MessageSender>() {
  override fun process(input: ApiRequestExecutor): PushSender {
    return PushSender(input)
  }
}
