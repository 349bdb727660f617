/*
 * Sends messages by turning each url and payload into a request queued on an ApiRequestExecutor;
 * flush simply delegates to that executor.
 */
package app.messaging

import app.network.ApiRequestExecutor
import app.requests.RequestFactory

class PushSender(
  private val channel: ApiRequestExecutor
) : MessageSender {

  override fun send(url: String, data: String) {
    channel.enqueue(RequestFactory.create(url, data))
  }

  override fun flush() {
    channel.flush()
  }
}
