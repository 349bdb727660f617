/*
 * A page of incident priorities plus PaginatedWrapper's limit, offset, more and total. These
 * values are gathered on one Builder and copied by the private constructor when build() runs.
 */
package com.evmelin.api.v2.wrappers;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.incidents.Priority;

import java.util.List;

public final class PrioritiesWrapper extends PaginatedWrapper {

    /**
     * The annotation names the same key as the field, so Gson uses priorities for both reading and
     * writing.
     */
    @SerializedName("priorities")
    private final List<Priority> priorities;

    public List<Priority> getPriorities() {
        return priorities;
    }

    private PrioritiesWrapper(Builder builder) {
        super(builder);
        this.priorities = builder.priorities;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private List<Priority> priorities;

        public Builder setPriorities(List<Priority> priorities) {
            this.priorities = priorities;
            return this;
        }

        /**
         * Self-type return for chained paging setters.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public PrioritiesWrapper build() {
            return new PrioritiesWrapper(this);
        }
    }
}
