/*
 * Holds one immutable event made of an id, a type id, a priority, a timestamp and a status. A
 * nested Builder refuses to produce an instance until every field has been set. The private
 * constructor is reached only from Builder.build, which unboxes the Long and Integer holders once
 * all of them are present. equals accepts any Event with the same five getter values, and hashCode
 * mixes those same five fields, so equal events hash alike.
 */
package persistence;

import app.strings.TextDecoder;

final class ConcreteEvent extends Event {
    private final long id;

    private final int priority;

    private final int status;

    private final long timestamp;

    private final int typeId;

    private ConcreteEvent(long id, int typeId, int priority, long timestamp, int status) {
        this.id = id;
        this.typeId = typeId;
        this.priority = priority;
        this.timestamp = timestamp;
        this.status = status;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        // Compares through Event's getters rather than fields, so an Event of another subclass
        // with identical values counts as equal.
        if (object instanceof Event) {
            Event other = (Event) object;
            if (this.id == other.getId() && this.typeId == other.getTypeId() && this.priority == other.getPriority() && this.timestamp == other.getTimestamp() && this.status == other.getStatus())
                return true;
        }
        return false;
    }

    @Override
    long getId() {
        return this.id;
    }

    @Override
    int getPriority() {
        return this.priority;
    }

    @Override
    int getStatus() {
        return this.status;
    }

    @Override
    long getTimestamp() {
        return this.timestamp;
    }

    @Override
    int getTypeId() {
        return this.typeId;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // Folds the 64-bit id to 32 bits by XORing its two halves, then alternately multiplies and
        // XORs in typeId and priority.
        int hash = ((((int) (id ^ id >>> 32) ^ 0xF4243) * 1000003 ^ this.typeId) * 1000003 ^ this.priority) * 1000003;
        long timestamp = this.timestamp;
        // The timestamp is folded the same way before the final multiply, and status is XORed in
        // last, so the hash covers exactly the fields that equals compares.
        return this.status ^ (hash ^ (int) (timestamp >>> 32 ^ timestamp)) * 1000003;
    }

    @Override
    public String toString() {
        // Builds the text from decoded labels alternating with the five field values, in the order
        // id, typeId, priority, timestamp, status.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextDecoder.decode("j7chD"));
        stringBuilder.append(this.id);
        stringBuilder.append(TextDecoder.decode("j7chx"));
        stringBuilder.append(this.typeId);
        stringBuilder.append(TextDecoder.decode("j7chy"));
        stringBuilder.append(this.priority);
        stringBuilder.append(TextDecoder.decode("j7chu"));
        stringBuilder.append(this.timestamp);
        stringBuilder.append(TextDecoder.decode("j7ch8"));
        stringBuilder.append(this.status);
        stringBuilder.append(TextDecoder.decode("j7ch2"));
        return stringBuilder.toString();
    }

    /**
     * Fields are held as nullable boxed values, so build can tell an unset field from one set to
     * zero.
     */
    static final class Builder extends Event.Builder {
        private Long id;

        private Integer priority;

        private Integer status;

        private Long timestamp;

        private Integer typeId;

        @Override
        Event build() {
            // missing gains one decoded label for each unset field, checked in the order id,
            // typeId, priority, timestamp, status.
            String missing = TextDecoder.decode("j7chw");
            if (this.id == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(missing);
                stringBuilder.append(TextDecoder.decode("j7ch1"));
                missing = stringBuilder.toString();
            }
            if (this.typeId == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(missing);
                stringBuilder.append(TextDecoder.decode("j7ch6"));
                missing = stringBuilder.toString();
            }
            if (this.priority == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(missing);
                stringBuilder.append(TextDecoder.decode("j7chC"));
                missing = stringBuilder.toString();
            }
            if (this.timestamp == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(missing);
                stringBuilder.append(TextDecoder.decode("j7cho"));
                missing = stringBuilder.toString();
            }
            if (this.status == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(missing);
                stringBuilder.append(TextDecoder.decode("j7chl"));
                missing = stringBuilder.toString();
            }
            // Construction happens only when missing is empty. If any field is unset, an
            // IllegalStateException carries the accumulated labels instead; for example, leaving
            // priority and status unset appends both labels.
            if (missing.isEmpty())
                return new ConcreteEvent(this.id.longValue(), this.typeId.intValue(), this.priority.intValue(), this.timestamp.longValue(), this.status.intValue());
            StringBuilder message = new StringBuilder();
            message.append(TextDecoder.decode("j7chP"));
            message.append(missing);
            throw new IllegalStateException(message.toString());
        }

        /**
         * Each setter boxes its argument and returns this for chaining; calling a setter twice
         * keeps the last value.
         */
        @Override
        Event.Builder setId(long id) {
            this.id = Long.valueOf(id);
            return this;
        }

        @Override
        Event.Builder setPriority(int priority) {
            this.priority = Integer.valueOf(priority);
            return this;
        }

        @Override
        Event.Builder setStatus(int status) {
            this.status = Integer.valueOf(status);
            return this;
        }


        @Override
        Event.Builder setTimestamp(long timestamp) {
            this.timestamp = Long.valueOf(timestamp);
            return this;
        }

        @Override
        Event.Builder setTypeId(int typeId) {
            this.typeId = Integer.valueOf(typeId);
            return this;
        }
    }
}
