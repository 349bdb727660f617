package app.chain;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;

public interface SocketConnector {
    /**
     * The listener is an WebSocketListener, and LivenessListener is one such subtype.
     */
    WebSocket create(OkHttpClient client, Request request, WebSocketListener listener);
}
