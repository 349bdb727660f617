package app.chain

import okhttp3.Request as B_2
import okhttp3.WebSocket as H_2
import okhttp3.WebSocketListener as I_2
import okhttp3.OkHttpClient as z_2

class ChainHandler : SocketConnector {

	override fun create(timeProvider: z_2,
			settings: B_2,
			listener: I_2): H_2 {
		// Settings and listener are passed to timeProvider.F unchanged.
		return timeProvider.newWebSocket(settings, listener)
	}
}
