package com.evmelin.api.v2.resources;

import java.io.Serializable;

/**
 * Base of the v2 API resources: every resource, or reference to one, carries an id, a type, a
 * summary and its API (self) and web (html_url) addresses.
 */
public class Resource implements Serializable {

    private final String id;
    private final String type;
    private final String summary;
    private final String self;
    private final String htmlUrl;

    protected Resource(final Builder<?> builder) {
        this.id = builder.id;
        this.type = builder.type;
        this.summary = builder.summary;
        this.self = builder.self;
        this.htmlUrl = builder.htmlUrl;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSummary() {
        return summary;
    }

    public String getSelf() {
        return self;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    /**
     * Self-typed builder: getThis returns the concrete builder, so the setters here chain with
     * the subclass setters.
     */
    public abstract static class Builder<T extends Builder<T>> {
        private String id;
        private String type;
        private String summary;
        private String self;
        private String htmlUrl;

        public T setId(final String id) {
            this.id = id;
            return getThis();
        }

        public T setType(final String type) {
            this.type = type;
            return getThis();
        }

        public T setSummary(final String summary) {
            this.summary = summary;
            return getThis();
        }

        public T setSelf(final String self) {
            this.self = self;
            return getThis();
        }

        public T setHtmlUrl(final String htmlUrl) {
            this.htmlUrl = htmlUrl;
            return getThis();
        }

        protected abstract T getThis();
    }
}
