/*
 * Abstract response model holding either a name or a byte payload, plus type, size, details,
 * timing and status, and built through an abstract Builder. fromString and fromBytes each start a
 * new AlertIncidentFactory.Builder with one of the two inputs already set. Callers then fill in
 * the rest through the public setters and call build().
 */
package app.api.models;

public abstract class Response2 {
    public abstract byte[] getBytes();

    public abstract StartTask getType();

    public abstract String getName();

    public abstract Integer getSize();

    public abstract PagePairBase getDetails();

    public abstract long getDuration();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract ResponseStatus getStatus();

    public abstract static class Builder {
        public abstract Response2 build();

        public abstract Builder setDetails(PagePairBase pagePairBase);

        public abstract Builder setDuration(long duration);

        public abstract Builder setEndTime(long endTime);

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setStatus(ResponseStatus responseStatus);

        public abstract Builder setType(StartTask startTask);

        public abstract Builder setSize(Integer size);

        /**
         * Package-private, so outside code can supply bytes or a name only through the two static
         * entry points.
         */
        abstract Builder setBytes(byte[] bytes);

        abstract Builder setName(String name);
    }

    private static Builder newBuilderInternal() {
        return new AlertIncidentFactory.Builder();
    }

    public static Builder fromString(String name) {
        return newBuilderInternal().setName(name);
    }

    public static Builder fromBytes(byte[] bytes) {
        return newBuilderInternal().setBytes(bytes);
    }
}
