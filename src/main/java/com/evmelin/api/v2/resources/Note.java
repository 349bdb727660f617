/*
 * Holds an incident note as an immutable value: Note.Builder gathers the text, the status-update
 * choice and message, the author and the creation time on top of the inherited base fields.
 * build() hands itself to the protected constructor, which copies each field once. Setters may be
 * called in any order, and any left unset stay null.
 */
package com.evmelin.api.v2.resources;

import org.joda.time.DateTime;

/**
 * A note on an incident; the content is what was written, optionally published as a status update.
 */
public class Note extends Resource {

    private final String content;
    /**
     * A Boolean rather than a boolean, so null means the choice was never set, which differs from
     * false.
     */
    private final Boolean publishAsStatusUpdate;
    private final String statusUpdateMessage;
    /**
     * Typed as the base Resource, so callers see only id, type, summary and the two address fields
     * without a cast.
     */
    private final Resource user;
    private final DateTime createdAt;

    protected Note(final Builder builder) {
        super(builder);
        this.content = builder.content;
        this.publishAsStatusUpdate = builder.publishAsStatusUpdate;
        this.statusUpdateMessage = builder.statusUpdateMessage;
        this.user = builder.user;
        this.createdAt = builder.createdAt;
    }

    public String getContent() {
        return content;
    }

    public Boolean getPublishAsStatusUpdate() {
        return publishAsStatusUpdate;
    }

    public String getStatusUpdateMessage() {
        return statusUpdateMessage;
    }

    public Resource getUser() {
        return user;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    /**
     * Its own setters return this directly, while the inherited ones return getThis(), which is
     * this builder, so both kinds chain together.
     */
    public static class Builder extends Resource.Builder<Builder> {
        private String content;
        private Boolean publishAsStatusUpdate;
        private String statusUpdateMessage;
        private Resource user;
        private DateTime createdAt;

        public Builder setContent(final String content) {
            this.content = content;
            return this;
        }

        public Builder setPublishAsStatusUpdate(final Boolean publishAsStatusUpdate) {
            this.publishAsStatusUpdate = publishAsStatusUpdate;
            return this;
        }

        public Builder setStatusUpdateMessage(final String statusUpdateMessage) {
            this.statusUpdateMessage = statusUpdateMessage;
            return this;
        }

        public Builder setUser(final Resource user) {
            this.user = user;
            return this;
        }

        public Builder setCreatedAt(final DateTime createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Note build() {
            return new Note(this);
        }
    }
}
