package com.evmelin.android.core.models;

/**
 * Posted on the app's event relay by the open-incidents list that the user sees: whether it shows
 * no incidents.
 */
public final class OpenIncidentsEmptyEvent {

    private final boolean empty;

    public OpenIncidentsEmptyEvent(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OpenIncidentsEmptyEvent && ((OpenIncidentsEmptyEvent) other).empty == empty;
    }

    @Override
    public int hashCode() {
        return empty ? 1 : 0;
    }
}
