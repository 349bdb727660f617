/*
 * Describes one context of a log entry as five optional strings: type, subject, href, text and
 * src. Its Builder has one chained setter per field and no parent class, and build copies all five
 * into an instance that never changes afterwards.
 */
package com.evmelin.api.v2.resources.logentries.contexts;

import java.io.Serializable;

/**
 * A context of a log entry: a link or image attached to it.
 */
public class LogEntryContext implements Serializable {

    /**
     * Stored as given; nothing here checks the value against a fixed set.
     */
    private final String type;
    private final String subject;
    private final String href;
    private final String text;
    private final String src;

    /**
     * Any field whose setter was never called stays null, and nothing checks which fields are
     * filled, so a context with all five null can be built.
     */
    protected LogEntryContext(final Builder builder) {
        this.type = builder.type;
        this.subject = builder.subject;
        this.href = builder.href;
        this.text = builder.text;
        this.src = builder.src;
    }

    public String getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }

    public String getHref() {
        return href;
    }

    public String getText() {
        return text;
    }

    public String getSrc() {
        return src;
    }

    public static class Builder {
        private String type;
        private String subject;
        private String href;
        private String text;
        private String src;

        public Builder setType(final String type) {
            this.type = type;
            return this;
        }

        public Builder setSubject(final String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setHref(final String href) {
            this.href = href;
            return this;
        }

        public Builder setText(final String text) {
            this.text = text;
            return this;
        }

        public Builder setSrc(final String src) {
            this.src = src;
            return this;
        }

        /**
         * Each call makes a new context from the values set at that moment, so one builder can
         * build several.
         */
        public LogEntryContext build() {
            return new LogEntryContext(this);
        }
    }
}
