package com.evmelin.android.data.remote.liveness

import io.reactivex.Observable

/**
 * The live connection as the incident lists use it: the state of its socket when read, and the
 * liveness events the server pushes on it (incidents created or updated).
 */
class LivenessStatus(
    val connectionState: ConnectionState,
    val events: Observable<LivenessEvent>
) {
    enum class ConnectionState {
        CONNECTED,
        DISCONNECTED,
        CLOSED
    }
}
