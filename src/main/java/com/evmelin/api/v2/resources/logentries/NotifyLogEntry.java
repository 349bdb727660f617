/*
 * An action log entry that also names a notified user. Its Builder adds setUser to the inherited
 * setters, and the private constructor copies the user once ActionLogEntry has taken its fields
 * from the same builder.
 */
package com.evmelin.api.v2.resources.logentries;

import com.evmelin.api.v2.resources.Resource;

public final class NotifyLogEntry extends ActionLogEntry {

    private final Resource user;

    public Resource getUser() {
        return user;
    }

    private NotifyLogEntry(final Builder builder) {
        super(builder);
        // Read only after super(builder), so the base fields are set before this one; an unset
        // user stays null.
        this.user = Builder.extractUser(builder);
    }

    public static class Builder extends ActionLogEntry.Builder<Builder> {

        private Resource user;

        private static Resource extractUser(final Builder builder) {
            return builder.user;
        }

        public NotifyLogEntry build() {
            return new NotifyLogEntry(this);
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Returns this as the concrete Builder, matching the inherited setters, so the chain keeps
         * access to build.
         */
        public Builder setUser(Resource user) {
            this.user = user;
            return this;
        }
    }

    /**
     * This non-static inner class requires an enclosing NotifyLogEntry to be constructed.
     */
    @SuppressWarnings("PMD.EmptyInnerClass")
    public class Reference extends Resource {

        protected Reference(Resource.Builder builder) {
            super(builder);
        }
    }
}
