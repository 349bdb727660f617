package com.evmelin.android.core.models;

/**
 * Posted on the app's event relay when the live connection of the incident lists is up or down.
 * Two events are equal when they report the same state, so repeats can be dropped.
 */
public final class ConnectionEvent {

    private final boolean connected;

    public ConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectionEvent && ((ConnectionEvent) other).connected == connected;
    }

    @Override
    public int hashCode() {
        return connected ? 1 : 0;
    }
}
