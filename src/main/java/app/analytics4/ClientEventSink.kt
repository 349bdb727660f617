package app.analytics4

import O6.h_2
import Z1.n_2

class ClientEventSink(private val client: n_2) : Recorder {

    /**
     * All three strings go to the client in this order.
     */
    override fun logEvent(category: String, action: String, label: String) {
        client.R(h_2.a.A(category, action, label))
    }
}
