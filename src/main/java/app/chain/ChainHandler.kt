/*
 * Opens an OkHttp WebSocket by passing the request and listener straight to the given client's
 * newWebSocket.
 */
package app.chain

import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.OkHttpClient

class ChainHandler : SocketConnector {

	override fun create(timeProvider: OkHttpClient,
			settings: Request,
			listener: WebSocketListener): WebSocket {
		return timeProvider.newWebSocket(settings, listener)
	}
}
