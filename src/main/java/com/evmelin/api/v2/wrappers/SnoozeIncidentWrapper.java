package com.evmelin.api.v2.wrappers;

import java.util.Objects;

/**
 * Snooze Incident Wrapper
 * */
public final class SnoozeIncidentWrapper {

    /**
     * Any int is accepted, including zero and negative values. This class does not extend Wrapper,
     * so it carries no error.
     */
    private final int duration;

    /**
     * Create a wrapper with the given snooze duration.
     *
     * @param duration Snooze duration
     * */
    public SnoozeIncidentWrapper(final int duration) {
        this.duration = duration;
    }

    /**
     * Get duration
     *
     * @return Snooze duration
     * */
    public int getDuration() {
        return duration;
    }

    /**
     * Two wrappers are equal only when their durations match.
     */
    @Override
    public boolean equals(final Object other) {
        return this == other
                || other != null && getClass() == other.getClass() && duration == ((SnoozeIncidentWrapper) other).duration;
    }

    @Override
    public int hashCode() {
        return Objects.hash(duration);
    }
}
