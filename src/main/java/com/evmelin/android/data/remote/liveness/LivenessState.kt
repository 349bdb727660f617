package com.evmelin.android.data.remote.liveness

/**
 * The state of the liveness connection, as the screens see it.
 */
data class LivenessState(val connectionStatus: ConnectionStatus) {

    enum class ConnectionStatus {
        CONNECTED,
        DISCONNECTED,
        CLOSED
    }
}
