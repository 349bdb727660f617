/*
 * Holds a user's rating and comment on an incident and is not a Resource, so its Builder has no
 * parent. The builder's two setters chain, and build copies both values into an instance that
 * never changes afterwards.
 */
package com.evmelin.api.v2.resources.incidents;

import java.io.Serializable;

/**
 * Feedback that a user gave on an incident.
 */
public class UserFeedback implements Serializable {

    private final String rating;
    private final String comment;

    /**
     * Either value is null when its setter was never called; the constructor does no checks.
     */
    protected UserFeedback(final Builder builder) {
        this.rating = builder.rating;
        this.comment = builder.comment;
    }

    public String getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public static class Builder {
        private String rating;
        private String comment;

        public Builder setRating(final String rating) {
            this.rating = rating;
            return this;
        }

        public Builder setComment(final String comment) {
            this.comment = comment;
            return this;
        }

        public UserFeedback build() {
            return new UserFeedback(this);
        }
    }
}
